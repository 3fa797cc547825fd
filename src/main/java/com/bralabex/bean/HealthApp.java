/*
 * Sets up process-wide services once, when the application process starts, and opens the RongIM
 * chat session if a login token is stored. onCreate first records the instance for getInstance. It
 * then configures the image loader, the HTTP service, LitePal, RongIM and Umeng analytics. If
 * preferences hold a non-empty "token", it connects to chat, registers the message listeners, the
 * custom message types and their templates, and swaps the default extension module. It also fetches
 * the user profile to fill Config.username and the chat user-info cache. Without a stored token,
 * none of the chat registration in this class runs.
 */
package com.bralabex.bean;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.umeng.analytics.MobclickAgent;
import com.bralabex.apiservice.ApiService;
import com.bralabex.receive.MyConversationBehaviorListener;
import com.bralabex.receive.MyConversationListBehaviorListener;
import com.bralabex.receive.MyReceiveMessageListener;
import com.bralabex.rongyunui.MyExtensionModule;
import com.bralabex.ui.chatmyui.CustomizeMessageItemProvider;
import com.bralabex.ui.chatmyui.CustomizeMessageItemProviderOld;
import com.bralabex.ui.chatmyui.OrderMessageItemProvider;
import com.bralabex.util.PrefInstance;
import com.bralabex.vo.InfoResposeVo;
import com.bralabex.vo.customMsg;
import com.bralabex.vo.customMsgandroidold;
import com.bralabex.vo.OrderMsg;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.List;

import org.litepal.LitePalApplication;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class HealthApp extends Application {

	/**
	 * Assigned first in onCreate, so getInstance returns null only before the Application object
	 * has been created.
	 */
	public static HealthApp mInstance = null;



    @Override
    public void onCreate() {

        super.onCreate();
        mInstance = this;
        // Configured here so that ImageLoader.getInstance() is ready before any screen asks it to
        // display an image.
        initImageLoader(getApplicationContext());
        ApiService.getInstance().initHttpService();
        LitePalApplication.initialize(this);
        // RongIM.init has to come before connect and the listener registrations below, which all
        // use the initialized client.
        RongIM.init(this);
        MobclickAgent.setDebugMode(true);

        String stocken= PrefInstance.getInstance(getApplicationContext()).getString("token","");
        // The empty default means a missing token skips the whole chat block.
        if(stocken !=null && !stocken.equals("") ) {
            // connect is asynchronous; the registrations below run immediately, without waiting
            // for its callback.
            connect(stocken);
            RongIM.setOnReceiveMessageListener(new MyReceiveMessageListener(this));
            RongIM.registerMessageType(customMsg.class);
            RongIM.registerMessageType(OrderMsg.class);
            RongIM.registerMessageType(customMsgandroidold.class);
            RongIM.registerMessageTemplate(new CustomizeMessageItemProvider());
            RongIM.registerMessageTemplate(new OrderMessageItemProvider());
            RongIM.registerMessageTemplate(new CustomizeMessageItemProviderOld());
            RongIM.setConversationListBehaviorListener(new MyConversationListBehaviorListener());
            RongIM.setConversationBehaviorListener(new MyConversationBehaviorListener());
            setMyExtensionModule();
            // Requests the profile of the stored "userid". On success it fills Config.username and
            // refreshes RongIM's cached UserInfo, so chat shows the current name and avatar. On
            // failure nothing happens, and Config.username keeps its previous value.
            ApiService.getHttpService().getinfo(PrefInstance.getInstance(getApplicationContext()).getString("userid",""), new Callback<InfoResposeVo>() {
                @Override
                public void success(InfoResposeVo infoResposeVo, Response response) {
                    // Both datas and tourist are checked, so a response missing either one changes
                    // nothing.
                    if (infoResposeVo.getDatas() != null&&infoResposeVo.getDatas().getTourist()!=null) {
                        // Concatenating with "" turns the id into the String that UserInfo takes.
                        String uid = "" + infoResposeVo.getDatas().getTourist().getUserID();
                        String name = infoResposeVo.getDatas().getTourist().getUserName();
                        String avaimg = infoResposeVo.getDatas().getTourist().getAvatarPicURL();
                        Config.username=name;

                        // The avatar URI is Config.imgUrl followed by the relative path, so a path
                        // "b.png" yields imgUrl + "b.png".
                        RongIM.getInstance().refreshUserInfoCache(new UserInfo(uid, name, Uri.parse(Config.imgUrl+avaimg)));
                    }
                }

                @Override
                public void failure(RetrofitError error) {

                }
            });
        }
    }

    /**
     * Results are only logged: onSuccess logs the user id and onError logs the error code.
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

                }

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

                Log.e("MainActivity", "——onError— -" + errorCode);
            }
        });

    }
    public static HealthApp getInstance() {
		return mInstance;
	}
    /**
     * Images are scaled exactly to the target size, stretching if needed, and cached in memory and
     * on disk. EXIF orientation is applied. They are decoded as RGB_565, two bytes per pixel
     * instead of ARGB_8888's four, which halves bitmap memory.
     */
    public static void initImageLoader(Context context) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        // Loader threads run two steps below normal priority, so decoding competes less with the
        // UI. Only one size of each image is kept in memory. Disk files are named by the MD5 of
        // the image URI. The newest request loads first, which suits fast-scrolling lists. The
        // disk cache is capped at 10 files.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context)
                .defaultDisplayImageOptions(options)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .discCacheFileCount(10)
                .build();

        ImageLoader.getInstance().init(config);
    }

    /**
     * Swaps in MyExtensionModule only by replacing the first DefaultExtensionModule found. If the
     * list is null or holds no default module, nothing is registered.
     */
    public void setMyExtensionModule() {

        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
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


}
