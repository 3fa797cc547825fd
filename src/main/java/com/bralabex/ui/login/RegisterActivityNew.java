/*
 * Runs the phone registration screen: the user picks a country, requests an SMS code, then submits
 * the code and a password. A code request calls verify and, on success, starts a one-second
 * countdown in the datarelay label that blocks new requests until the label returns to its idle
 * text. A submit validates the input and sends the MD5 of the code to registlogin. On success it
 * stores the user id, area code, phone and password MD5 in preferences, then calls resetpassword
 * with the password MD5 and the invite code. A successful save opens BaseInfoEdit under request 2,
 * and that screen's result closes this one.
 */
package com.bralabex.ui.login;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valvatec.mod.ui.my.BaseInfoEdit;
import com.umeng.analytics.MobclickAgent;
import com.bralabex.apiservice.ApiService;
import com.bralabex.bean.Config;
import com.bralabex.ui.dialog.SelCountry;
import com.bralabex.util.MD5Util;
import com.bralabex.util.PrefInstance;
import com.bralabex.util.StringUtil;
import com.bralabex.vo.RegistVerVo;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import visitor.qmh.com.guide.R;

public class RegisterActivityNew extends Activity {
    private String mobile = "sasda";

    private TextView datarelay;

    /**
     * Filled by ButterKnife.bind in onCreate; these fields are null before that call and are used
     * from initView onward.
     */
    @Bind(R.id.pwd_edit)
    EditText pwdEdit;

    @Bind(R.id.confirmPwdBtn)
    LinearLayout confirmPwdBtn;

    @Bind(R.id.leftbt)
    LinearLayout leftbt;

    @Bind(R.id.psw_lin)
    LinearLayout psw_lin;

    @Bind(R.id.selcountry)
    TextView selcountry;

    /**
     * Holds the index string returned by the country picker, used to look up Config.areaCodeList.
     */
    private String countrycode = "";

    /**
     * Seconds left in the code countdown; runable_HB decrements it and mHandler resets it to 60
     * when it reaches zero.
     */
    private int dnum = 60;

    /**
     * Set while a verify or register call chain is pending and cleared when that chain ends, so
     * repeated taps on the code or confirm button are ignored in the meantime.
     */
    private boolean is_click = false;


    private EditText mobileEdit;
    private EditText mobileAuthEdit;
    private LinearLayout mobileAuthLayout;
    private String mobileAuth;
    /**
     * Area code sent with verify and registlogin and saved to preferences; initView sets it to
     * 0086 and the country picker may replace it.
     */
    String areacode = "";
    String vmd = "";
    String pswmd = "";
    String inviteCode = "";
    /**
     * Reused across submit attempts; each put overwrites the previous value for the same key.
     */
    Map<String, String> param = new HashMap<String, String>();


    private View.OnClickListener clkListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.leftbt:

                    finish();


                    break;
                case R.id.selcountry:

                    Intent intent1 = new Intent(RegisterActivityNew.this, SelCountry.class);
                    intent1.putExtra("type", "1");
                    intent1.putExtra("hintdata", selcountry.getText().toString());
                    startActivityForResult(intent1, 1);


