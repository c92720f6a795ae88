/*
 * Models a response made of a CODE string, an INFO string and a list of DATA rows, each row
 * holding text values under upper-case names. The getters and setters hand back and store the very
 * objects they are given. A list taken from getDATA is therefore the one this instance holds, and
 * changes to it show through here.
 */
package com.weltevex.meishan.modal;

import java.util.List;

public class ResSbkzflistsData extends BaseModel {

    public String CODE;
    public String INFO;
    /**
     * The field and the nested class share the name DATA, but Java keeps field and type names
     * apart, so List<DATA> here means the nested class below.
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

        public String BCXFZE;
        public String HKHZHYE;
        public String HKQZHJE;
        public String HKXFRQ;
        /**
         * This is held as a String, unlike the int ROWNUM_ in ResponesCxjmjbylbxcxData.DATA, so
         * ordering rows by it needs parsing first.
         */
        public String ROWNUM_;
        public String YYJGMC;
        public String ZHZFJE;

        public String getBCXFZE() {
            return BCXFZE;
        }

        public String getHKHZHYE() {
            return HKHZHYE;
        }

        public String getHKQZHJE() {
            return HKQZHJE;
        }

        public String getHKXFRQ() {
            return HKXFRQ;
        }

        public String getROWNUM_() {
            return ROWNUM_;
        }

        public String getYYJGMC() {
            return YYJGMC;
        }

        public String getZHZFJE() {
            return ZHZFJE;
        }

        public void setBCXFZE(String BCXFZE) {
            this.BCXFZE = BCXFZE;
        }

        public void setHKHZHYE(String HKHZHYE) {
            this.HKHZHYE = HKHZHYE;
        }

        public void setHKQZHJE(String HKQZHJE) {
            this.HKQZHJE = HKQZHJE;
        }

        public void setHKXFRQ(String HKXFRQ) {
            this.HKXFRQ = HKXFRQ;
        }

        public void setROWNUM_(String ROWNUM_) {
            this.ROWNUM_ = ROWNUM_;
        }

        public void setYYJGMC(String YYJGMC) {
            this.YYJGMC = YYJGMC;
        }

        public void setZHZFJE(String ZHZFJE) {
            this.ZHZFJE = ZHZFJE;
        }
    }
}
