/*
 * Models a response with CODE, INFO and a list of DATA rows. Each row holds labelled text fields
 * for one entry: identifiers, a period, bank details, several amounts and a status. The accessors
 * only store and return references, with no parsing, trimming or validation, so nulls and empty
 * strings pass through unchanged.
 */
package com.weltevex.meishan.modal;

import java.util.List;

public class ResponesCxjmdyffxxcxData extends BaseModel{

    public String CODE;
    public String INFO;
    /**
     * getDATA returns this list without copying it, so a caller that sorts or filters the returned
     * list reorders the data held by this object.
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

        public String aaa079;//代缴状态
        public String aac001;//用户编号
        public String aae002;//费款所属期
        /**
         * Account and bank number are separate fields, and nothing here ties them together or
         * checks their format.
         */
        public String aae009;//银行账号
        public String aae010;//开户行号
        /**
         * The money-related fields here are all strings. To total them the caller parses each one,
         * for example "10.00" plus "2.50" gives 12.50, and decides how a null counts.
         */
        public String aae019;//上年精减人员缴纳的基本养老保险费
        public String aae117;//二次扣款
        public String aae133;//中央调剂金
        public String aae136;//本期申报-县
        public String aae140;//险种类型
        /**
         * Other row types have a field of the same name, but each class keeps its own value with
         * no link between them.
         */
        public String aaz070;//流水号
        public String yab139;//所属代理机构
        public String yad019;//违规扣款

        public String getAaa079() {
            return aaa079;
        }

        public String getAac001() {
            return aac001;
        }

        public String getAae002() {
            return aae002;
        }

        public String getAae009() {
            return aae009;
        }

        public String getAae010() {
            return aae010;
        }

        public String getAae019() {
            return aae019;
        }

        public String getAae117() {
            return aae117;
        }

        public String getAae133() {
            return aae133;
        }

        public String getAae136() {
            return aae136;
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

        public String getYad019() {
            return yad019;
        }

        public void setAaa079(String aaa079) {
            this.aaa079 = aaa079;
        }

        public void setAac001(String aac001) {
            this.aac001 = aac001;
        }

        public void setAae002(String aae002) {
            this.aae002 = aae002;
        }

        public void setAae009(String aae009) {
            this.aae009 = aae009;
        }

        public void setAae010(String aae010) {
            this.aae010 = aae010;
        }

        public void setAae019(String aae019) {
            this.aae019 = aae019;
        }

        public void setAae117(String aae117) {
            this.aae117 = aae117;
        }

        public void setAae133(String aae133) {
            this.aae133 = aae133;
        }

        public void setAae136(String aae136) {
            this.aae136 = aae136;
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

        public void setYad019(String yad019) {
            this.yad019 = yad019;
        }
    }
}
