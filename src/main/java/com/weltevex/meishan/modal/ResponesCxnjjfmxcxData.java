/*
 * Holds a reply with a CODE string, an INFO string and a list of DATA rows whose thirteen fields
 * are all strings. Both classes extend BaseModel. Each public field has a getter and setter that
 * pass the value straight through, so reading the field directly or through its getter gives the
 * same result.
 */
package com.weltevex.meishan.modal;

import java.util.List;

public class ResponesCxnjjfmxcxData extends BaseModel {

    public String CODE;
    public String INFO;
    /**
     * The element type DATA resolves to the nested class below. Java lets the field share that
     * name because type and variable names live in separate namespaces. The list stays null until
     * set, so callers must check it before iterating.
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
        // Keeps the caller's list reference rather than a copy, so later changes to that list show
        // up through getDATA.
        this.DATA = DATA;
    }

    /**
     * Values are stored exactly as given, with no parsing. A caller that needs a number from any
     * of these strings must convert it and handle bad input itself.
     */
    public static class DATA extends BaseModel{
        public String aaa041;
        public String aaa042;
        public String aab001;
        public String aab004;
        public String aac001;
        public String aae002;
        public String aae143;
        public String aic020;
        public String aic024;
        public String dwjfje;
        public String dwjfrq;
        public String grjfje;
        public String yic486;

        /**
         * Under JavaBeans decapitalisation, getAaa041 maps back to the property name aaa041
         * because the second letter is lower case. Renaming either the field or the getter changes
         * that name.
         */
        public String getAaa041() {
            return aaa041;
        }

        public String getAaa042() {
            return aaa042;
        }

        public String getAab001() {
            return aab001;
        }

        public String getAab004() {
            return aab004;
        }

        public String getAac001() {
            return aac001;
        }

        public String getAae002() {
            return aae002;
        }

        public String getAae143() {
            return aae143;
        }

        public String getAic020() {
            return aic020;
        }

        public String getAic024() {
            return aic024;
        }

        public String getDwjfje() {
            return dwjfje;
        }

        public String getDwjfrq() {
            return dwjfrq;
        }

        public String getGrjfje() {
            return grjfje;
        }

        public String getYic486() {
            return yic486;
        }

        public void setAaa041(String aaa041) {
            this.aaa041 = aaa041;
        }

        public void setAaa042(String aaa042) {
            this.aaa042 = aaa042;
        }

        public void setAab001(String aab001) {
            this.aab001 = aab001;
        }

        public void setAab004(String aab004) {
            this.aab004 = aab004;
        }

        public void setAac001(String aac001) {
            this.aac001 = aac001;
        }

        public void setAae002(String aae002) {
            this.aae002 = aae002;
        }

        public void setAae143(String aae143) {
            this.aae143 = aae143;
        }

        public void setAic020(String aic020) {
            this.aic020 = aic020;
        }

        public void setAic024(String aic024) {
            this.aic024 = aic024;
        }

        public void setDwjfje(String dwjfje) {
            this.dwjfje = dwjfje;
        }

        public void setDwjfrq(String dwjfrq) {
            this.dwjfrq = dwjfrq;
        }

        public void setGrjfje(String grjfje) {
            this.grjfje = grjfje;
        }

        public void setYic486(String yic486) {
            this.yic486 = yic486;
        }
    }
}
