/*
 * Models a response with CODE, INFO and a list of DATA rows whose fields use upper-case coded
 * names. Most of them are labelled in their trailing comments as due, received and paid amounts
 * and the payer. All row values are strings apart from ROWNUM_, which is a primitive int. The
 * accessors store and return references with no checks.
 */
package com.weltevex.meishan.modal;

import java.util.List;

public class ResponesCxjmjbylbxcxData extends BaseModel{

    public String CODE;
    public String INFO;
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

        public String AAA115;
        public String AAB004;//缴费单位
        /**
         * The due and received amounts are separate text values. Any difference, for example
         * "100.00" due and "80.00" received leaving 20.00, must be computed by the caller after
         * parsing.
         */
        public String AAC123;//应收金额
        public String AAC127;//费款所属期
        public String AAD017;//实收金额
        public String AAE140;//险种类型
        public String AAE180;//医保种类
        public String CAE002;//缴费个人
        /**
         * The paid amount is split across CAE121, CAE121A and CAE122, and no total is kept here. A
         * caller wanting the sum adds all three after parsing, for example 50 + 2 + 10 = 62.
         */
        public String CAE121;//实缴金额1 医保
        public String CAE121A;//实缴金额2 应付利息
        public String CAE122;//实缴金额3 公务员补助
        /**
         * This is a primitive int, so a row without a value reads as 0, unlike the String ROWNUM_
         * in ResSbkzflistsData.DATA, which stays null.
         */
        public int ROWNUM_;
        public String YBSZJE;

        public String getAAA115() {
            return AAA115;
        }

        public String getAAB004() {
            return AAB004;
        }

        public String getAAC123() {
            return AAC123;
        }

        public String getAAC127() {
            return AAC127;
        }

        public String getAAD017() {
            return AAD017;
        }

        public String getAAE140() {
            return AAE140;
        }

        public String getAAE180() {
            return AAE180;
        }

        public String getCAE002() {
            return CAE002;
        }

        public String getCAE121() {
            return CAE121;
        }

        public String getCAE121A() {
            return CAE121A;
        }

        public String getCAE122() {
            return CAE122;
        }

        public int getROWNUM_() {
            return ROWNUM_;
        }

        public String getYBSZJE() {
            return YBSZJE;
        }

        public void setAAA115(String AAA115) {
            this.AAA115 = AAA115;
        }

        public void setAAB004(String AAB004) {
            this.AAB004 = AAB004;
        }

        public void setAAC123(String AAC123) {
            this.AAC123 = AAC123;
        }

        public void setAAC127(String AAC127) {
            this.AAC127 = AAC127;
        }

        public void setAAD017(String AAD017) {
            this.AAD017 = AAD017;
        }

        public void setAAE140(String AAE140) {
            this.AAE140 = AAE140;
        }

        public void setAAE180(String AAE180) {
            this.AAE180 = AAE180;
        }

        public void setCAE002(String CAE002) {
            this.CAE002 = CAE002;
        }

        public void setCAE121(String CAE121) {
            this.CAE121 = CAE121;
        }

        public void setCAE121A(String CAE121A) {
            this.CAE121A = CAE121A;
        }

        public void setCAE122(String CAE122) {
            this.CAE122 = CAE122;
        }

        public void setROWNUM_(int ROWNUM_) {
            this.ROWNUM_ = ROWNUM_;
        }

        public void setYBSZJE(String YBSZJE) {
            this.YBSZJE = YBSZJE;
        }
    }
}
