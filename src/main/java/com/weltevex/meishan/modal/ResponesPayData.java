/*
 * Holds the pay-order answer as plain public fields: CODE and INFO are text, and DATA is a nested
 * object whose only value is tn. Each field has a matching getter and setter, and any field not
 * set stays null.
 */
package com.weltevex.meishan.modal;

/**
 * 支付（银联下单）返回：DATA.tn 为银联交易流水号
 */
public class ResponesPayData extends BaseModel {
    public String CODE;
    public String INFO;
    /**
     * The field and its nested type share the name DATA. Java keeps type and variable names apart,
     * so DATA DATA means a field of the nested class.
     */
    public DATA DATA;

    public String getCODE() {
        return CODE;
    }

    public String getINFO() {
        return INFO;
    }

    public DATA getDATA() {
        return DATA;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public void setINFO(String INFO) {
        this.INFO = INFO;
    }

    public void setDATA(DATA DATA) {
        this.DATA = DATA;
    }

    public static class DATA extends BaseModel {
        public String tn;

        public String getTn() {
            return tn;
        }

        public void setTn(String tn) {
            this.tn = tn;
        }
    }
}
