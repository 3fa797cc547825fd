/*
 * Login screen with three routes: a phone number and password sent as an MD5 hash, a separate
 * verification-code screen, and WeChat authorization through ShareSDK followed by a backend
 * third-party check. On success each route stores the user id and related values in PrefInstance.
 * Then gettocken fetches an IM token, connect opens the RongIM connection, and loginsucess may
 * upload the WeChat avatar when the profile has none. The is_onclick flag and the LoadToast
 * spinner are shared by the async callbacks and are reset on the failure paths of login,
 * authorization and the third-party check. Child screens report back through onActivityResult
 * request codes 1 to 4.
 */
package com.bralabex.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.valvatec.mod.vo.Guider;
import com.valvatec.mod.vo.ResposeGuideInfoVo;
import com.mob.tools.utils.UIHandler;
import com.umeng.analytics.MobclickAgent;
import com.bralabex.apiservice.ApiService;
import com.bralabex.bean.Config;
import com.bralabex.receive.MyConversationBehaviorListener;
import com.bralabex.receive.MyConversationListBehaviorListener;
import com.bralabex.receive.MyReceiveMessageListener;
import com.bralabex.rongyunui.MyExtensionModule;
import com.bralabex.ui.chatmyui.CustomizeMessageItemProvider;
import com.bralabex.ui.chatmyui.CustomizeMessageItemProviderOld;
import com.bralabex.ui.chatmyui.OrderMessageItemProvider;
import com.bralabex.ui.dialog.SelCountry;
import com.bralabex.util.FileUtil;
import com.bralabex.util.MD5Util;
import com.bralabex.util.PrefInstance;
import com.bralabex.util.StringUtil;
import com.bralabex.util.User;
import com.bralabex.util.Util;
import com.bralabex.vo.ImResponseVo;
import com.bralabex.vo.InfoResposeVo;
import com.bralabex.vo.RegistVerVo;
import com.bralabex.vo.ResposePartVo;
import com.bralabex.vo.ResposeThreeLogin;
import com.bralabex.vo.customMsg;
import com.bralabex.vo.customMsgandroidold;
import com.bralabex.vo.OrderMsg;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imageloader.core.assist.FailReason;
import io.rong.imageloader.core.listener.ImageLoadingListener;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.steamcrafted.loadtoast.LoadToast;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

import visitor.qmh.com.guide.R;

/**
 * Implements Handler.Callback so UIHandler can deliver ShareSDK status messages to handleMessage,
 * and PlatformActionListener so authorize can register this activity for WeChat results.
 */
