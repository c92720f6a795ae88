/*
 * Carries the maternity-benefit query answer: CODE and INFO as text, and DATA as a list of nested
 * records. Each record keeps nine values as public String fields with getters and setters. Nothing
 * here converts, validates or formats them, so dates, amounts and states arrive exactly as sent.
 * Any field left unset stays null.
 */
package com.weltevex.meishan.modal;

import java.util.List;

/**
 * 生育保险待遇信息查询 (API_CX_SYBXDYXX): CODE, INFO and the list of benefit records.
 */
public class ResponesSydyxxcxData extends BaseModel {

    public String CODE;
    public String INFO;
    /**
     * DATA names both the field and its element type; this is legal Java because type and variable
     * names are kept apart. The list is null until it is set.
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
     * One benefit record. Every value is text as received; DycxAdapter masks AAE010 itself.
     */
    public static class DATA extends BaseModel {

        /**
         * The date is plain text, so any ordering or reformatting needs it to be parsed first.
         */
        public String SYRQ;//生育日期
        public String DYFFZT;//待遇发放状态
        public String DYFFFS;//待遇发放方式
        public String BLSYDYSHRQ;//办理生育待遇审核日期
        public String AAE195;
        public String AAE133;
        public String AAE010;//银行账号
        /**
         * The amount is text, not a number. Sums or comparisons need a parse such as new
         * BigDecimal(FFJE), and that parse fails on null or empty text.
         */
        public String FFJE;//发放金额
        /**
         * AAE195, AAE133 and AAB004 are stored and returned unchanged, with no meaning applied
         * here.
         */
        public String AAB004;

        public String getSYRQ() {
            return SYRQ;
        }

        public String getDYFFZT() {
            return DYFFZT;
        }

        public String getDYFFFS() {
            return DYFFFS;
        }

        public String getBLSYDYSHRQ() {
            return BLSYDYSHRQ;
        }

        public String getAAE195() {
            return AAE195;
        }

        public String getAAE133() {
            return AAE133;
        }

        public String getAAE010() {
            return AAE010;
        }

        public String getFFJE() {
            return FFJE;
        }

        public String getAAB004() {
            return AAB004;
        }

        public void setSYRQ(String SYRQ) {
            this.SYRQ = SYRQ;
        }

        public void setDYFFZT(String DYFFZT) {
            this.DYFFZT = DYFFZT;
        }

        public void setDYFFFS(String DYFFFS) {
            this.DYFFFS = DYFFFS;
        }

        public void setBLSYDYSHRQ(String BLSYDYSHRQ) {
            this.BLSYDYSHRQ = BLSYDYSHRQ;
        }

        public void setAAE195(String AAE195) {
            this.AAE195 = AAE195;
        }

        public void setAAE133(String AAE133) {
            this.AAE133 = AAE133;
        }

        public void setAAE010(String AAE010) {
            this.AAE010 = AAE010;
        }

        public void setFFJE(String FFJE) {
            this.FFJE = FFJE;
        }

        public void setAAB004(String AAB004) {
            this.AAB004 = AAB004;
        }
    }
}
