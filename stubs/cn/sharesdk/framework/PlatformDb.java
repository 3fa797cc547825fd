// Stand-in for ShareSDK's cn.sharesdk.framework.PlatformDb, the signed-in account's details.
// Sign-in never succeeds in this build (see Platform), so no account is held and every value is null.
package cn.sharesdk.framework;

public class PlatformDb {
    public String get(String key) {
        return null;
    }

    public String getUserId() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public String getUserGender() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }
}
