/*
 * Carries two text values, action and tid, as public fields whose plain getters and setters store
 * and return them unchanged.
 */
package com.weltevex.meishan.modal;

public class PayHeadData extends BaseModel {
    public String action;
    public String tid;

    public String getAction() {
        return action;
    }

    public String getTid() {
        return tid;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
}
