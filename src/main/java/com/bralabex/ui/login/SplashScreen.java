/*
 * Shows the start image for five seconds while it tries to restore the last login and refresh the
 * country area-code list. It clears the stored userid. It then logs in again with the phone, area
 * code and password MD5 saved by the register screen, or, if any of those is empty, checks the
 * saved third-party ids. Either callback writes the userid back only on success. The area-code
 * answer replaces Config.areaCodeList for the register screen's picker. A Timer then posts message
 * 1 to mHandler, which opens the home screen and finishes this one; onDestroy cancels both the
 * timer and pending messages.
 */
package com.bralabex.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.valvatec.mod.ui.base.GuideHomeVersionNow;
import com.umeng.analytics.MobclickAgent;
import com.bralabex.apiservice.ApiService;
import com.bralabex.bean.Config;
import com.bralabex.service.CountryService;
import com.bralabex.service.Update;
import com.bralabex.ui.base.homenewVersion;
import com.bralabex.util.PrefInstance;
import com.bralabex.util.User;
import com.bralabex.vo.AreaCodeResposeVo;
import com.bralabex.vo.RegistVerVo;
import com.bralabex.vo.ResposeThreeLogin;

import java.util.Timer;
import java.util.TimerTask;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import visitor.qmh.com.guide.R;

public class SplashScreen extends Activity {
    ImageView start;
    boolean isFirstInstallApp = false;
    Timer timer = new Timer();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreen);
        if (!PrefInstance.getInstance(this).getString(getResources().getString(R.string.isfirstOpen), "").equals("nonoo")) {
            isFirstInstallApp = true;
        }
        isFirstInstallApp = false;
        //首先分别取得手机号登陆信息 和 三方登陆信息
        String areacode = PrefInstance.getInstance(this).getString("areacode", "");
        String uidNo = PrefInstance.getInstance(this).getString("uidNo", "");
        // uinPassword 保存的是密码的MD5（登录接口所收的值），不保存明文密码
        String uinPassword = PrefInstance.getInstance(this).getString("uinPassword", "");
        String threeid = PrefInstance.getInstance(this).getString("threeid", "");
        String threeoldid = PrefInstance.getInstance(this).getString("threeoldid", "");
        String thirdLoginType = PrefInstance.getInstance(this).getString("thirdLoginType", "");
        // Cleared first so that an empty userid remains when no login succeeds; the asynchronous
        // callbacks may refill it after the next screen has already opened.
        PrefInstance.getInstance(this).saveString("userid", "");
        //判断是否是 手机号登陆
        if (areacode != null && !areacode.equals("") &&
                uidNo != null && !uidNo.equals("") &&
                uinPassword != null && !uinPassword.equals("")) {
            // Used only when all three saved values are non-empty; otherwise the third-party check
            // below is tried.
            ApiService.getHttpService().login(
                    areacode,
                    uidNo,
                    "1",
                    uinPassword,
                    new Callback<RegistVerVo>() {
                        @Override
                        public void success(RegistVerVo s, Response
                                response) {
                            if (s.getDatas() != null && s.getErrcode() == 0) {
                                PrefInstance.getInstance(SplashScreen.this).saveString("userid", "" + s.getDatas().getUserID());
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                        }
                    });
        }
        else {
            //判断是否是第三方登陆
            if (threeid != null && !threeid.equals("") &&
                    thirdLoginType != null && !thirdLoginType.equals("")) {
                // A missing old id is sent as an empty string.
                if (threeoldid == null || threeoldid.equals("")) {
                    threeoldid = "";
                }
                //第三方登陆 需要监测手机号是否被绑定
                ApiService.getHttpService().checkthirdpartyregister(threeoldid, threeid, thirdLoginType, new Callback<ResposeThreeLogin>() {
                    @Override
                    public void success(ResposeThreeLogin resposeThreeLogin, Response response) {
                        if (resposeThreeLogin != null && resposeThreeLogin.getStatus() == 0 &&
                                resposeThreeLogin.getDatas() != null) {
                            // The userid is saved only for a status-0 answer with datas whose
                            // isBindPhone is non-zero.
                            if (resposeThreeLogin.getDatas().getIsBindPhone() != 0) {
                                PrefInstance.getInstance(SplashScreen.this).saveString("userid", "" + resposeThreeLogin.getDatas().getUserID());
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                    }
                });
            }
        }
        //加载区号信息
        ApiService.getHttpService().getAreaCodeInfo
                (
                        new Callback<AreaCodeResposeVo>() {

                            @Override
                            public void success(AreaCodeResposeVo areaCodeResposeVo, Response response) {

                                // Only a non-empty list replaces Config.areaCodeList, so a failed
                                // or empty answer keeps the previous list; the register screen
                                // checks the size before indexing into it.
                                if (areaCodeResposeVo != null && areaCodeResposeVo.getDatas() != null && areaCodeResposeVo.getDatas().getAreaCodeList() != null &&
                                        areaCodeResposeVo.getDatas().getAreaCodeList().size() > 0) {

                                    Config.areaCodeList = areaCodeResposeVo.getDatas().getAreaCodeList();

                                }

                            }

                            @Override
                            public void failure(RetrofitError error) {
                            }
                        }
                );


        Intent intentService = new Intent(SplashScreen.this, CountryService.class);
        startService(intentService);


        Intent intentUpdate = new Intent(SplashScreen.this, Update.class);
        startService(intentUpdate);

        // The TimerTask runs on the timer's background thread, so it hands navigation to mHandler,
        // which was created on the main thread and runs its messages there.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(1);
            }
        }, 5000);

        Config.islauch = 1;
        start = (ImageView) findViewById(R.id.start);
        start.setImageBitmap(User.readBitMap(this, R.drawable.start));
    }

    private void onLogin() {
    }

    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                case 1:
                    // Config.demo 0 opens only the home screen; any other value opens home and
                    // then starts GuideHomeVersionNow after it. In both cases the splash screen
                    // finishes.
                    if (isFirstInstallApp) {
                        mHandler.sendEmptyMessage(2);
                    } else {
                        if (Config.demo == 0) {
                            Intent intent = new Intent(SplashScreen.this, homenewVersion.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(SplashScreen.this, homenewVersion.class);
                            startActivity(intent);

                            intent = new Intent(SplashScreen.this, GuideHomeVersionNow.class);
                            startActivity(intent);
                        }


                        finish();
                    }
                    break;
                case 2:
                    Intent intent = new Intent(SplashScreen.this, WelcomeActivityNew.class);
                    startActivity(intent);
                    finish();
                    break;
            }
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        // Page start and end calls use the same name, so the analytics library can pair them for
        // this screen.
        MobclickAgent.onPageStart("SplashScreen");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SplashScreen");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 用户退出启动页后不再打开首页
        timer.cancel();
        // Also drops a message 1 already queued by a timer that fired just before cancel, which
        // cancelling the timer alone would not remove.
        mHandler.removeCallbacksAndMessages(null);
    }

}
