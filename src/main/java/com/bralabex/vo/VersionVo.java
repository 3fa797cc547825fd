package com.bralabex.vo;

/**
 * A client version: versionID is the version code as text, versionURL the package,
 * forced 1 when the update is compulsory.
 */
public class VersionVo {
    private String versionID;
    private String versionURL;
    private int forced;

    public String getVersionID() {
        return versionID;
    }

    public String getVersionURL() {
        return versionURL;
    }

    public int getForced() {
        return forced;
    }
}
