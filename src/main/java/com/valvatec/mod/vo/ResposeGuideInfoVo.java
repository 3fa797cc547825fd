/*
 * Carries only the Guider in datas and keeps no status or error code.
 */
package com.valvatec.mod.vo;

/**
 * Reply of getGuiderDetail.
 */
public class ResposeGuideInfoVo {
    private Guider datas;

    public Guider getDatas() {
        return datas;
    }
}
