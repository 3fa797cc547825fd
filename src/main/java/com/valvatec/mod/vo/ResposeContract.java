package com.valvatec.mod.vo;

/**
 * Reply of getContract (the current cooperation contract) and getContractSnap (the copy a guide
 * signed; datas is null when the guide has signed none).
 */
public class ResposeContract {
    private int errcode;
    private int status;
    private Datas datas;

    public int getErrcode() {
        return errcode;
    }

    public int getStatus() {
        return status;
    }

    public Datas getDatas() {
        return datas;
    }

    public static class Datas {
        private Long contractID;
        private String contractContent;

        public Long getContractID() {
            return contractID;
        }

        public String getContractContent() {
            return contractContent;
        }
    }
}
