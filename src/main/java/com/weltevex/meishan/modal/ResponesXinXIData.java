/*
 * Holds only the answer's CODE and INFO text, with a getter and setter for each; no DATA field is
 * kept.
 */
package com.weltevex.meishan.modal;

/**
 * 社保卡信息查询 (API_SBK_XINXICX) answer. No screen reads its body.
 */
public class ResponesXinXIData extends BaseModel {

    public String CODE;
    public String INFO;

    public String getCODE() {
        return CODE;
    }

    public String getINFO() {
        return INFO;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public void setINFO(String INFO) {
        this.INFO = INFO;
    }
}
