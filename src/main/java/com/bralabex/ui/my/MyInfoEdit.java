/*
 * Profile editing screen: tapping the nickname, name or gender row opens a dialog activity for a
 * result, and the text it returns is written back into the matching row. Clicks reach onClick
 * through the view binder, which must run in onCreate before any field is used. Request codes 1, 2
 * and 3 tie each launched dialog to the text view that onActivityResult updates, so a new editable
 * row needs both a new case in the switch and a new code.
 */
package com.bralabex.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralabex.apiservice.ApiService;
import com.bralabex.bean.Config;
import com.bralabex.ui.dialog.EditDialogActivity;
import com.bralabex.ui.dialog.SelSex;
import com.bralabex.util.PrefInstance;
import com.bralabex.util.RoundImageView;
import com.valvatec.mod.vo.Guider;
import com.valvatec.mod.vo.ResposeGuideInfoVo;

import io.rong.imageloader.core.ImageLoader;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import visitor.qmh.com.visitor.R;

public class MyInfoEdit extends Activity {

    @Bind(R.id.leftback_lin)
    LinearLayout leftbackLin;
    @Bind(R.id.titleRl)
    RelativeLayout titleRl;
    @Bind(R.id.ava)
    RoundImageView ava;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.ava_click)
    RelativeLayout avaClick;
    @Bind(R.id.nick_text)
    TextView nickText;
    @Bind(R.id.nick_click)
    RelativeLayout nickClick;
    @Bind(R.id.name_text)
    TextView nameText;
    @Bind(R.id.name_click)
    RelativeLayout nameClick;
    @Bind(R.id.sex_text)
    TextView sexText;
    @Bind(R.id.sex_img)
    ImageView sexImg;
    @Bind(R.id.sex_click)
    RelativeLayout sexClick;
    @Bind(R.id.city_click)
    RelativeLayout cityClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info_edit);
        // Binding must come after setContentView, because the binder looks up each annotated id in
        // the inflated layout and throws if a required view is missing.
        ButterKnife.bind(this);
        init();
    }

    /** Fills the rows, the gender icon and the avatar from the signed-in user's details. */
    private void init() {
        String userid = PrefInstance.getInstance(this).getString("userid", "");
        ApiService.getHttpService().getGuiderDetail(userid, userid, new Callback<ResposeGuideInfoVo>() {
            @Override
            public void success(ResposeGuideInfoVo guider, Response response) {
                if (guider != null && guider.getDatas() != null) {
                    Guider info = guider.getDatas();
                    Config.info = info;
                    nickText.setText(info.getUserName());
                    nameText.setText(info.getRealName());
                    if ("0".equals(info.getSex())) {
                        sexText.setText("女");
                        sexImg.setBackgroundResource(R.drawable.woman);
                    }
                    if (info.getAvatarPicURL() != null) {
                        ImageLoader.getInstance().displayImage(Config.imgUrl + info.getAvatarPicURL(), ava);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }


    @OnClick({R.id.leftback_lin, R.id.ava_click, R.id.nick_click, R.id.name_click, R.id.sex_click})
    public void onClick(View view) {
        Intent intent;
        Intent intentname;
        Intent intentsex;
        switch (view.getId()) {
            case R.id.leftback_lin:
                finish();
                break;
            case R.id.nick_click:
                // Nickname and name use the same dialog activity. Only the "type" extra tells it
                // which field it edits, and only the request code tells this class where to put
                // the answer.
                intent = new Intent(MyInfoEdit.this, EditDialogActivity.class);
                intent.putExtra("type", "nick");
                startActivityForResult(intent, 1);

                break;
            case R.id.name_click:
                intentname = new Intent(MyInfoEdit.this, EditDialogActivity.class);
                intentname.putExtra("type", "name");
                startActivityForResult(intentname, 2);
                break;
            case R.id.sex_click:
                intentsex = new Intent(MyInfoEdit.this, SelSex.class);
                // The current gender text is passed as "hintdata" so the picker can show the
                // present choice. The "1" type value is passed as it stands.
                intentsex.putExtra("type", "1");
                intentsex.putExtra("hintdata", sexText.getText().toString());
                startActivityForResult(intentsex, 3);
                break;
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each result is applied only when the dialog returned RESULT_OK, so backing out of a
        // dialog leaves the row unchanged. For example, request code 2 with RESULT_OK sets
        // nameText to the "result" extra.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            nickText.setText(data.getStringExtra("result"));
        }
        if (requestCode == 2 && resultCode == RESULT_OK) {
            nameText.setText(data.getStringExtra("result"));
        }
        if (requestCode == 3 && resultCode == RESULT_OK) {
            sexText.setText(data.getStringExtra("result"));
            // The icon is chosen by comparing the new text with two fixed labels. One selects the
            // man drawable and the other the woman drawable; any other text keeps the previous
            // icon.
            if (sexText.getText().toString().equals("男")) {
                sexImg.setBackgroundResource(R.drawable.man);
            } else if (sexText.getText().toString().equals("女")) {
                sexImg.setBackgroundResource(R.drawable.woman);
            }
        }


    }
}
