/*
 * Holds the answer of the pension payout-detail query: CODE and INFO come back as text, and DATA
 * holds one row per payout.
 */
package com.weltevex.meishan.modal;

import java.util.List;

/**
 * 机关事业单位养老金发放明细 (API_CX_JGBYLJFFMX): CODE, INFO and the payout rows.
 */
public class ResponesJgbyljffmxcxData extends BaseModel {

    /**
     * CODE and INFO are kept as received text; this class does not check them.
     */
    public String CODE;
    public String INFO;
    /**
     * The list type is the nested DATA class, even though the field has the same name.
     */
    public List<DATA> DATA;

    public String getCODE() {
        return CODE;
    }

    public String getINFO() {
        return INFO;
    }

    public List<DATA> getDATA() {
        return DATA;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public void setINFO(String INFO) {
        this.INFO = INFO;
    }

    public void setDATA(List<DATA> DATA) {
        this.DATA = DATA;
    }

    /**
     * One payout row, all values text; aae003 is formatted as a date by the adapter.
     */
    public static class DATA extends BaseModel {

        /**
         * All five values are Strings, including the amount, so any arithmetic needs parsing
         * first.
         */
        public String aae003;//发放年月
        public String aic142;//发放类型
        public String aae036;//发放金额
        public String aab001;//发放机构
        public String yab003;//经办机构

        public String getAae003() {
            return aae003;
        }

        public String getAic142() {
            return aic142;
        }

        public String getAae036() {
            return aae036;
        }

        public String getAab001() {
            return aab001;
        }

        public String getYab003() {
            return yab003;
        }

        public void setAae003(String aae003) {
            this.aae003 = aae003;
        }

        public void setAic142(String aic142) {
            this.aic142 = aic142;
        }

        public void setAae036(String aae036) {
            this.aae036 = aae036;
        }

        public void setAab001(String aab001) {
            this.aab001 = aab001;
        }

        public void setYab003(String yab003) {
            this.yab003 = yab003;
        }
    }
}
