/*
 * Signs a user in with a phone number and a one-time SMS code. The user picks a country through
 * SelCountry (China 0086 by default) and requests a code with verify, which starts a 60-second
 * countdown on the datarelay label. The user then submits the MD5 of the code to loginbyvercode.
 * On success the user id and number go to PrefInstance, RESULT_OK is set and the activity
 * finishes, while gettocken and connect carry on in the background to fetch an IM token, connect
 * RongIM and refresh its cached profile. The is_click flag and the label text are shared state
 * that gate repeated requests.
 */
package com.bralabex.ui.login;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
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

import com.umeng.analytics.MobclickAgent;
import com.bralabex.apiservice.ApiService;
import com.bralabex.bean.Config;
import com.bralabex.receive.MyReceiveMessageListener;
import com.bralabex.ui.dialog.SelCountry;
import com.bralabex.util.MD5Util;
import com.bralabex.util.PrefInstance;
import com.bralabex.util.StringUtil;
import com.bralabex.vo.ImResponseVo;
import com.bralabex.vo.InfoResposeVo;
import com.bralabex.vo.RegistVerVo;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import net.steamcrafted.loadtoast.LoadToast;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import visitor.qmh.com.guide.R;

public class LoginByVerCodeActivity extends Activity {
    @Bind(R.id.pwd_edit)
    EditText pwdEdit;
    @Bind(R.id.confirmPwdBtn)
    LinearLayout confirmPwdBtn;
    @Bind(R.id.leftbt)
    LinearLayout leftbt;
    @Bind(R.id.selcountry)
    TextView selcountry;
    private EditText mobileEdit;
    private EditText mobileAuthEdit;
    private LinearLayout mobileAuthLayout;
    private TextView datarelay;
    private String mobile = "sasda";
    private String mobileAuth;
    private String countrycode = "";
    /**
     * Seconds left in the send-code countdown; runable_HB decrements it, and mHandler displays it
     * and resets it to 60 when it reaches zero.
     */
    private int dnum = 60;
    /**
     * Set before a request starts and cleared in its callbacks; onClick ignores send-code and
     * confirm taps while it is true.
     */
    private boolean is_click = false;
    /**
     * Area code sent with both verify and loginbyvercode; only a country picked in SelCountry
     * changes it.
     */
    String areacode = "";
    LoadToast lt;
    String vmd = "";
    String uid = "";
    private View.OnClickListener clkListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.leftbt:
                    finish();
                    break;
                // Request code 1 pairs with the check in onActivityResult; the current label is
                // passed on as hintdata.
                case R.id.selcountry:
                    Intent intent = new Intent(LoginByVerCodeActivity.this, SelCountry.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("hintdata", selcountry.getText().toString());
                    startActivityForResult(intent, 1);
                    break;
                case R.id.mobile_auth:
                    // A code is requested only with a non-empty number, no countdown running (the
                    // label still reads the send-code text "发送验证码") and no request in flight.
                    if (!mobileEdit.getText().toString().equals("") && datarelay.getText().toString().equals("发送验证码") && !is_click) {
                        is_click = true;
                        ApiService.getHttpService().verify(areacode,mobileEdit.getText().toString(), new Callback<RegistVerVo>() {
                            @Override
                            public void success(RegistVerVo result, Response response) {
                                is_click = false;
                                Log.d("tag__:", "" + result.getStatus());
                                // Here success means datas is present and its own status is 0; the
                                // outer status is only logged.
                                if (result.getDatas()!=null&&result.getDatas().getStatus() == 0) {
                                    // Showing a number instead of the send-code text is what lets
                                    // runable_HB keep rescheduling itself; post runs the first
                                    // tick at once.
                                    datarelay.setText("60");
                                    datarelay.setTextColor(getResources().getColor(R.color.alahgreen));
                                    mHandler.post(runable_HB);
                                    Toast.makeText(LoginByVerCodeActivity.this, "发送验证码成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(LoginByVerCodeActivity.this, "发送失败请重试", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                is_click = false;
                                Toast.makeText(LoginByVerCodeActivity.this, "发送失败请重试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        // A tap ignored because a countdown or request is running shows nothing;
                        // only an empty number gets a message.
                        if (mobileEdit.getText().toString().equals("")) {
                            is_click = false;
                            Toast.makeText(LoginByVerCodeActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case R.id.confirmPwdBtn:
                    // Login needs both fields filled (paramsCheck reports the missing one) and no
                    // request already marked in flight.
                    if (paramsCheck() && !is_click) {
                        is_click = true;
                        registLogin();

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

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (StringUtil.isNotNull(mobileEdit.getText().toString())) {
            }
            if (StringUtil.isNotNull(mobileAuthEdit.getText().toString())) {
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Created on the main thread during construction, so it runs there; runable_HB sends message 1
     * to update the label. Example: after the tick that drops dnum to 0, this shows "0", then
     * resets dnum to 60 and restores the send-code text, which allows another request.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    datarelay.setText(dnum + "");
                    if (dnum == 0) {
                        dnum = 60;
                        datarelay.setText("发送验证码");
                        datarelay.setTextColor(getResources().getColor(R.color.alahgreen));
                    }
                    break;
            }

        }
    };
    /**
     * One countdown tick: decrements dnum and, unless the label has been reset to the send-code
     * text, schedules the next tick a second later and asks mHandler to show the value. Trace:
     * label "60", dnum 60 → 59, label shows 59, and so on; the tick reaching 0 shows 0 and
     * mHandler resets the label, so the following tick finds the send-code text and the chain
     * stops.
     */
    Runnable runable_HB = new Runnable() {
        @Override
        public void run() {
            try {
                dnum--;
                if (dnum >= 0) {
                    if (datarelay.getText().toString().equals("发送验证码")) {

                    } else {
                        mHandler.postDelayed(runable_HB, 1 * 1000);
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
        setContentView(R.layout.layout_login_byvercode);
        // Must run before initView, which uses the bound leftbt, confirmPwdBtn and selcountry.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        IntentFilter mFilter1 = new IntentFilter();
        mFilter1.addAction("com.task.receviesms");
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(receviesms, mFilter1);
        lt = new LoadToast(this);
        lt.setTranslationY(200);
        lt.setTextColor(getResources().getColor(R.color.hometext)).setBackgroundColor(getResources().getColor(R.color.white))
                .setProgressColor(getResources().getColor(R.color.alahgreen));
        // Label and areacode start on China (0086) and must be kept in step; onActivityResult
        // updates both together.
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
        // uidNo is the number saved by the last successful login, so a returning user sees it
        // prefilled.
        uid = PrefInstance.getInstance(this).getString("uidNo", "");
        if (StringUtil.isNotNull(uid)) {
            mobileEdit.setText(uid);
        }else{
            mobileEdit.setText("");
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only handles the SelCountry request (code 1) when it returns RESULT_OK.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            countrycode = data.getStringExtra("result");
            // The returned "result" is a position in Config.areaCodeList, parsed from a string;
            // that entry supplies both the area code sent to the server and the label name. With
            // an empty list the previous choice stays.
            if(Config.areaCodeList .size()>0) {
                areacode = Config.areaCodeList.get(Integer.valueOf(countrycode)).getAreaCode();
                selcountry.setText(Config.areaCodeList.get(Integer.valueOf(countrycode)).getName());
            }
        }
    }
    private void registLogin() {
        lt.show();
        // The server receives only the MD5 hash of the code, together with areacode, the number
        // and the fixed "1".
        vmd = MD5Util.getMD5String(mobileAuthEdit.getText().toString());
        ApiService.getHttpService().loginbyvercode(areacode,mobileEdit.getText().toString(),"1",vmd, new Callback<RegistVerVo>() {
            @Override
            public void success(RegistVerVo registVerVo, Response response) {
                is_click = false;
                // Unlike verify, login checks the outer status, and datas must be present to read
                // the user id.
                if (registVerVo.getDatas()!=null&&registVerVo.getStatus() == 0) {
                    // userid must be saved before gettocken, which reads it back from PrefInstance
                    // to request the IM token.
                    PrefInstance.getInstance(LoginByVerCodeActivity.this).saveString("userid", ""+registVerVo.getDatas().getUserID());
                    PrefInstance.getInstance(LoginByVerCodeActivity.this).saveString("uidNo", mobileEdit.getText().toString());
                    gettocken();
                    // RESULT_OK tells the caller the login succeeded; finish does not wait for
                    // gettocken, whose callbacks still use this activity as context.
                    setResult(RESULT_OK);
                    lt.success();
                    finish();
                } else {
                    lt.error();
                    Toast.makeText(LoginByVerCodeActivity.this, "登录失败！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                lt.error();
                is_click = false;
            }
        });
    }
    private void gettocken() {
        ApiService.getHttpService().getimtoken(PrefInstance.getInstance(this).getString("userid", ""), new Callback<ImResponseVo>() {
            @Override
            public void success(ImResponseVo imResponseVo, Response response) {
                // Both datas and the token must be present; otherwise nothing is stored or
                // connected and nothing is shown.
                if (null != imResponseVo.getDatas()&&null!=imResponseVo.getDatas().getImToken()) {
                    PrefInstance.getInstance(getApplicationContext()).saveString("token",imResponseVo.getDatas().getImToken());
                    connect(imResponseVo.getDatas().getImToken());

                    RongIM.setOnReceiveMessageListener(new MyReceiveMessageListener(LoginByVerCodeActivity.this));
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receviesms);
        mHandler.removeCallbacks(runable_HB);
    }

    /**
     * Copies both fields into mobile and mobileAuth and checks the number first, so with both
     * empty only the number message appears; returns true only when StringUtil finds neither
     * empty.
     */
    private boolean paramsCheck() {
        boolean flag = false;
        mobile = mobileEdit.getText().toString();
        mobileAuth = mobileAuthEdit.getText().toString();
        if (StringUtil.isNull(mobile)) {
            Toast.makeText(LoginByVerCodeActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else if (StringUtil.isNull(mobileAuth)) {
            Toast.makeText(LoginByVerCodeActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Touches that no view consumes land here and close the keyboard for either field; the event
     * still goes on to the default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mobileEdit.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(mobileAuthEdit.getWindowToken(), 0);
        return super.onTouchEvent(event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page "regist" starts here and ends in onPause, so analytics measures the time on screen.
        MobclickAgent.onPageStart("regist");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("regist");
        MobclickAgent.onPause(this);
    }


    /**
     * Connects RongIM with the token; on success it loads the profile for the saved userid and
     * refreshes RongIM's cached UserInfo, so the IM shows this user's name and avatar. Token and
     * connection errors are ignored.
     */
    private void connect(String token) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {

            @Override
            public void onTokenIncorrect() {

            }

            @Override
            public void onSuccess(String userid) {
                Log.d("LoginActivity", "--onSuccess" + userid);
                if (RongIM.getInstance() != null) {
                    ApiService.getHttpService().getinfo(PrefInstance.getInstance(LoginByVerCodeActivity.this).getString("userid", ""), new Callback<InfoResposeVo>() {
                        @Override
                        public void success(InfoResposeVo infoResposeVo, Response response) {
                            if (infoResposeVo.getDatas() != null && infoResposeVo.getDatas().getTourist() != null) {
                                String uid = "" + infoResposeVo.getDatas().getTourist().getUserID();
                                String name = infoResposeVo.getDatas().getTourist().getUserName();
                                String avaimg = infoResposeVo.getDatas().getTourist().getAvatarPicURL();
                                // The avatar URI is Config.imgUrl followed by the path returned by
                                // the server; the name is also stored in Config.username.
                                Config.username = name;
                                RongIM.getInstance().refreshUserInfoCache(new UserInfo(uid, name, Uri.parse(Config.imgUrl + avaimg)));
                            }

                        }

                        @Override
                        public void failure(RetrofitError error) {
                        }
                    });
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }
}
