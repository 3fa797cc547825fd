/*
 * Runs the account settings screen for the saved user. onCreate reads the saved userid and starts
 * ShareSDK, then init fetches the guide's details, stores them in Config.info and marks the phone
 * and WeChat rows as bound. Every tap goes through onClick. Binding WeChat starts a ShareSDK
 * authorization, and the platform callbacks then call the bind API and post status messages to
 * handleMessage through UIHandler. The flags isbind, isbindwbchat and is_onclick, and the id
 * threeid, are shared by the click handler, the network callbacks and onActivityResult. They
 * decide what the WeChat button does next.
 */
package com.bralabex.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.valvatec.mod.vo.Guider;
import com.valvatec.mod.vo.ResposeGuideInfoVo;
import com.mob.tools.utils.UIHandler;
import com.bralabex.apiservice.ApiService;
import com.bralabex.bean.Config;
import com.bralabex.ui.login.BindPhoneActivity;
import com.bralabex.ui.login.EditPswActivityNew;
import com.bralabex.util.PrefInstance;
import com.bralabex.util.User;
import com.bralabex.vo.ResposeThreeLogin;

import java.util.HashMap;

import net.steamcrafted.loadtoast.LoadToast;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import visitor.qmh.com.visitor.R;

public class Account extends Activity implements Handler.Callback,PlatformActionListener {
    @Bind(R.id.leftback_lin)
    LinearLayout leftbackLin;
    @Bind(R.id.set_rel)
    RelativeLayout setRel;
    @Bind(R.id.profile_login_out)
    RelativeLayout profileLoginOut;
    @Bind(R.id.edit_psw)
    RelativeLayout edit_psw;
    @Bind(R.id.bindwebchat)
    TextView bindwebchat;
    @Bind(R.id.bind_phone_re)
    RelativeLayout bind_phone_re;
    /**
     * Codes carried in msg.what through UIHandler and switched on in handleMessage.
     */
    private static final int MSG_USERID_FOUND = 1;
    private static final int MSG_LOGIN = 2;
    private static final int MSG_AUTH_CANCEL = 3;
    private static final int MSG_AUTH_ERROR= 4;
    private static final int MSG_AUTH_COMPLETE = 5;
    /**
     * Read from preferences in onCreate, and empty when nothing is saved. It is sent as both ids
     * to getGuiderDetail and as the user in the bind and unbind calls.
     */
    String userid="";
    /**
     * WeChat id used for unbinding. It is filled from the server details in init, or from the
     * platform's db after authorization in onComplete.
     */
    private String threeid="";
    LoadToast lt;
    /**
     * True while an authorization and bind is running, which makes further WeChat taps return
     * early. Cancel, error and both bind outcomes set it back to false.
     */
    private boolean is_onclick=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        ButterKnife.bind(this);
        // Must run before init(), because init sends this id to the server.
        userid= PrefInstance.getInstance(this).getString("userid", "");
        lt = new LoadToast(this);
        lt.setTranslationY(200);
        lt.setTextColor(getResources().getColor(R.color.hometext)).setBackgroundColor(getResources().getColor(R.color.white)).setProgressColor(getResources().getColor(R.color.alahgreen));
        // ShareSDK has to be set up before authorize builds a Wechat platform.
        ShareSDK.initSDK(this);
        init();
    }

    private void init() {
        // Only a success with non-null data changes state. On failure, or for an empty mobile or
        // WeChat id, the flags stay 0 and the labels keep their layout text.
        ApiService.getHttpService().getGuiderDetail(userid, userid, new Callback<ResposeGuideInfoVo>() {
            @Override
            public void success(ResposeGuideInfoVo guider, Response response) {
                if (guider != null && guider.getDatas() != null) {
                    Guider infoVo = guider.getDatas();
                    // Config.info is static and shared; FeedBackActivity reads it later to get the
                    // user id it submits.
                    Config.info = infoVo;
                    if(infoVo.getUserMobile()!= null && !infoVo.getUserMobile().equals("")){
                        isbind = 1;
                        bindphone.setText("已绑定");
                        bindphone.setTextColor(getResources().getColor(R.color.cardDel));
                    }
                    // Keeping threeid here lets a later tap unbind without authorizing again.
                    if(infoVo.getWeChatID() != null && !infoVo.getWeChatID().equals("")){
                        isbindwbchat = 1;
                        threeid = infoVo.getWeChatID();
                        bindwebchat.setText("解除绑定");
                        bindwebchat.setTextColor(getResources().getColor(R.color.cardDel));
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }
    @Bind(R.id.bindphone)
    TextView bindphone;
    /**
     * 0/1 flags for phone and WeChat binding. The WeChat tap branch reads them, and they switch to
     * 1 on server data, a bind result or a phone-binding result.
     */
    int isbind=0;
    int isbindwbchat=0;

    @OnClick({R.id.leftback_lin, R.id.bind_phone_re,R.id.profile_login_out ,R.id.bindwebchat, R.id.edit_psw,R.id.set_rel})
    public void onClick(View view) {
         switch (view.getId()) {
            case R.id.leftback_lin:
                finish();
                break;
            case R.id.edit_psw://修改密码
                Intent intente =new Intent(this,EditPswActivityNew.class);
                startActivity(intente);
                break;
             case R.id.set_rel://关于我们
                 Intent intent =new Intent(this,AboutActivity.class);
                 startActivity(intent);
            break;
            case R.id.bind_phone_re:
                Intent intentt =new Intent(this,BindPhoneActivity.class);
                intentt.putExtra("type","set");
                // Tells BindPhoneActivity whether a phone is already bound: "1" if isbind is 1,
                // otherwise "0".
                intentt.putExtra("status",isbind==1?"1":"0");
                // Request code 1 is the only one onActivityResult acts on.
                startActivityForResult(intentt,1);
                break;
            case R.id.bindwebchat:
                // If WeChat is bound, unbinding is allowed only when a phone is bound too;
                // otherwise the user is sent to bind a phone first. If WeChat is not bound,
                // authorization starts.
                if (isbindwbchat == 1) {
                    if (isbind == 1) {
                        // Sends threeid, the same "0" that thirdpartybind uses, and userid. Only
                        // status 0 counts as success, and then the button switches back to its
                        // bind state.
                        ApiService.getHttpService().thirdpartyunbind(threeid, "0", userid, new Callback<ResposeThreeLogin>() {
                            @Override
                            public void success(ResposeThreeLogin resposeThreeLogin, Response response) {
                                if (resposeThreeLogin != null && resposeThreeLogin.getStatus() == 0) {
                                Toast.makeText(Account.this, "操作成功！", Toast.LENGTH_SHORT).show();
                                bindwebchat.setText("绑定微信");
                                bindwebchat.setTextColor(getResources().getColor(R.color.alahgreen));
                                isbindwbchat = 0;
                            } else {
                                Toast.makeText(Account.this, "操作失败！", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            Toast.makeText(Account.this, "操作失败！", Toast.LENGTH_SHORT).show();
                        }
                    });
                }else{
                    Toast.makeText(this, "请先绑定手机号！", Toast.LENGTH_SHORT).show();
                    // Unlike the phone row, this launch sets no "status" extra. It still uses
                    // request code 1, so a RESULT_OK return marks the phone bound.
                    Intent intentt1 = new Intent(this, BindPhoneActivity.class);
                    intentt1.putExtra("type", "set");
                    startActivityForResult(intentt1, 1);
                }
                } else {
                    // Blocks a fast repeat tap, and also any tap while an earlier authorization or
                    // bind has not yet cleared is_onclick.
                    if(User.isFastDoubleClick() || is_onclick == true){
                        return;
                    }
                    is_onclick = true;
                    // The loader stays up until lt.success() or lt.error() runs in one of the
                    // platform or bind callbacks.
                    lt.show();
                    authorize(new Wechat(this));
                }
                break;
            case R.id.profile_login_out://退出
                // Logging out only empties the saved userid and closes this screen; Config.info
                // and ShareSDK state are left as they are.
                PrefInstance.getInstance(this).saveString("userid","");
                finish();
                break;
        }
    }


    /**
     * Registers this activity for the results, turns SSO off with SSOSetting(false), then starts
     * the authorization. Results come back to onComplete, onError or onCancel.
     */
    private void authorize(Platform plat) {
        plat.setPlatformActionListener(this);
        plat.SSOSetting(false);
        plat.authorize();
    }

    /**
     * Handles the messages posted through UIHandler, mostly by showing a toast. The cancel and
     * error cases also fail the loader and clear is_onclick. It always returns false.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch(msg.what) {
            case MSG_USERID_FOUND:
            {
                Toast.makeText(this, R.string.userid_found, Toast.LENGTH_SHORT).show();
            }
            break;
            case MSG_LOGIN:
            {
                String text = getString(R.string.logining, msg.obj);
                Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
                System.out.println("---------------");
            }
            break;
            case MSG_AUTH_CANCEL:
            {
                Toast.makeText(this, R.string.auth_cancel, Toast.LENGTH_SHORT).show();
                System.out.println("-------MSG_AUTH_CANCEL--------");
                lt.error();
                is_onclick =false;
            }
            break;
            case MSG_AUTH_ERROR:
            {
                Toast.makeText(this, R.string.auth_error, Toast.LENGTH_SHORT).show();
                System.out.println("-------MSG_AUTH_ERROR--------");
                lt.error();
                is_onclick =false;

            }
            break;
            case MSG_AUTH_COMPLETE:
            {
                Toast.makeText(this, R.string.auth_complete, Toast.LENGTH_SHORT).show();
                System.out.println("--------MSG_AUTH_COMPLETE-------");
            }
            break;
        }
        return false;
    }

    /**
     * For ACTION_USER_INFOR it posts the complete and login messages first. For any action it then
     * copies the platform db's user id into threeid and asks the server to bind it to userid.
     */
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
            login(platform.getName(), platform.getDb().getUserId(), res);
        }
        threeid = platform.getDb().getUserId();
        ApiService.getHttpService().thirdpartybind(threeid, "0", userid, new Callback<ResposeThreeLogin>() {
            @Override
            public void success(ResposeThreeLogin resposeThreeLogin, Response response) {
                // On status 0 the button switches to its unbind state and isbindwbchat becomes 1.
                // Every outcome clears is_onclick and ends the loader.
                if (resposeThreeLogin != null && resposeThreeLogin.getStatus() == 0) {
                    Toast.makeText(Account.this, "操作成功！", Toast.LENGTH_SHORT).show();
                    bindwebchat.setText("解除绑定");
                    bindwebchat.setTextColor(getResources().getColor(R.color.cardDel));
                    isbindwbchat = 1;
                    is_onclick =false;
                    lt.success();
                } else {
                    Toast.makeText(Account.this, "操作失败！", Toast.LENGTH_SHORT).show();
                    is_onclick =false;
                    lt.error();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(Account.this, "操作失败！", Toast.LENGTH_SHORT).show();
                is_onclick =false;
                lt.error();
            }
        });
    }
    @Override
    public void onError(Platform platform, int action, Throwable t) {
        // A message is posted only for ACTION_USER_INFOR, but the flag and loader are reset for
        // any action so the button works again.
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
        }
        // 平台回调不在主线程，回到主线程再改标志和加载框
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                is_onclick =false;
                lt.error();
            }
        });
        t.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // Same reset as onError, so a cancelled authorization also frees the WeChat button.
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                is_onclick =false;
                lt.error();
            }
        });
    }
    /**
     * Posts MSG_LOGIN with the platform name as obj, which handleMessage puts into
     * R.string.logining. The userId and userInfo arguments are not read.
     */
    private void login(String plat, String userId, HashMap<String, Object> userInfo) {
        Message msg = new Message();
        msg.what = MSG_LOGIN;
        msg.obj = plat;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with RESULT_OK marks the phone as bound; any other result leaves isbind
        // and the label unchanged.
        if (requestCode==1){
            if (resultCode==RESULT_OK){
                bindphone.setText("已绑定");
                isbind=1;
                bindphone.setTextColor(getResources().getColor(R.color.cardDel));
            }
        }
    }
}
