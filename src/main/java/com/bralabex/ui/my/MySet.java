/*
 * Settings screen with back, account, about and logout rows. onCreate binds the views and reads
 * the stored user id. Account taps re-read the id each time and go to login when it is empty, or
 * to the account page otherwise. Logout stores an empty id and closes the screen. init fetches the
 * user's details, stores them as the shared Config.info profile, and sets the bind flags and the
 * WeChat label from them.
 */
package com.bralabex.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatec.mod.vo.Guider;
import com.valvatec.mod.vo.ResposeGuideInfoVo;
import com.bralabex.apiservice.ApiService;
import com.bralabex.bean.Config;
import com.bralabex.ui.login.LoginActivity;
import com.bralabex.util.PrefInstance;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import visitor.qmh.com.visitor.R;

/**
 * 设置页
 * */
public class MySet extends Activity  {
    @Bind(R.id.leftback_lin)
    LinearLayout leftbackLin;
    @Bind(R.id.set_rel)
    RelativeLayout setRel;
    @Bind(R.id.account_rel)
    RelativeLayout account_rel;

    @Bind(R.id.profile_login_out)
    RelativeLayout profileLoginOut;
    @Bind(R.id.bindwebchat)
    TextView bindwebchat;
    /**
     * Read once in onCreate and passed to init as both arguments of getGuiderDetail.
     */
    String userid = "";
    /**
     * Both flags start at 0. Only init sets them, to 1, when the profile has a non-empty mobile
     * number or WeChat id; nothing here resets them to 0.
     */
    int isbind = 0;
    int isbindwbchat = 0;
//3方登录id
    private String threeid = "";

    private static final int MSG_USERID_FOUND = 1;

    private static final int MSG_LOGIN = 2;
    private static final int MSG_AUTH_CANCEL = 3;
    private static final int MSG_AUTH_ERROR = 4;
    private static final int MSG_AUTH_COMPLETE = 5;

    private boolean is_onclick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_set);
        ButterKnife.bind(this);
        userid = PrefInstance.getInstance(MySet.this).getString("userid", "");
        init();
    }

    private void init() {
        ApiService.getHttpService().getGuiderDetail(
                userid, userid, new Callback<ResposeGuideInfoVo>() {
                    @Override
                    public void success(ResposeGuideInfoVo guider, Response response) {
                        if (guider != null && guider.getDatas() != null) {
                            Guider info = guider.getDatas();
                            //保存个人信息
                            Config.info = guider.getDatas();

                            if (guider.getDatas().getUserMobile() != null && !guider.getDatas().getUserMobile().equals("") ) {
                                isbind = 1;
                            }
                            // When a WeChat id exists, the label switches to the unbind text in
                            // the cardDel colour and threeid keeps the id. A null or empty id
                            // leaves the label as laid out.
                            if (guider.getDatas().getWeChatID() != null && !guider.getDatas().getWeChatID().equals("")) {
                                isbindwbchat = 1;
                                threeid = guider.getDatas().getWeChatID();
                                bindwebchat.setText("解除绑定");
                                bindwebchat.setTextColor(getResources().getColor(R.color.cardDel));
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {

                    }
                }
        );
    }


    @OnClick({R.id.leftback_lin, R.id.account_rel, R.id.set_rel, R.id.profile_login_out, R.id.bindwebchat})
    public void onClick(View view) {
        Intent intent;
        Intent intent1;
        Intent intent2;
        switch (view.getId()) {
            case R.id.leftback_lin:
                finish();
                break;
            case R.id.account_rel:
                // The id is re-read here rather than taken from userid, so any change to the
                // stored id since onCreate is reflected.
                uid = PrefInstance.getInstance(MySet.this).getString("userid", "");
                if (uid == null || uid.equals("")) {
                    intent2 = new Intent(MySet.this, LoginActivity.class);
                    startActivity(intent2);

                } else {
                    intent1 = new Intent(MySet.this, Account.class);
                    startActivity(intent1);
                }

                break;
            case R.id.set_rel:
                intent = new Intent(MySet.this, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.profile_login_out:

                // Logging out only overwrites the stored user id with an empty string. After that,
                // an account tap goes to LoginActivity.
                PrefInstance.getInstance(MySet.this).saveString("userid","");
                finish();

                break;
        }
    }

    /**
     * Assigned on each account tap and read only inside that case.
     */
    String uid="";


}
