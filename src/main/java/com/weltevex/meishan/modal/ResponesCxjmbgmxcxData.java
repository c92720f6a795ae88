/*
 * Models a response with CODE, INFO and a list of DATA rows, each row a flat group of coded text
 * fields with no labels or logic of their own. Getters and setters only read and overwrite fields
 * and return the held list and strings directly. Edits made to the returned list therefore change
 * this instance.
 */
package com.weltevex.meishan.modal;

import java.util.List;

public class ResponesCxjmbgmxcxData extends BaseModel{

    public String CODE;
    public String INFO;
    /**
     * This stays null when not set, so iterate over it only after a null check.
     */
    public List<DATA> DATA;

    public String getCODE() {
        return CODE;
    }

    public List<DATA> getDATA() {
        return DATA;
    }

    public String getINFO() {
        return INFO;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public void setDATA(List<DATA> DATA) {
        this.DATA = DATA;
    }

    public void setINFO(String INFO) {
        this.INFO = INFO;
    }

    /**
     * This is a separate nested class from the DATA rows of the other response types, even though
     * names such as aac001 and aae140 repeat. Rows from one response cannot be put into another
     * response's list.
     */
    public static class DATA extends BaseModel {

        public String aaa027;
        public String aac001;
        public String aae002;
        public String aae003;
        public String aae058;
        public String aae140;
        public String aae228;
        public String aae229;
        public String aae341;
        public String aaz116;
        /**
         * Every field in this row is a String, so numeric or date values arrive and leave as text
         * and the caller must parse them.
         */
        public String yad003;

        public String getAaa027() {
            return aaa027;
        }

        public String getAac001() {
            return aac001;
        }

        public String getAae002() {
            return aae002;
        }

        public String getAae003() {
            return aae003;
        }

        public String getAae058() {
            return aae058;
        }

        public String getAae140() {
            return aae140;
        }

        public String getAae228() {
            return aae228;
        }

        public String getAae229() {
            return aae229;
        }

        public String getAae341() {
            return aae341;
        }

        public String getAaz116() {
            return aaz116;
        }

        public String getYad003() {
            return yad003;
        }

        public void setAaa027(String aaa027) {
            this.aaa027 = aaa027;
        }

        public void setAac001(String aac001) {
            this.aac001 = aac001;
        }

        public void setAae002(String aae002) {
            this.aae002 = aae002;
        }

        public void setAae003(String aae003) {
            this.aae003 = aae003;
        }

        public void setAae058(String aae058) {
            this.aae058 = aae058;
        }

        public void setAae140(String aae140) {
            this.aae140 = aae140;
        }

        public void setAae228(String aae228) {
            this.aae228 = aae228;
        }

        public void setAae229(String aae229) {
            this.aae229 = aae229;
        }

        public void setAae341(String aae341) {
            this.aae341 = aae341;
        }

        public void setAaz116(String aaz116) {
            this.aaz116 = aaz116;
        }

        public void setYad003(String yad003) {
            this.yad003 = yad003;
        }
    }
}
