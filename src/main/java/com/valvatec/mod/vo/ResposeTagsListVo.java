/*
 * Reply envelope of the label list: status, errcode and msg, with the labels one level down in
 * Datas as ShowBean key and text pairs.
 */
package com.valvatec.mod.vo;

import java.util.List;

/**
 * Answer of getClassifyLabels: the labels a spot type can carry.
 */
public class ResposeTagsListVo {
    private int status;
    private int errcode;
    private String msg;
    private Datas datas;

    public int getStatus() {
        return status;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getMsg() {
        return msg;
    }

    public Datas getDatas() {
        return datas;
    }

    public static class Datas {
        /**
         * Stays null unless filled, so iterating it without a check can throw.
         */
        private List<ShowBean> classifyList;

        public List<ShowBean> getClassifyList() {
            return classifyList;
        }
    }
}
