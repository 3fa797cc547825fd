/*
 * Changes the logged-in user's password through two server calls in sequence. onCreate reads the
 * stored user id and styles a LoadToast progress indicator. On confirm, onClick hashes the old and
 * new passwords with MD5 and asks the server to check the old hash. Only when that check returns
 * status 0 does it send the new hash to reset the password. A successful reset saves the new hash
 * under "uinPassword" and closes the screen, each failure ends the LoadToast with an error, and
 * the forgot-password link opens ForgetPswActivityNew.
 */
package com.bralabex.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.bralabex.apiservice.ApiService;
import com.bralabex.util.MD5Util;
import com.bralabex.util.PrefInstance;
import com.bralabex.util.User;
import com.bralabex.vo.RegistVerVo;
import com.bralabex.vo.ResposePartVo;

import net.steamcrafted.loadtoast.LoadToast;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import visitor.qmh.com.visitor.R;

/**
 * 修改密码
 */
public class EditPswActivityNew extends Activity {

    @Bind(R.id.leftbt)
    LinearLayout leftbt;
    @Bind(R.id.pwd_edit)
    EditText pwdEdit;
    @Bind(R.id.pwd_new)
    EditText pwdNew;
    @Bind(R.id.forget_psw)
    TextView forgetPsw;
    @Bind(R.id.confirmPwdBtn)
    LinearLayout confirmPwdBtn;

    boolean is_click = false;
    String uid = "";
    /**
     * Holds the new password's hash between the two calls, because the reset request and the
     * preference write both read it inside the nested callback.
     */
    String pswmd = "";

    /**
     * Shown when the request chain starts, then ended with success() or error() by whichever
     * callback finishes the chain.
     */
    LoadToast lt;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_psw);
        ButterKnife.bind(this);

        uid = PrefInstance.getInstance(this).getString("userid", "");

        lt = new LoadToast(this);
        lt.setTranslationY(200);
        lt.setTextColor(getResources().getColor(R.color.hometext)).setBackgroundColor(getResources().getColor(R.color.white)).setProgressColor(getResources().getColor(R.color.alahgreen));
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("editpsw");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("editpsw");
        MobclickAgent.onPause(this);
    }

    @OnClick({R.id.leftbt, R.id.forget_psw, R.id.confirmPwdBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            //返回上一页
            case R.id.leftbt:
                finish();
                break;

            case R.id.confirmPwdBtn:
                // Only the new password and the user id are checked here. An empty old password is
                // still hashed and sent for checking.
                if (pwdNew.getText().toString().equals("") || uid == null || uid.equals("")) {
                    Toast.makeText(EditPswActivityNew.this, "请先登录！", Toast.LENGTH_SHORT).show();
                    break;
                }

                // A request starts only when neither the shared fast-click check nor the is_click
                // flag reports a pending tap.
                if (!User.isFastDoubleClick() && !is_click) {
                    //统计-改密码
                    MobclickAgent.onEvent(EditPswActivityNew.this, "changepsw");
                    lt.show();
                    is_click = true;
                    // Both passwords are sent to the server as MD5Util hashes of the typed text.
                    String pswmdold = MD5Util.getMD5String(pwdEdit.getText().toString());
                    pswmd = MD5Util.getMD5String(pwdNew.getText().toString());

                    ApiService.getHttpService().oldpwdcheckresetpwd(uid, pswmdold, new Callback<ResposePartVo>() {
                        @Override
                        public void success(ResposePartVo resposePartVo, Response response) {
                            // A null response body or any non-zero status is treated as a wrong
                            // old password, and the reset call is skipped.
                            if (resposePartVo != null && resposePartVo.getStatus() == 0) {

                                //重置密码
                                ApiService.getHttpService().resetpassword(uid, pswmd, new Callback<RegistVerVo>() {
                                    @Override
                                    public void success(RegistVerVo registVerVo, Response response) {
                                        if (registVerVo.getStatus() == 0) {
                                            lt.success();
                                            // The stored hash is replaced only after the server
                                            // accepts the reset, so a failed reset leaves the old
                                            // value in place.
                                            PrefInstance.getInstance(EditPswActivityNew.this).saveString("uinPassword", pswmd);
                                            Toast.makeText(EditPswActivityNew.this, "修改成功！", Toast.LENGTH_SHORT).show();
                                            finish();
                                        } else {
                                            lt.error();
                                            Toast.makeText(EditPswActivityNew.this, "操作失败，请重试！", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void failure(RetrofitError error) {
                                        lt.error();
                                        Toast.makeText(EditPswActivityNew.this, "操作失败，请重试！", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } else {
                                lt.error();
                                Toast.makeText(EditPswActivityNew.this, "原密码错误！", Toast.LENGTH_SHORT).show();
                            }
                            // Cleared as soon as the check returns, even while the nested reset
                            // call may still be pending.
                            is_click = false;
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // A network failure on the check shows only the LoadToast error, with
                            // no text message.
                            is_click = false;
                            lt.error();
                        }
                    });

                }
                break;

            case R.id.forget_psw:
                //统计-用户忘记密码
                MobclickAgent.onEvent(EditPswActivityNew.this, "forgetpsw");
                // Opens the forgot-password screen on top of this one, which stays open beneath
                // it.
                Intent intent = new Intent(EditPswActivityNew.this, ForgetPswActivityNew.class);
                startActivity(intent);
                break;
        }
    }
}
