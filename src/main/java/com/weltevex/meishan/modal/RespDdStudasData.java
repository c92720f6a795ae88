/*
 * Models a response with CODE, INFO and a payState string at the top level, plus one nested DATA
 * object holding a payment amount and a settling time. All of these are text with plain getters
 * and setters.
 */
package com.weltevex.meishan.modal;

public class RespDdStudasData extends BaseModel {
    public String CODE;
    public String INFO;
    public String payState;
    /**
     * This is a single object, not a list, and it stays null until set, so a caller must check it
     * before reading paymentAmount.
     */
    public DATA DATA;

    public String getCODE() {
        return CODE;
    }

    public DATA getDATA() {
        return DATA;
    }

    public String getINFO() {
        return INFO;
    }

    public String getPayState() {
        return payState;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public void setDATA(DATA DATA) {
        this.DATA = DATA;
    }

    public void setINFO(String INFO) {
        this.INFO = INFO;
    }

    public void setPayState(String payState) {
        this.payState = payState;
    }

    public static class DATA extends BaseModel {

        /**
         * This is stored as text, so any sum or comparison needs the caller to parse it.
         */
        public String paymentAmount;
        public String settlingTime;

        public String getPaymentAmount() {
            return paymentAmount;
        }

        public String getSettlingTime() {
            return settlingTime;
        }

        public void setPaymentAmount(String paymentAmount) {
            this.paymentAmount = paymentAmount;
        }

        public void setSettlingTime(String settlingTime) {
            this.settlingTime = settlingTime;
        }
    }
}
