package com.bralabex.vo;

/**
 * Reply of getregionkey: the version number of the region data.
 */
public class ResponseCountryKey {
    private Datas datas;

    public Datas getDatas() {
        return datas;
    }

    /**
     * Holds the region key.
     */
    public static class Datas {
        private int regionKey;

        public int getRegionKey() {
            return regionKey;
        }
    }
}