                    break;
                case R.id.mobile_auth: {
                    // A code is requested only when the phone is non-empty and the label shows its
                    // idle text, so taps during the countdown do nothing.
                    if (!mobileEdit.getText().toString().equals("") && datarelay.getText().toString().equals("发送验证码")) {
                        if (!is_click) {
                            is_click = true;
                            ApiService.getHttpService().verify(areacode, mobileEdit.getText().toString(), new Callback<RegistVerVo>() {

                                @Override
                                public void success(RegistVerVo result, Response response) {
                                    is_click = false;
                                    Log.d("tag__:", "" + result.getStatus());
                                    // Only a nested status of 0 counts as sent; the label is set
                                    // to 60 and runable_HB starts counting down from dnum.
                                    if (result.getDatas() != null && result.getDatas().getStatus() == 0) {
                                        datarelay.setText("60");
                                        datarelay.setTextColor(getResources().getColor(R.color.alahgreen));
                                        mHandler.post(runable_HB);
                                        Toast.makeText(RegisterActivityNew.this, "发送验证码成功", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(RegisterActivityNew.this, "发送失败请重试", Toast.LENGTH_SHORT).show();
                                    }

                                }

                                @Override
                                public void failure(RetrofitError error) {
                                    is_click = false;
                                    Toast.makeText(RegisterActivityNew.this, "发送失败请重试", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } else {
                        // The toast appears only for an empty phone; taps during the countdown
                        // fall through silently.
                        if (mobileEdit.getText().toString().equals("")) {
                            is_click = false;
                            Toast.makeText(RegisterActivityNew.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;

                case R.id.confirmPwdBtn: {

                    // paramsCheck shows its own toast when it fails, so nothing more is reported
                    // here.
                    if (paramsCheck()) {
                        if (!is_click) {
                            is_click = true;
                            registLogin();
                        }
                    }
                }
                break;
            }
        }

    };


    private BroadcastReceiver receviesms = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.task.receviesms")) {
            }
        }
    };


    private TextWatcher textWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (StringUtil.isNotNull(mobileEdit.getText().toString())) {
            }
            if (StringUtil.isNotNull(mobileAuthEdit.getText().toString())) {
            }
        }
    };


    /**
     * Message 1 copies dnum into the label; when dnum is 0 it restores the idle text and refills
     * dnum to 60, which makes runable_HB stop on its next run.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    datarelay.setText(dnum + "");
                    if (dnum == 0) {
                        dnum = 60;
                        datarelay.setText("发送验证码");
                        datarelay.setTextColor(getResources().getColor(R.color.alahgreen));
                    }
                }
                break;

                default:
                    break;
            }
        }
    };


    // Counts down once per second until the label is reset to "发送验证码"
    Runnable runable_HB = new Runnable() {
        @Override
        public void run() {
            // Trace from 60: the first run makes dnum 59, schedules itself one second later and
            // the message shows 59; the run that makes dnum 0 shows 0, the handler then restores
            // the idle text, so the following run finds that text and posts nothing more.
            try {
                dnum--;
                if (dnum >= 0) {
                    if (!datarelay.getText().toString().equals("发送验证码")) {

                        mHandler.postDelayed(runable_HB, 1000);
                        mHandler.sendEmptyMessage(1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_register_new);
        // bind has to run before initView, which calls methods on the bound fields.
        ButterKnife.bind(this);

        initView();

    }

    /**
     * Views not bound by ButterKnife are looked up here by id; every clickable view shares
     * clkListener, which branches on the view id.
     */
    private void initView() {
        IntentFilter mFilter1 = new IntentFilter();
        mFilter1.addAction("com.task.receviesms");
        // Paired with unregisterReceiver in onDestroy, so one registration per onCreate keeps the
        // two balanced.
        registerReceiver(receviesms, mFilter1);


        psw_lin.setVisibility(View.VISIBLE);
        selcountry.setText("中国0086");
        areacode = "0086";

        mobileEdit = (EditText) findViewById(R.id.mobile_edit);
        mobileAuthEdit = (EditText) findViewById(R.id.mobile_auth_edit);
        mobileAuthLayout = (LinearLayout) findViewById(R.id.mobile_auth);
        datarelay = (TextView) findViewById(R.id.datarelay);
        mobileAuthLayout.setOnClickListener(clkListener);
        mobileEdit.addTextChangedListener(textWatcher);
        mobileAuthEdit.addTextChangedListener(textWatcher);


        leftbt.setOnClickListener(clkListener);
        confirmPwdBtn.setOnClickListener(clkListener);
        selcountry.setOnClickListener(clkListener);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1 returns the picked row as a decimal index string; for example, a result of 3
        // takes both the area code and the label text from Config.areaCodeList.get(3). The list is
        // read only when it is non-empty; otherwise the previous area code stays.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            countrycode = data.getStringExtra("result");
            if (Config.areaCodeList.size() > 0) {
                areacode = Config.areaCodeList.get(Integer.valueOf(countrycode)).getAreaCode();
                selcountry.setText(Config.areaCodeList.get(Integer.valueOf(countrycode)).getName());
            }
        }
        // Request 2 is the profile screen opened after registration: OK is passed on to this
        // screen's caller, cancel just closes this screen, and any other result code leaves it
        // open.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
        if (requestCode == 2 && resultCode == RESULT_CANCELED) {
            finish();
        }


    }

    private void registLogin() {
        // The code and password are hashed with MD5 first; the code digest goes to registlogin and
        // the password digest goes to resetpassword and to preferences.
        vmd = MD5Util.getMD5String(mobileAuthEdit.getText().toString());
        pswmd = MD5Util.getMD5String(pwdEdit.getText().toString());
        // code_edit is looked up on each submit; an empty invite field is sent as an empty string.
        inviteCode = ((EditText) findViewById(R.id.code_edit)).getText().toString();
        ApiService.getHttpService().registlogin(areacode, mobileEdit.getText().toString(), "2", vmd, new Callback<RegistVerVo>() {

            @Override
            public void success(RegistVerVo registVerVo, Response response) {
                // Success needs both datas and errcode 0; the stored areacode, uidNo and
                // uinPassword are the values SplashScreen later uses to log in again.
                if (registVerVo.getDatas() != null && registVerVo.getErrcode() == 0) {
                    PrefInstance.getInstance(RegisterActivityNew.this).saveString("userid", "" + registVerVo.getDatas().getUserID());
                    PrefInstance.getInstance(RegisterActivityNew.this).saveString("areacode", areacode);
                    PrefInstance.getInstance(RegisterActivityNew.this).saveString("uidNo", mobileEdit.getText().toString());
                    PrefInstance.getInstance(RegisterActivityNew.this).saveString("uinPassword", pswmd);
                    //保存,以备下步设置密码
                    param.put("userId", "" + registVerVo.getDatas().getUserID());
                    param.put("passWordMD5", pswmd);
                    param.put("inviteCode", inviteCode);
                    //调用保存密码接口

                    ApiService.getHttpService().resetpassword(param, new Callback<RegistVerVo>() {

                        @Override
                        public void success(RegistVerVo resetVo, Response response) {
                            is_click = false;
                            Log.d("tag__setpsw:", "" + resetVo.getStatus());
                            // errcode 0 opens BaseInfoEdit under request 2, which onActivityResult
                            // handles; 206 reports a wrong invite code, and any other answer shows
                            // the generic failure toast.
                            if (resetVo != null && resetVo.getErrcode() == 0) {
                                Toast.makeText(RegisterActivityNew.this, "注册成功！", Toast.LENGTH_SHORT).show();

                                Intent intent = new Intent(RegisterActivityNew.this, BaseInfoEdit.class);
                                startActivityForResult(intent, 2);
                            } else if (resetVo != null && resetVo.getErrcode() == 206) {
                                Toast.makeText(RegisterActivityNew.this, "邀请码错误请重试！，请重试！", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(RegisterActivityNew.this, "操作失败，请重试！", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            is_click = false;
                            Toast.makeText(RegisterActivityNew.this, "操作失败，请重试！", Toast.LENGTH_SHORT).show();
                        }
                    });

                } else {
                    is_click = false;
                    Toast.makeText(RegisterActivityNew.this, "操作失败，请重试！", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void failure(RetrofitError error) {
                // A network failure here only re-enables the buttons; no message is shown.
                is_click = false;
            }
        });
    }

    private void registsetpsw() {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receviesms);
        // Removing runable_HB keeps a running countdown from touching views after the screen is
        // destroyed.
        mHandler.removeCallbacks(runable_HB);
    }


    /**
     * 检验输入的参数
     *
     * @return true, 都可用, false,不可用
     */
    private boolean paramsCheck() {
        // The checks run in order, and the first one that fails shows its toast and returns false.
        // The password must be 6 to 16 characters inclusive, so a length of 5 fails and 16 passes.
        // The phone and code are also kept in mobile and mobileAuth.
        mobile = mobileEdit.getText().toString();
        mobileAuth = mobileAuthEdit.getText().toString();
        if (StringUtil.isNull(mobile)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (StringUtil.isNull(mobileAuth)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return false;
        }

        String password = pwdEdit.getText().toString();
        if (StringUtil.isNull(password)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (password.length() < 6 || password.length() > 16) {
            Toast.makeText(this, "密码格式错误", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The activity gets only touches that no child view consumed, such as taps on empty space,
        // and closes the keyboard for both the phone and code fields.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mobileEdit.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(mobileAuthEdit.getWindowToken(), 0);
        return super.onTouchEvent(event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end calls use the same name, so the analytics library can pair them for
        // time on this screen.
        MobclickAgent.onPageStart("regist");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("regist");
        MobclickAgent.onPause(this);
    }

}