@SuppressWarnings("ALL")
public class LoginActivity extends Activity implements
        Handler.Callback, View.OnClickListener, PlatformActionListener {

    /**
     * Set in onCreate and used for PrefInstance reads in initData and for building the Wechat
     * platform in onClick.
     */
    private Context mContext;
    private String type = "";
    private Button loginBtn;
    /**
     * What-codes for messages posted through UIHandler; handleMessage shows one toast for each
     * code.
     */
    private final static int MSG_USERID_FOUND = 1;
    private final static int MSG_LOGIN = 2;
    private final static int MSG_AUTH_CANCEL = 3;
    private final static int MSG_AUTH_ERROR = 4;
    private final static int MSG_AUTH_COMPLETE = 5;
    private ImageView numClear, pswClear;
    // 切换国家
    @Bind(R.id.selcountry)
    TextView selcountry;
    @Bind(R.id.loginbyvcode)
    TextView loginbyvcode;

    @Bind(R.id.avaimg)
    ImageView avaimg;

    //重复点击
    private boolean is_onclick = false;
    /**
     * Selection index returned by the country screen as a string, parsed with Integer.valueOf to
     * index Config.areaCodeList.
     */
    private String countrycode = "";
    /**
     * Dialing prefix sent with the phone number; initView sets it to 0086 and onActivityResult
     * replaces it after a country is chosen.
     */
    private String areacode = "";
    /**
     * Third-party type sent to checkthirdpartyregister and the bind-phone screen; the WeChat tap
     * sets it to 0 before authorizing.
     */
    private String thirdLoginType = "0";
    /**
     * MD5 of the typed password, recomputed on every login click and sent in place of the plain
     * text.
     */
    String pswmd = "";
    /**
     * Holds the WeChat avatar bitmap under key "1" once it loads; loginsucess uploads it only if
     * that key is present.
     */
    Map<String, Bitmap> imagemap = new HashMap<>();
    /**
     * Name and gender from the WeChat profile. They start empty, so with no gender reported the
     * upload sends "0".
     */
    private String name = "";
    private String sex = "";
    /**
     * threeid takes the platform's unionid and threeoldid its user id, and both are sent to the
     * third-party check.
     */
    private String threeid = "";
    private String threeoldid = "";
    /**
     * Overwritten from the stored "userid" preference in gettocken and loginsucess, and from the
     * server reply in threelogin.
     */
    String userid = "";
    TypedFile imgFile;
    TypedFile imgFile1;

    /**
     * Loading toast shown when a request starts and finished with success() or error() when it
     * ends.
     */
    LoadToast lt;
    @Bind(R.id.webchatlogin)
    TextView webchatlogin;
    private LinearLayout registerBtn;
    @Bind(R.id.leftback_lin)
    LinearLayout leftback_lin;
    /**
     * 用户名输入框和密码输入框
     */
    private EditText loginUid;
    private String uid;
    private EditText loginPassword;
    private String uidPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this call comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_login);
        // Binding has to follow setContentView because it looks views up in the inflated layout,
        // and initView then uses the bound fields.
        ButterKnife.bind(this);
        mContext = this;
        // The extra is copied only when it is present and non-empty; otherwise type stays "".
        if (getIntent().getStringExtra("type") != null && !getIntent().getStringExtra("type").equals("")) {
            type = getIntent().getStringExtra("type");
        }
        // ShareSDK is initialised here, before onClick can build a Wechat platform.
        ShareSDK.initSDK(this);
        initView();
        // When Config.guide is 1 the back button is hidden, so back navigation is left to the
        // hardware key.
        if (Config.guide == 1) {
            leftback_lin.setVisibility(View.GONE);
        } else {
            leftback_lin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first back-key press (down, no repeat) is handled here: the screen closes with
        // RESULT_CANCELED and false is returned. Every other key event goes through normal
        // dispatch.
        boolean flag = false;

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            setResult(RESULT_CANCELED);
            finish();
        } else {
            flag = super.dispatchKeyEvent(event);
        }
        return flag;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including returns from child screens, so the saved phone number is
        // refilled and the password box is cleared each time.
        initData();
        MobclickAgent.onPageStart("login");
        MobclickAgent.onResume(this);
    }

    //友盟统计
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("login");
        MobclickAgent.onPause(this);
    }

    private void initData() {
        // The stored phone number under "uidNo" is written by a successful password or WeChat
        // login.
        uid = PrefInstance.getInstance(mContext).getString("uidNo", "");
        if (StringUtil.isNotNull(uid)) {
            loginUid.setText(uid);
        } else {
            loginUid.setText("");
        }
        // 只保存密码的MD5，密码框不回填
        loginPassword.setText("");
    }

    private void initView() {
        // Spinner shown 200 px below its default position, using the app's text, white and green
        // colours.
        lt = new LoadToast(this);
        lt.setTranslationY(200);
        lt.setTextColor(getResources().getColor(R.color.hometext)).setBackgroundColor(getResources().getColor(R.color.white))
                .setProgressColor(getResources().getColor(R.color.alahgreen));
        // The default label and areacode are set together; they must stay in step, because the
        // login request sends areacode.
        selcountry.setText("中国0086");
        areacode = "0086";
        // These views are not bound by Butter Knife, so they are looked up directly here.
        loginBtn = (Button) findViewById(R.id.button_signin);
        loginUid = (EditText) findViewById(R.id.uid_edit);
        loginPassword = (EditText) findViewById(R.id.uid_password_edit);
        // Both inputs share one watcher, which re-checks both clear icons on any change.
        loginUid.addTextChangedListener(textWatcher);
        loginPassword.addTextChangedListener(textWatcher);
        registerBtn = (LinearLayout) findViewById(R.id.register_btn);
        leftback_lin.setOnClickListener(this);
        numClear = (ImageView) findViewById(R.id.numClear);
        pswClear = (ImageView) findViewById(R.id.pswClear);
        numClear.setOnClickListener(this);
        pswClear.setOnClickListener(this);
        registerBtn.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        selcountry.setOnClickListener(this);
        loginbyvcode.setOnClickListener(this);
        webchatlogin.setOnClickListener(this);
    }

    private boolean paramsCheck() {
        // Refreshes uid and uidPassword from the inputs, and returns true only when
        // StringUtil.isNull rejects neither.
        uid = loginUid.getText().toString();
        uidPassword = loginPassword.getText().toString();
        return !StringUtil.isNull(uid) && !StringUtil.isNull(uidPassword);
    }

    /**
     * *****************************登陆********************************
     */
    private void onLoginClick() {
        MobclickAgent.onEvent(this, "LoginClick");
        // The hash is computed before any check runs, so pswmd is updated even when the click is
        // rejected.
        pswmd = MD5Util.getMD5String(loginPassword.getText().toString());
        // Order of checks: network first, then input, the in-flight flag and the fast double-click
        // guard; only when all pass is the request sent.
        if (!Util.isNetworkConnected(this)) {
            Toast.makeText(this, "请检查网络设置！", Toast.LENGTH_SHORT).show();
        } else if (!paramsCheck() || is_onclick || User.isFastDoubleClick()) {
            // Any of these three conditions lands here: the flag is cleared and the account-check
            // message is shown.
            is_onclick = false;
            Toast.makeText(this, "请检查账户信息！", Toast.LENGTH_SHORT).show();
        } else {
            lt.show();
            is_onclick = true;
            ApiService.getHttpService().login(areacode, loginUid.getText().toString(), "1", pswmd, new Callback<RegistVerVo>() {
                @Override
                public void success(RegistVerVo s, Response response) {
                    is_onclick = false;
                    // A reply counts as a login only when it carries data and errcode 0; anything
                    // else shows the error spinner and a failure toast.
                    if (s.getDatas() == null || s.getErrcode() != 0) {
                        lt.error();
                        Toast.makeText(LoginActivity.this, "登录失败！", Toast.LENGTH_SHORT).show();
                    } else {
                        //保存登陆信息
                        PrefInstance.getInstance(LoginActivity.this).saveString("userid", s.getDatas().getUserID() + "");
                        PrefInstance.getInstance(LoginActivity.this).saveString("uidNo", loginUid.getText().toString());
                        PrefInstance.getInstance(LoginActivity.this).saveString("areacode", areacode);
                        PrefInstance.getInstance(LoginActivity.this).saveString("uinPassword", MD5Util.getMD5String(loginPassword.getText().toString()));
                        // The IM token request is started before finish() and completes in its own
                        // callback.
                        gettocken();
                        setResult(RESULT_OK);
                        lt.success();
                        finish();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // A network or HTTP failure clears the flag and shows the failure toast.
                    is_onclick = false;
                    Toast.makeText(LoginActivity.this, "登录失败！", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    /**
     * 进入注册页面
     */
    private void onRegisterClick() {
        // Request code 2: a RESULT_OK from registration only fetches the IM token and leaves this
        // screen open.
        Intent intent = new Intent(this, RegisterActivityNew.class);
        startActivityForResult(intent, 2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no child view consumes hide the soft keyboard for both input fields.
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(loginUid.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(loginPassword.getWindowToken(), 0);
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        Intent intentv = null;
        switch (v.getId()) {
            case R.id.leftback_lin:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.selcountry:
                // Request code 1; the current label is passed so the country screen can show the
                // present choice.
                intent = new Intent(this, SelCountry.class);
                intent.putExtra("type", "1");
                intent.putExtra("hintdata", selcountry.getText().toString());
                startActivityForResult(intent, 1);
                break;
            case R.id.numClear:
                loginUid.setText("");
                break;
            case R.id.pswClear:
                loginPassword.setText("");
                break;
            case R.id.loginbyvcode:
                MobclickAgent.onEvent(this, "loginbymsg");
                // Request code 3: a RESULT_OK from code login closes this screen with RESULT_OK as
                // well.
                intentv = new Intent(this, LoginByVerCodeActivity.class);
                startActivityForResult(intentv, 3);
                break;
            case R.id.button_signin:
                onLoginClick();
                break;
            case R.id.register_btn:
                MobclickAgent.onEvent(this, "registButton");
                onRegisterClick();
                break;
            case R.id.webchatlogin:
                MobclickAgent.onEvent(this, "loginbywebchat");
                // Guarded by both the fast-click check and the in-flight flag. The result arrives
                // later in onComplete, onError or onCancel.
                if (!User.isFastDoubleClick() && !is_onclick) {
                    thirdLoginType = "0";
                    is_onclick = true;
                    lt.show();
                    authorize(new Wechat(mContext));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Example: a result of "3" parses to 3, and element 3 of Config.areaCodeList supplies both
        // areacode and the label. Nothing changes while the list is empty.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            countrycode = data.getStringExtra("result");
            if (Config.areaCodeList.size() > 0) {
                areacode = Config.areaCodeList.get(Integer.valueOf(countrycode)).getAreaCode();
                selcountry.setText(Config.areaCodeList.get(Integer.valueOf(countrycode)).getName());
            }
        }
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            gettocken();
        }
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
        // Request code 4 is the bind-phone screen from threelogin. RESULT_OK finishes exactly like
        // a third-party login whose phone is already bound.
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            gettocken();
            loginsucess();
            setResult(RESULT_OK);
            lt.success();
            is_onclick = false;
            finish();
        }
        // A cancelled bind ends the spinner and clears the flag, so WeChat can be tried again.
        if (requestCode == 4 && resultCode == Activity.RESULT_CANCELED) {
            lt.error();
            is_onclick = false;
        }
    }

    private void gettocken() {
        // Reads the id from preferences, so every caller has to save "userid" before calling this.
        userid = PrefInstance.getInstance(LoginActivity.this).getString("userid", "");
        ApiService.getHttpService().getimtoken(userid, new Callback<ImResponseVo>() {
            @Override
            public void success(ImResponseVo imResponseVo, Response response) {
                // Only a reply carrying a token is used: the token is saved as "token" and handed
                // to connect, and the IM listeners, message types and templates are registered.
                // Failures are ignored.
                if (imResponseVo.getDatas() != null && imResponseVo.getDatas().getImToken() != null) {
                    PrefInstance.getInstance(getApplicationContext()).saveString("token", imResponseVo.getDatas().getImToken());
                    connect(imResponseVo.getDatas().getImToken());
                    // connect repeats these registrations, except the conversation behaviour
                    // listener, and also swaps in the custom extension module.
                    RongIM.setOnReceiveMessageListener(new MyReceiveMessageListener(LoginActivity.this));// 设置接收消息的监听器
                    /**
                     * 注册自定义消息
                     */
                    RongIM.registerMessageType(customMsg.class);
                    RongIM.registerMessageType(OrderMsg.class);
                    RongIM.registerMessageType(customMsgandroidold.class);
                    // 设置消息模板
                    RongIM.registerMessageTemplate(new CustomizeMessageItemProvider());
                    RongIM.registerMessageTemplate(new OrderMessageItemProvider());
                    RongIM.registerMessageTemplate(new CustomizeMessageItemProviderOld());
                    //会话列表处理方法
                    RongIM.setConversationListBehaviorListener(new MyConversationListBehaviorListener());
                    //会话页面操作监听
                    RongIM.setConversationBehaviorListener(new MyConversationBehaviorListener());
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    private void connect(String token) {
        // The connection is asynchronous; the registrations after this call run straight away,
        // without waiting for onSuccess.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
            }

            @Override
            public void onSuccess(String userid) {
                Log.d("LoginActivity", "--onSuccess" + userid);
                if (RongIM.getInstance() != null) {
                    // Once connected, fetches the profile for the stored user id to fill the IM
                    // user cache. Token and connection errors are ignored.
                    ApiService.getHttpService().getinfo(PrefInstance.getInstance(LoginActivity.this).getString("userid", ""), new Callback<InfoResposeVo>() {
                        @Override
                        public void success(InfoResposeVo infoResposeVo, Response response) {
                            if (infoResposeVo.getDatas() != null && infoResposeVo.getDatas().getTourist() != null) {
                                String uid = infoResposeVo.getDatas().getTourist().getUserID() + "";
                                String name = infoResposeVo.getDatas().getTourist().getUserName();
                                String avaimg = infoResposeVo.getDatas().getTourist().getAvatarPicURL();
                                Config.username = name;
                                // The avatar URI is Config.imgUrl followed by the path from the
                                // profile; Config.username is also updated for use elsewhere.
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

        RongIM.setOnReceiveMessageListener(new MyReceiveMessageListener(this));// 设置接收消息的监听器
        /**
         * 注册自定义消息
         */
        RongIM.registerMessageType(customMsg.class);
        RongIM.registerMessageType(OrderMsg.class);
        RongIM.registerMessageType(customMsgandroidold.class);
        // 设置消息模板
        RongIM.registerMessageTemplate(new CustomizeMessageItemProvider());
        RongIM.registerMessageTemplate(new OrderMessageItemProvider());
        RongIM.registerMessageTemplate(new CustomizeMessageItemProviderOld());
        //会话列表处理方法
        RongIM.setConversationListBehaviorListener(new MyConversationListBehaviorListener());
        //替换默认扩展模块
        setMyExtensionModule();
    }

    /**
     * 授权
     */
    private void authorize(Platform plat) {
        // Results go to this activity's onComplete, onError and onCancel.
        plat.setPlatformActionListener(this);
        plat.SSOSetting(false);
        // 开始授权
        plat.authorize();
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // For the user-info action, posts the complete toast and a logging-in toast through
        // UIHandler.
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
            login(platform.getName(), platform.getDb().getUserId(), res);
        }
        // The platform database is read for every action: unionid, user id, and name and gender
        // when they are non-null; otherwise earlier values are kept.
        threeid = platform.getDb().get("unionid");
        threeoldid = platform.getDb().getUserId();
        if (platform.getDb().getUserName() != null) {
            name = platform.getDb().getUserName();
        }
        if (platform.getDb().getUserGender() != null) {
            sex = platform.getDb().getUserGender();
        }
        // Each outcome of the icon load (failed, complete or cancelled) calls threelogin, so the
        // backend check runs once per load whether or not an avatar was obtained. Only a completed
        // load stores the bitmap.
        ImageLoader.getInstance().displayImage(platform.getDb().getUserIcon(), avaimg, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                //加载失败
                threelogin();
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                imagemap.put("1", bitmap);
                threelogin();
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
                threelogin();
            }
        });
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        // For the user-info action, the error message's handler also shows a toast, ends the
        // spinner and clears the flag.
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);

        }
        // 平台回调不在主线程，回到主线程再改标志和加载框
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                is_onclick = false;
                lt.error();
            }
        });
        // The exception is logged, and no toast is shown for other actions.
        t.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // Like onError: the cancel message gives a toast for the user-info action, and the
        // Runnable resets the flag and spinner for any action.
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                is_onclick = false;
                lt.error();
            }
        });
    }

    private void login(String plat, String userId, HashMap<String, Object> userInfo) {
        // Only the platform name is carried, and it is posted so handleMessage can show the
        // logging-in toast.
        Message msg = new Message();
        msg.what = MSG_LOGIN;
        msg.obj = plat;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_USERID_FOUND: {
                Toast.makeText(this, R.string.userid_found, Toast.LENGTH_SHORT).show();
            }
            break;
            case MSG_LOGIN: {
                // The platform name passed in msg.obj is inserted into the logining string's
                // format argument.
                String text = getString(R.string.logining, msg.obj);
                Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
                System.out.println("---------------");
            }
            break;
            case MSG_AUTH_CANCEL: {
                Toast.makeText(this, R.string.auth_cancel, Toast.LENGTH_SHORT).show();
                // Cancel and error also end the spinner and clear the flag; the other cases only
                // show a toast.
                lt.error();
                is_onclick = false;
            }
            break;
            case MSG_AUTH_ERROR: {
                Toast.makeText(this, R.string.auth_error, Toast.LENGTH_SHORT).show();
                lt.error();
                is_onclick = false;
            }
            break;
            case MSG_AUTH_COMPLETE: {
                Toast.makeText(this, R.string.auth_complete, Toast.LENGTH_SHORT).show();
            }
            break;
        }
        return false;
    }

    /**
     * 三方登录
     */
    private void threelogin() {
        // Saved before the request so the value is stored even when the check fails.
        PrefInstance.getInstance(this).saveString("threeoldid", threeoldid);
        ApiService.getHttpService().checkthirdpartyregister(threeoldid, threeid, thirdLoginType, new Callback<ResposeThreeLogin>() {
            @Override
            public void success(ResposeThreeLogin resposeThreeLogin, Response response) {
                // A null reply, a non-zero status or missing data all count as failure: spinner
                // error, flag cleared, toast.
                if (resposeThreeLogin == null || resposeThreeLogin.getStatus() != 0 || resposeThreeLogin.getDatas() == null) {
                    lt.error();
                    is_onclick = false;
                    Toast.makeText(LoginActivity.this, "登录失败！", Toast.LENGTH_SHORT).show();
                } else {
                    // An isBindPhone of 0 sends the user to the bind-phone screen with request
                    // code 4; the spinner and flag stay active until onActivityResult handles that
                    // result.
                    if (resposeThreeLogin.getDatas().getIsBindPhone() == 0) {
                        Intent intentt = new Intent(LoginActivity.this, BindPhoneActivityLogin.class);
                        intentt.putExtra("threeid", threeid);
                        intentt.putExtra("thirdLoginType", thirdLoginType);
                        startActivityForResult(intentt, 4);
                    } else {
                        // Stores the returned id along with threeid and the type. uidNo and the
                        // password hash are taken from whatever the input fields hold at this
                        // moment.
                        userid = resposeThreeLogin.getDatas().getUserID() + "";
                        PrefInstance.getInstance(LoginActivity.this).saveString("userid", resposeThreeLogin.getDatas().getUserID() + "");
                        PrefInstance.getInstance(LoginActivity.this).saveString("threeid", threeid);
                        PrefInstance.getInstance(LoginActivity.this).saveString("thirdLoginType", thirdLoginType);
                        PrefInstance.getInstance(LoginActivity.this).saveString("uidNo", loginUid.getText().toString());
                        PrefInstance.getInstance(LoginActivity.this).saveString("uinPassword", MD5Util.getMD5String(loginPassword.getText().toString()));
                        gettocken();
                        loginsucess();
                        lt.success();
                        is_onclick = false;
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                lt.error();
                is_onclick = false;
                Toast.makeText(LoginActivity.this, "登录失败！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 登陆成功后获取导游信息
     */
    private void loginsucess() {
        // Uses the stored id as both arguments of the guide-detail request and puts the result in
        // Config.info.
        userid = PrefInstance.getInstance(this).getString("userid", "");
        ApiService.getHttpService().getGuiderDetail(userid, userid, new Callback<ResposeGuideInfoVo>() {
            @Override
            public void success(ResposeGuideInfoVo guider, Response response) {
                if (guider == null || guider.getDatas() == null) {
                    return;
                }
                Guider info = guider.getDatas();
                Config.info = guider.getDatas();
                // The WeChat avatar is uploaded only when the profile has no avatar URL and a
                // bitmap was captured in onComplete.
                if (info.getAvatarPicURL() == null || info.getAvatarPicURL().equals("")) {
                    if (imagemap.containsKey("1")) {
                        String tempFilePath;
                        String tempFileName = FileUtil.getFileName();
                        //保存图片头像
                        if (FileUtil.saveImgFile(imagemap.get("1"),
                                tempFileName)) {
                            tempFilePath = tempFileName;
                            imgFile = new TypedFile("application/octet-stream",
                                    new File(tempFilePath));
                            // The same file is sent as both image parts. Gender maps "m" to "1"
                            // and anything else, including "", to "0". The upload result is
                            // ignored.
                            ApiService.getHttpService().updatePersonalImfForUserThreelogin(imgFile, imgFile, name, info.getUserID() + "", sex.equals("m") ? "1" : "0", new Callback<ResposePartVo>() {
                                @Override
                                public void success(ResposePartVo resposePartVo, Response response) {
                                }

                                @Override
                                public void failure(RetrofitError error) {
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A failed detail request ends the spinner and clears the flag.
                lt.error();
                is_onclick = false;
            }
        });
    }

    //用自定义扩展模块替换默认扩展模块
    public void setMyExtensionModule() {
        // Replaces the first DefaultExtensionModule found with MyExtensionModule; if the list is
        // null or has no such module, nothing changes.
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance()
                .getExtensionModules();
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new MyExtensionModule());
            }
        }
    }


    /**
     * 用户名称输入框文字改变事件
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Each icon is shown only while its own field is non-empty. INVISIBLE keeps the icon's
            // layout space, so the field does not shift.
            if (StringUtil.isNotNull(loginUid.getText().toString())) {
                numClear.setVisibility(View.VISIBLE);
            } else {
                numClear.setVisibility(View.INVISIBLE);
            }
            if (StringUtil.isNotNull(loginPassword.getText().toString())) {
                pswClear.setVisibility(View.VISIBLE);
            } else {
                pswClear.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

}
