/*
 * Holds a reply with CODE and INFO strings and a list of DATA rows of nine string fields. Both
 * classes extend BaseModel and give each public field a pass-through getter and setter.
 */
package com.weltevex.meishan.modal;

import java.util.List;

public class ResponesGsylxxcxData extends BaseModel {

    public String CODE;
    public String INFO;
    /**
     * The element type DATA is the nested class below. The list is null when none was set, so
     * check it before looping.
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
     * No field is derived from another; each holds only what was assigned to it, and nothing here
     * keeps the fields consistent with one another.
     */
    public static class DATA extends BaseModel {
        public String CKB519;
        public String JSRQ;
        public String JZKSRQ;
        public String SBJJZFJE;
        public String YLFYZE;
        public String JZJLH;
        public String DSFPFJE;
        public String JZZZRQ;
        public String ZFJE;

        /**
         * Under JavaBeans decapitalisation, getCKB519 keeps its case as the property CKB519,
         * because its first two letters are upper case.
         */
        public String getCKB519() {
            return CKB519;
        }

        public String getJSRQ() {
            return JSRQ;
        }

        public String getJZKSRQ() {
            return JZKSRQ;
        }

        public String getSBJJZFJE() {
            return SBJJZFJE;
        }

        public String getYLFYZE() {
            return YLFYZE;
        }

        public String getJZJLH() {
            return JZJLH;
        }

        public String getDSFPFJE() {
            return DSFPFJE;
        }

        public String getJZZZRQ() {
            return JZZZRQ;
        }

        public String getZFJE() {
            return ZFJE;
        }

        public void setCKB519(String CKB519) {
            this.CKB519 = CKB519;
        }

        public void setJSRQ(String JSRQ) {
            this.JSRQ = JSRQ;
        }

        public void setJZKSRQ(String JZKSRQ) {
            this.JZKSRQ = JZKSRQ;
        }

        public void setSBJJZFJE(String SBJJZFJE) {
            this.SBJJZFJE = SBJJZFJE;
        }

        public void setYLFYZE(String YLFYZE) {
            this.YLFYZE = YLFYZE;
        }

        public void setJZJLH(String JZJLH) {
            this.JZJLH = JZJLH;
        }

        public void setDSFPFJE(String DSFPFJE) {
            this.DSFPFJE = DSFPFJE;
        }

        public void setJZZZRQ(String JZZZRQ) {
            this.JZZZRQ = JZZZRQ;
        }

        public void setZFJE(String ZFJE) {
            this.ZFJE = ZFJE;
        }
    }
}
