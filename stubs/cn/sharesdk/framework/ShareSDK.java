// Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK (WeChat sign-in and share). No WeChat
// client or service is reachable from this build: the platforms it hands out report every
// sign-in and share as failed (see Platform).
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    public static void initSDK(Context context) {
    }

    /** The platform of that name (Wechat.NAME or WechatMoments.NAME), or null for another name. */
    public static Platform getPlatform(Context context, String name) {
        if (Wechat.NAME.equals(name)) return new Wechat(context);
        if (WechatMoments.NAME.equals(name)) return new WechatMoments(context);
        return null;
    }
}
