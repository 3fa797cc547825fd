package com.bralabex.vo;

/**
 * Reply of getinfo: the details of a tourist user.
 */
public class InfoResposeVo {
    private Datas datas;

    public Datas getDatas() {
        return datas;
    }

    /**
     * Holds the tourist.
     */
    public static class Datas {
        private Tourist tourist;

        public Tourist getTourist() {
            return tourist;
        }
    }

    /**
     * A tourist user: id, nickname and avatar path (relative to Config.imgUrl).
     */
    public static class Tourist {
        private Long userID;
        private String userName;
        private String avatarPicURL;

        public Long getUserID() {
            return userID;
        }

        public String getUserName() {
            return userName;
        }

        public String getAvatarPicURL() {
            return avatarPicURL;
        }
    }
}
