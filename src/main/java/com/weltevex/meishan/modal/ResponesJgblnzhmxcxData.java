/*
 * Holds the answer of the yearly account-detail query: CODE and INFO come back as text, and DATA
 * holds one row per year.
 */
package com.weltevex.meishan.modal;

import java.util.List;

/**
 * 机关事业单位养老保险 / 职业年金历年账户明细 (API_CX_JGBLNZHMX): CODE, INFO and the yearly rows.
 */
public class ResponesJgblnzhmxcxData extends BaseModel {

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
     * One year of the account. DycxAdapter formats aae001 as a date.
     */
    public static class DATA extends BaseModel {

        /**
         * Every value, including month counts and amounts, is a String, so sums or comparisons
         * need parsing first.
         */
        public String aae001;//年度
        public String jfys;//缴费月数
        public String dwjfyzh;//单位缴费划入账户
        public String grjfhzh;//个人缴费划入账户
        public String aae240;//账户余额

        public String getAae001() {
            return aae001;
        }

        public String getJfys() {
            return jfys;
        }

        public String getDwjfyzh() {
            return dwjfyzh;
        }

        public String getGrjfhzh() {
            return grjfhzh;
        }

        public String getAae240() {
            return aae240;
        }

        public void setAae001(String aae001) {
            this.aae001 = aae001;
        }

        public void setJfys(String jfys) {
            this.jfys = jfys;
        }

        public void setDwjfyzh(String dwjfyzh) {
            this.dwjfyzh = dwjfyzh;
        }

        public void setGrjfhzh(String grjfhzh) {
            this.grjfhzh = grjfhzh;
        }

        public void setAae240(String aae240) {
            this.aae240 = aae240;
        }
    }
}
