/*
 * Models a response with CODE, INFO and a list of DATA rows. Each row is a flat set of text fields
 * under coded names, most labelled by their trailing comments. The outer accessors store and
 * return the list itself, not a copy, and the row accessors do the same for each string. Every row
 * value is a String, including amounts, start and end times and the day count. Any arithmetic,
 * date handling or sorting must parse these first and cope with null or malformed text.
 */
package com.weltevex.meishan.modal;

import java.util.List;

public class ResponesCjdyxxcxData extends BaseModel {

    public String CODE;
    public String INFO;
    /**
     * This is null until setDATA is called, and an empty list and a missing list are separate
     * states that callers must both handle.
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

        public String aac001;
        public String aae009;//银行账号
        public String aae010;//开户行
        /**
         * This is text, so a value such as "120.50" must go through a decimal parse before rows
         * can be summed.
         */
        public String aae116;//缴费金额
        public String aae140;//险种类型
        /**
         * The start and end are separate strings, and nothing here checks that the start comes
         * before the end.
         */
        public String aae201;//征缴开始时间
        public String aae211;//征缴结束时间
        public String aaz070;//流水号
        /**
         * This is a count kept as text, so "30" and "030" are unequal as strings even though they
         * parse to the same number.
         */
        public String aaz257;//天数
        public String aic160;//人员身份
        public String aic165;//参保缴费状态
        public String aic301;//费款所属期
        public String yab139;//参保所属机构
        public String yac001;//人员编号

        public String getAac001() {
            return aac001;
        }

        public String getAae009() {
            return aae009;
        }

        public String getAae010() {
            return aae010;
        }

        public String getAae116() {
            return aae116;
        }

        public String getAae140() {
            return aae140;
        }

        public String getAae201() {
            return aae201;
        }

        public String getAae211() {
            return aae211;
        }

        public String getAaz070() {
            return aaz070;
        }

        public String getAaz257() {
            return aaz257;
        }

        public String getAic160() {
            return aic160;
        }

        public String getAic165() {
            return aic165;
        }

        public String getAic301() {
            return aic301;
        }

        public String getYab139() {
            return yab139;
        }

        public String getYac001() {
            return yac001;
        }

        public void setAac001(String aac001) {
            this.aac001 = aac001;
        }

        public void setAae009(String aae009) {
            this.aae009 = aae009;
        }

        public void setAae010(String aae010) {
            this.aae010 = aae010;
        }

        public void setAae116(String aae116) {
            this.aae116 = aae116;
        }

        public void setAae140(String aae140) {
            this.aae140 = aae140;
        }

        public void setAae201(String aae201) {
            this.aae201 = aae201;
        }

        public void setAae211(String aae211) {
            this.aae211 = aae211;
        }

        public void setAaz070(String aaz070) {
            this.aaz070 = aaz070;
        }

        public void setAaz257(String aaz257) {
            this.aaz257 = aaz257;
        }

        public void setAic160(String aic160) {
            this.aic160 = aic160;
        }

        public void setAic165(String aic165) {
            this.aic165 = aic165;
        }

        public void setAic301(String aic301) {
            this.aic301 = aic301;
        }

        public void setYab139(String yab139) {
            this.yab139 = yab139;
        }

        public void setYac001(String yac001) {
            this.yac001 = yac001;
        }
    }
}
