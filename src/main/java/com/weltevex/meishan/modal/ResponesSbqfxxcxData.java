/*
 * Carries the arrears-query answer as public fields with getters and setters: CODE and INFO as
 * text, and DATA as a list of nested records. Those records keep four text values each, with no
 * parsing or checks. Callers read the list and its records directly, and anything the answer did
 * not set stays null.
 */
package com.weltevex.meishan.modal;

import java.util.List;

/**
 * 社保欠费信息查询 (API_CX_SBQFXX): CODE, INFO and the list of arrears records.
 */
public class ResponesSbqfxxcxData extends BaseModel {

    public String CODE;
    public String INFO;
    /**
     * List<DATA> names the nested class and DATA names the field. The list is null, not empty,
     * until something sets it, so check for null before looping over it.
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
     * One arrears record, all values text.
     */
    public static class DATA extends BaseModel {

        public String AAE140;//险种类型
        public String AAE002;//费款所属期
        /**
         * AAC123 and AAC127 are kept as received text, like the labelled fields above.
         */
        public String AAC123;
        public String AAC127;

        public String getAAE140() {
            return AAE140;
        }

        public String getAAE002() {
            return AAE002;
        }

        public String getAAC123() {
            return AAC123;
        }

        public String getAAC127() {
            return AAC127;
        }

        public void setAAE140(String AAE140) {
            this.AAE140 = AAE140;
        }

        public void setAAE002(String AAE002) {
            this.AAE002 = AAE002;
        }

        public void setAAC123(String AAC123) {
            this.AAC123 = AAC123;
        }

        public void setAAC127(String AAC127) {
            this.AAC127 = AAC127;
        }
    }
}
