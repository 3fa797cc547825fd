/*
 * Resets a forgotten password. The user picks the area code (SelCountry), asks for an SMS code
 * (verify) and types it with a new password of 6 to 16 characters; the code's MD5 proves the
 * phone (loginbyvercode gives its user id), then resetpassword stores the new password's MD5.
 * Uses the registration layout without its invite-code row.
 */
package com.bralabex.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bralabex.apiservice.ApiService;
import com.bralabex.bean.Config;
import com.bralabex.ui.dialog.SelCountry;
import com.bralabex.util.MD5Util;
import com.bralabex.util.PrefInstance;
import com.bralabex.util.StringUtil;
import com.bralabex.vo.RegistVerVo;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import visitor.qmh.com.guide.R;

/**
 * Runs the reset as two chained service calls plus a resend countdown. is_click is one busy flag
 * shared by the send-code and confirm paths. It is set before a request and cleared by the
 * send-code callbacks and by failed(), so a second tap while a request is in flight does nothing.
 * areacode starts at 0086 and changes only through the picker result. The countdown runnable and
 * the datarelay label together decide when another code may be requested.
 */
public class ForgetPswActivityNew extends Activity implements View.OnClickListener {

    private EditText mobileEdit;
    private EditText mobileAuthEdit;
    private EditText pwdEdit;
    private TextView selcountry;
    private TextView datarelay;
    /**
     * Area code sent with both verify and loginbyvercode; replaced from Config.areaCodeList when a
     * country is picked.
     */
    private String areacode = "0086";
    /**
     * Seconds left before a new code may be requested; countdown lowers it and puts it back to 60
     * when it reaches zero.
     */
    private int dnum = 60;
    private boolean is_click = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_register_new);
        ((TextView) findViewById(com.cjj.R.id.title)).setText("忘记密码");
        ((TextView) findViewById(R.id.regist_text)).setText("确定");
        // Adapts the shared registration layout: it hides the invite-code row and the right button
        // and forces the password row visible.
        findViewById(R.id.code_lin).setVisibility(View.GONE);
        findViewById(R.id.rightbt).setVisibility(View.GONE);
        findViewById(R.id.psw_lin).setVisibility(View.VISIBLE);
        selcountry = (TextView) findViewById(R.id.selcountry);
        selcountry.setText("中国0086");
        mobileEdit = (EditText) findViewById(R.id.mobile_edit);
        mobileAuthEdit = (EditText) findViewById(R.id.mobile_auth_edit);
        pwdEdit = (EditText) findViewById(R.id.pwd_edit);
        datarelay = (TextView) findViewById(R.id.datarelay);
        // Prefills the phone number with the saved login id; with none saved the field starts
        // blank.
        mobileEdit.setText(PrefInstance.getInstance(this).getString("uidNo", ""));
        selcountry.setOnClickListener(this);
        findViewById(R.id.leftbt).setOnClickListener(this);
        findViewById(R.id.mobile_auth).setOnClickListener(this);
        findViewById(R.id.confirmPwdBtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftbt:
                finish();
                break;
            case R.id.selcountry:
                Intent intent = new Intent(this, SelCountry.class);
                intent.putExtra("type", "1");
                intent.putExtra("hintdata", selcountry.getText().toString());
                // Request code 1 is the only one onActivityResult acts on.
                startActivityForResult(intent, 1);
                break;
            case R.id.mobile_auth:
                if (mobileEdit.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (datarelay.getText().toString().equals("发送验证码") && !is_click) {
                    is_click = true;
                    ApiService.getHttpService().verify(areacode, mobileEdit.getText().toString(), new Callback<RegistVerVo>() {
                        @Override
                        public void success(RegistVerVo result, Response response) {
                            is_click = false;
                            // Only status 0 inside datas counts as sent; a missing datas object is
                            // treated as a failure.
                            if (result.getDatas() != null && result.getDatas().getStatus() == 0) {
                                // Shows 60 and schedules the first tick one second later; dnum is
                                // already 60 here because the countdown restores it when it ends.
                                datarelay.setText("60");
                                mHandler.postDelayed(countdown, 1000);
                                Toast.makeText(ForgetPswActivityNew.this, "发送验证码成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(ForgetPswActivityNew.this, "发送失败请重试", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            is_click = false;
                            Toast.makeText(ForgetPswActivityNew.this, "发送失败请重试", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                break;
            case R.id.confirmPwdBtn:
                // paramsCheck shows its own toast on bad input, so nothing is sent; on success
                // is_click stays set until failed() runs or the screen closes.
                if (paramsCheck() && !is_click) {
                    is_click = true;
                    resetPassword();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a confirmed picker result, and only once the shared area-code list has been
        // filled.
        if (requestCode == 1 && resultCode == RESULT_OK && Config.areaCodeList.size() > 0) {
            // The picker returns the chosen row index as a string; for example, "3" takes both the
            // code and the label from Config.areaCodeList.get(3).
            int index = Integer.valueOf(data.getStringExtra("result"));
            areacode = Config.areaCodeList.get(index).getAreaCode();
            selcountry.setText(Config.areaCodeList.get(index).getName());
        }
    }

    private void resetPassword() {
        final String phone = mobileEdit.getText().toString();
        final String password = pwdEdit.getText().toString();
        // The first step proves the phone. The typed SMS code is sent only as its MD5, and "1" is
        // passed as given.
        ApiService.getHttpService().loginbyvercode(areacode, phone, "1",
                MD5Util.getMD5String(mobileAuthEdit.getText().toString()), new Callback<RegistVerVo>() {
            @Override
            public void success(RegistVerVo registVerVo, Response response) {
                // The login must return datas and a top-level status of 0, unlike verify, which
                // checks the status inside datas; anything else ends the flow through failed().
                if (registVerVo.getDatas() == null || registVerVo.getStatus() != 0) {
                    failed();
                    return;
                }
                // The second step uses the user id returned by the login, converted to text, and
                // sends the new password only as its MD5.
                ApiService.getHttpService().resetpassword("" + registVerVo.getDatas().getUserID(),
                        MD5Util.getMD5String(password), new Callback<RegistVerVo>() {
                    @Override
                    public void success(RegistVerVo resetVo, Response response) {
                        if (resetVo.getStatus() != 0) {
                            failed();
                            return;
                        }
                        // A saved login of this phone keeps working with the new password.
                        if (phone.equals(PrefInstance.getInstance(ForgetPswActivityNew.this).getString("uidNo", ""))) {
                            // Saves only the hash, the same value just sent to resetpassword.
                            PrefInstance.getInstance(ForgetPswActivityNew.this).saveString("uinPassword", MD5Util.getMD5String(password));
                        }
                        Toast.makeText(ForgetPswActivityNew.this, "修改成功！", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        failed();
                    }
                });
            }

            @Override
            public void failure(RetrofitError error) {
                failed();
            }
        });
    }

    /**
     * Every failure of either step ends here; clearing the busy flag lets confirm be tapped again.
     */
    private void failed() {
        is_click = false;
        Toast.makeText(this, "操作失败，请重试！", Toast.LENGTH_SHORT).show();
    }

    private boolean paramsCheck() {
        String password = pwdEdit.getText().toString();
        if (StringUtil.isNull(mobileEdit.getText().toString())) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else if (StringUtil.isNull(mobileAuthEdit.getText().toString())) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
        } else if (password.length() < 6 || password.length() > 16) {
            Toast.makeText(this, "密码格式错误", Toast.LENGTH_SHORT).show();
        } else {
            return true;
        }
        return false;
    }

    /**
     * Created along with the activity on the main thread, so the countdown ticks run there and may
     * update datarelay.
     */
    private final Handler mHandler = new Handler();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a pending tick so the runnable cannot fire after the activity is destroyed.
        mHandler.removeCallbacks(countdown);
    }

    // Counts the resend label down once a second, then offers to send again.
    private final Runnable countdown = new Runnable() {
        @Override
        public void run() {
            // Example: after the label is set to 60, the first tick makes dnum 59 and shows it.
            // The 60th tick brings it to 0, restores 60 and the idle label, and that re-enables
            // sending.
            dnum--;
            if (dnum > 0) {
                datarelay.setText(dnum + "");
                mHandler.postDelayed(countdown, 1000);
            } else {
                dnum = 60;
                datarelay.setText("发送验证码");
            }
        }
    };
}
