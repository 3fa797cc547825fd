// Stand-in for ShareSDK's WeChat platform cn.sharesdk.wechat.friends.Wechat (sign-in, share to a
// chat); like every Platform here it reports its actions as unavailable.
package cn.sharesdk.wechat.friends;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    public Wechat(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
