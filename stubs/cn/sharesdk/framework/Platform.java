// Stand-in for ShareSDK's cn.sharesdk.framework.Platform. No WeChat client or service is reachable
// from this build, so authorize() and share() end in the listener's onError, posted to the main
// thread, with an IllegalStateException "<name> is not available in this build". authorize() is
// the sign-in that also fetches the user's details, so it reports under ACTION_USER_INFOR.
package cn.sharesdk.framework;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_WEBPAGE = 4;

    protected final Context context;
    private PlatformActionListener listener;
    private final PlatformDb db = new PlatformDb();

    protected Platform(Context context) {
        this.context = context;
    }

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Chooses between the client's single sign-on and a web page; there is neither here. */
    public void SSOSetting(boolean disabled) {
    }

    public void authorize() {
        fail(ACTION_USER_INFOR);
    }

    public void share(ShareParams params) {
        fail(ACTION_SHARE);
    }

    private void fail(final int action) {
        final PlatformActionListener l = listener;
        if (l == null) return;
        final Throwable t = new IllegalStateException(getName() + " is not available in this build");
        new Handler(Looper.getMainLooper()).post(() -> l.onError(Platform.this, action, t));
    }

    /** What to share: a title, text, link, share type and an image (URL or bitmap). */
    public static class ShareParams {
        private String title, text, url, imageUrl;
        private int shareType;
        private Bitmap imageData;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }
    }
}
