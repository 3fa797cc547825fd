// Stand-in for ShareSDK's WeChat Moments platform cn.sharesdk.wechat.moments.WechatMoments (share
// to Moments); like every Platform here it reports its actions as unavailable.
package cn.sharesdk.wechat.moments;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    public WechatMoments(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
