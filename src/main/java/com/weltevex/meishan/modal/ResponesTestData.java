/*
 * Holds one answer shape that serves two different queries: CODE and INFO as text, and DATA as a
 * single nested object instead of a list. The nested type lists the fields of both answers, so a
 * given answer fills only some of them and the rest stay null. Callers check CODE and DATA, then
 * read the fields that query returns.
 */
package com.weltevex.meishan.modal;

/**
 * 社保卡制卡进度/状态 (API_SBK_ZKJDCX) and 参保凭证 (API_SB_CZZGJBYLBXGRQYCX) answer: DATA is one
 * object, null when nothing was found.
 */
public class ResponesTestData extends BaseModel {

    public String CODE;
    public String INFO;
    /**
     * getDATA() can return null, so calling getKPZT() or any other DATA getter needs a null check
     * first, or it throws a NullPointerException.
     */
    public DATA DATA;

    public String getCODE() {
        return CODE;
    }

    public DATA getDATA() {
        return DATA;
    }

    public String getINFO() {
        return INFO;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public void setDATA(DATA DATA) {
        this.DATA = DATA;
    }

    public void setINFO(String INFO) {
        this.INFO = INFO;
    }

    /**
     * Every field is public text with a getter and setter. None is parsed here, and a field that
     * the answering query did not send remains null.
     */
    public static class DATA extends BaseModel {

        public String AAC003;
        public String AAE013;
        public String AAZ400;
        public String AAZ502;
        public String AKC147;
        public String KPZT;
        /**
         * filecontent is stored as one string exactly as received; any decoding into a file
         * happens outside this class.
         */
        public String filecontent;

        public String getAAC003() {
            return AAC003;
        }

        public String getAAE013() {
            return AAE013;
        }

        public String getAAZ400() {
            return AAZ400;
        }

        public String getAAZ502() {
            return AAZ502;
        }

        public String getAKC147() {
            return AKC147;
        }

        public String getKPZT() {
            return KPZT;
        }

        public String getFilecontent() {
            return filecontent;
        }

        public void setAAC003(String AAC003) {
            this.AAC003 = AAC003;
        }

        public void setAAE013(String AAE013) {
            this.AAE013 = AAE013;
        }

        public void setAAZ400(String AAZ400) {
            this.AAZ400 = AAZ400;
        }

        public void setAAZ502(String AAZ502) {
            this.AAZ502 = AAZ502;
        }

        public void setAKC147(String AKC147) {
            this.AKC147 = AKC147;
        }

        public void setKPZT(String KPZT) {
            this.KPZT = KPZT;
        }

        public void setFilecontent(String filecontent) {
            this.filecontent = filecontent;
        }
    }
}
