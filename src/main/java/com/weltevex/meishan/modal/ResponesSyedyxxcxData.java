/*
 * Carries the unemployment-benefit query answer: CODE and INFO as text, and DATA as a list of
 * nested records. Each record holds nine text values as public fields with getters and setters.
 * Periods, counts and money all stay strings, so any arithmetic or date handling happens in the
 * caller. Unset fields and an unset list stay null.
 */
package com.weltevex.meishan.modal;

import java.util.List;

/**
 * 失业保险待遇信息查询 (API_CX_SYEBXDYXX): CODE, INFO and the list of benefit records.
 */
public class ResponesSyedyxxcxData extends BaseModel {

    public String CODE;
    public String INFO;
    /**
     * The field and its element type are both called DATA, which Java allows because type and
     * field names are kept apart. The list is null until it is set.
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

        public String AJC090;//待遇类型
        /**
         * The start and end year-months are text. Working out a length from them means parsing
         * both first, because subtracting the strings is not possible.
         */
        public String DYXXKSNY;//待遇享受开始年月
        public String DYXXZZNY;//待遇享受终止年月
        /**
         * The month count is text, so it needs Integer.parseInt before any arithmetic. For
         * example, "6" months at a YFSYJ of "1500" comes to 9000 only after both values are
         * parsed.
         */
        public String YFDYYS;//应发待遇月数
        public String DYFFZT;//待遇发放状态
        public String YFSYJ;//月发失业金
        /**
         * AAE133 and AAE195 are passed through as received.
         */
        public String AAE133;
        public String AAE195;
        public String AAE010;//银行账号

        public String getAJC090() {
            return AJC090;
        }

        public String getDYXXKSNY() {
            return DYXXKSNY;
        }

        public String getDYXXZZNY() {
            return DYXXZZNY;
        }

        public String getYFDYYS() {
            return YFDYYS;
        }

        public String getDYFFZT() {
            return DYFFZT;
        }

        public String getYFSYJ() {
            return YFSYJ;
        }

        public String getAAE133() {
            return AAE133;
        }

        public String getAAE195() {
            return AAE195;
        }

        public String getAAE010() {
            return AAE010;
        }

        public void setAJC090(String AJC090) {
            this.AJC090 = AJC090;
        }

        public void setDYXXKSNY(String DYXXKSNY) {
            this.DYXXKSNY = DYXXKSNY;
        }

        public void setDYXXZZNY(String DYXXZZNY) {
            this.DYXXZZNY = DYXXZZNY;
        }

        public void setYFDYYS(String YFDYYS) {
            this.YFDYYS = YFDYYS;
        }

        public void setDYFFZT(String DYFFZT) {
            this.DYFFZT = DYFFZT;
        }

        public void setYFSYJ(String YFSYJ) {
            this.YFSYJ = YFSYJ;
        }

        public void setAAE133(String AAE133) {
            this.AAE133 = AAE133;
        }

        public void setAAE195(String AAE195) {
            this.AAE195 = AAE195;
        }

        public void setAAE010(String AAE010) {
            this.AAE010 = AAE010;
        }
    }
}
