/*
 * Reply of getGuideInfoList: the guides that serve one plan, each with the services (cars) they
 * offer for it. The lower-case class name is the one its caller imports.
 */
package com.bralabex.vo;

import java.util.List;

public class getGuideInfoList {
    private int status;
    private Datas datas;

    public int getStatus() {
        return status;
    }

    public Datas getDatas() {
        return datas;
    }

    public static class Datas {
        private List<GuideInfoListItem> guideInfoList;

        public List<GuideInfoListItem> getGuideInfoList() {
            return guideInfoList;
        }
    }
}
