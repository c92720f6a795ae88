/*
 * Models a response with CODE, INFO and a list of DATA rows. Each row is a labelled set of text
 * fields covering identifiers, a year, an amount, a payment start and end, status flags and
 * channel details. The accessors only store and return the objects they are given, so the list
 * from getDATA is this instance's own list. No field is parsed, trimmed or checked.
 */
package com.weltevex.meishan.modal;

import java.util.List;

public class ResponesCxjmylbxjfmxcxData extends BaseModel{

    public String CODE;
    public String INFO;
    /**
     * This is null until set, and an empty list is kept as empty, so callers should test for both
     * before reading the first row.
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

    public static class DATA extends BaseModel {

        public String aaa115;
        public String aab033;//缴费渠道
        public String aac001;//个人编号
        /**
         * The year and the start and end times are separate strings. Nothing here checks that the
         * times fall within the year or that the start comes first.
         */
        public String aae001;//年度
        public String aae002;//办结顺序号
        /**
         * This amount is kept as text, so rows cannot be summed or sorted by value without
         * parsing. As strings, "9.5" sorts after "10".
         */
        public String aae003;//实收金额
        public String aae041;//缴费起始时间
        public String aae042;//缴费结束时间
        public String aae079;//扣款标志
        public String aae140;//险种类型
        public String aaz070;//流水号
        public String yab139;//社保机构
        /**
         * The three yad001_ fields share a prefix but are independent strings, and the suffix is
         * part of both field and accessor names, as in getYad001_7.
         */
        public String yad001_1;//业务入口
        public String yad001_7;//状态
        public String yad001_8;//缴费模式

        public String getAaa115() {
            return aaa115;
        }

        public String getAab033() {
            return aab033;
        }

        public String getAac001() {
            return aac001;
        }

        public String getAae001() {
            return aae001;
        }

        public String getAae002() {
            return aae002;
        }

        public String getAae003() {
            return aae003;
        }

        public String getAae041() {
            return aae041;
        }

        public String getAae042() {
            return aae042;
        }

        public String getAae079() {
            return aae079;
        }

        public String getAae140() {
            return aae140;
        }

        public String getAaz070() {
            return aaz070;
        }

        public String getYab139() {
            return yab139;
        }

        public String getYad001_1() {
            return yad001_1;
        }

        public String getYad001_7() {
            return yad001_7;
        }

        public String getYad001_8() {
            return yad001_8;
        }

        public void setAaa115(String aaa115) {
            this.aaa115 = aaa115;
        }

        public void setAab033(String aab033) {
            this.aab033 = aab033;
        }

        public void setAac001(String aac001) {
            this.aac001 = aac001;
        }

        public void setAae001(String aae001) {
            this.aae001 = aae001;
        }

        public void setAae002(String aae002) {
            this.aae002 = aae002;
        }

        public void setAae003(String aae003) {
            this.aae003 = aae003;
        }

        public void setAae041(String aae041) {
            this.aae041 = aae041;
        }

        public void setAae042(String aae042) {
            this.aae042 = aae042;
        }

        public void setAae079(String aae079) {
            this.aae079 = aae079;
        }

        public void setAae140(String aae140) {
            this.aae140 = aae140;
        }

        public void setAaz070(String aaz070) {
            this.aaz070 = aaz070;
        }

        public void setYab139(String yab139) {
            this.yab139 = yab139;
        }

        public void setYad001_1(String yad001_1) {
            this.yad001_1 = yad001_1;
        }

        public void setYad001_7(String yad001_7) {
            this.yad001_7 = yad001_7;
        }

        public void setYad001_8(String yad001_8) {
            this.yad001_8 = yad001_8;
        }
    }
}
