package com.bralabex.vo;

/**
 * Reply of getAndroidClientVersionInfo.
 */
public class VersionResposeVo {
    private Datas datas;

    public Datas getDatas() {
        return datas;
    }

    /**
     * Holds the newest client version.
     */
    public static class Datas {
        private VersionVo clientVersionInfo;

        public VersionVo getClientVersionInfo() {
            return clientVersionInfo;
        }
    }
}
