/*
 * Takes a name, a contact and the feedback text, and submits them for the current user. onCreate
 * takes the user details from Config.info and sets up the loader. On submit, onClick checks the
 * three fields in order, guards against repeat taps, then calls setFeedBack. A status 0 reply
 * closes the screen. Any other reply or a failure leaves the form in place and clears is_click, so
 * the user can send it again.
 */
package com.bralabex.ui.my;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatec.mod.vo.Guider;
import com.bralabex.apiservice.ApiService;
import com.bralabex.bean.Config;
import com.bralabex.util.User;
import com.bralabex.vo.ResposePartVo;

import net.steamcrafted.loadtoast.LoadToast;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import visitor.qmh.com.visitor.R;

//意见反馈
public class FeedBackActivity extends Activity {
    @Bind(R.id.leftbt)
    LinearLayout leftbt;
    @Bind(R.id.rightbt)
    LinearLayout rightbt;
    @Bind(R.id.edit1)
    EditText edit1;//姓名
    @Bind(R.id.edit2)
    EditText edit2;//联系方式
    /**
     * Feedback text; it is sent as the third value of setFeedBack, before the contact.
     */
    @Bind(R.id.edit3)
    EditText edit3;
    /**
     * The new Guider is replaced in onCreate by Config.info, so submitting depends on Config.info
     * having been set first, as Account does after loading the guide's details.
     */
    private Guider infoVo=new Guider();
    LoadToast lt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_back);
        ButterKnife.bind(this);
        infoVo= Config.info;
        lt = new LoadToast(this);
        lt.setTranslationY(200);
        // Colors are resolved through getResources().getColor before they are passed to the
        // loader.
        lt.setTextColor(getResources().getColor(R.color.hometext)).setBackgroundColor(getResources().getColor(R.color.white)).setProgressColor(getResources().getColor(R.color.holo_green_light));
    }

    /**
     * True while a submission is pending, so repeat taps return early until a callback clears it.
     */
    boolean is_click=false;
    @OnClick({R.id.leftbt, R.id.rightbt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftbt:
                finish();
                break;
            case R.id.rightbt://提交
                // The checks run in the order name, contact, feedback. The first empty field shows
                // its toast and returns before any request is sent. Text made only of spaces
                // passes, because only equals("") is tested.
                if(edit1.getText().toString().equals("")){
                    Toast.makeText(this, "请输入姓名！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(edit2.getText().toString().equals("")){
                    Toast.makeText(this, "请输入联系方式！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(edit3.getText().toString().equals("")){
                    Toast.makeText(this, "请输入意见！", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The guard comes after validation, so a failed check never sets is_click.
                if (is_click || User.isFastDoubleClick()) {
                    return;
                }
                is_click = true;
                lt.show();
                // Arguments in order: the user id turned into a string, the name, the feedback,
                // the contact, and the fixed string "av1.0.0".
                ApiService.getHttpService().setFeedBack("" + infoVo.getUserID(),edit1.getText().toString(),edit3.getText().toString(),edit2.getText().toString(), "av1.0.0", new Callback<ResposePartVo>() {
                    @Override
                    public void success(ResposePartVo resposePartVo, Response response) {

                        // Only status 0 counts as success and closes the screen. Any other status
                        // keeps the form and shows a retry toast.
                        if (resposePartVo != null && resposePartVo.getStatus() == 0) {
                            lt.success();
                            Toast.makeText(FeedBackActivity.this, "感谢您的反馈！", Toast.LENGTH_SHORT).show();
                            FeedBackActivity.this.finish();
                        } else {
                            lt.error();
                            Toast.makeText(FeedBackActivity.this, "失败请重试！", Toast.LENGTH_SHORT).show();
                        }
                        is_click = false;

                    }
                    @Override
                    public void failure(RetrofitError error) {
                        // A network failure only ends the loader with an error and clears
                        // is_click; no toast is shown.
                        lt.error();
                        is_click = false;
                    }
                });
                break;
        }
    }
}
