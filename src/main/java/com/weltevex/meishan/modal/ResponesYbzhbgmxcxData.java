/*
 * Carries the medical-account change answer for two queries, income and expense, in one shape:
 * CODE and INFO as text, and DATA as a list of rows. Each row has both sets of fields, and a given
 * query fills only its own set, leaving the other null or, for the int, 0. All values except
 * AAE002 stay as received text for callers to format or parse.
 */
package com.weltevex.meishan.modal;

import java.util.List;

/**
 * 医保个人账户变更明细 (API_USER_YBZHMXCX_SR / _ZC): CODE, INFO and the income or expense rows.
 */
public class ResponesYbzhbgmxcxData extends BaseModel {

    public String CODE;
    public String INFO;
    /**
     * The list and its element type are both named DATA. The list is null until it is set.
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
     * Income rows use AAE002 to FKKM, expense rows HKQZHJE to YYJGMC. AAE002 is an int and reads 0 when not sent.
     */
    public static class DATA extends BaseModel {

        /**
         * As an int, the year and month come apart with arithmetic: 202401 / 100 gives 2024 and
         * 202401 % 100 gives 1. A value of 0 means the row had none.
         */
        public int AAE002;//年月 (a number, e.g. 202401)
        public String JZLX;//记账类型
        /**
         * The amount is text, so totals need a parse such as new BigDecimal(JZJE) first.
         */
        public String JZJE;//记账金额
        public String CAE128;//记账日期
        public String FKKM;//费款科目
        /**
         * The expense fields from here on are all text. The balance before a swipe minus the
         * account payment should give the balance after, but nothing here checks that.
         */
        public String HKQZHJE;//划卡前账户金额
        public String HKXFRQ;//划卡消费日期
        public String BCXFZE;//本次消费总额
        public String ZHZFJE;//账户支付金额
        public String HKHZHYE;//划卡后账户余额
        public String YYJGMC;//医药机构名称

        public int getAAE002() {
            return AAE002;
        }

        public String getJZLX() {
            return JZLX;
        }

        public String getJZJE() {
            return JZJE;
        }

        public String getCAE128() {
            return CAE128;
        }

        public String getFKKM() {
            return FKKM;
        }

        public String getHKQZHJE() {
            return HKQZHJE;
        }

        public String getHKXFRQ() {
            return HKXFRQ;
        }

        public String getBCXFZE() {
            return BCXFZE;
        }

        public String getZHZFJE() {
            return ZHZFJE;
        }

        public String getHKHZHYE() {
            return HKHZHYE;
        }

        public String getYYJGMC() {
            return YYJGMC;
        }

        public void setAAE002(int AAE002) {
            this.AAE002 = AAE002;
        }

        public void setJZLX(String JZLX) {
            this.JZLX = JZLX;
        }

        public void setJZJE(String JZJE) {
            this.JZJE = JZJE;
        }

        public void setCAE128(String CAE128) {
            this.CAE128 = CAE128;
        }

        public void setFKKM(String FKKM) {
            this.FKKM = FKKM;
        }

        public void setHKQZHJE(String HKQZHJE) {
            this.HKQZHJE = HKQZHJE;
        }

        public void setHKXFRQ(String HKXFRQ) {
            this.HKXFRQ = HKXFRQ;
        }

        public void setBCXFZE(String BCXFZE) {
            this.BCXFZE = BCXFZE;
        }

        public void setZHZFJE(String ZHZFJE) {
            this.ZHZFJE = ZHZFJE;
        }

        public void setHKHZHYE(String HKHZHYE) {
            this.HKHZHYE = HKHZHYE;
        }

        public void setYYJGMC(String YYJGMC) {
            this.YYJGMC = YYJGMC;
        }
    }
}
