/*
 * Holds a reply with five strings (PCODE, CODE, TRADENUMBER, BUSSNUMBER, INFO) and two nested
 * objects, PDATA and DATA, each a flat set of string fields. The outer class and both nested
 * classes extend BaseModel. Every field is public and has a getter and setter that store or return
 * it unchanged. PDATA and DATA are separate types, so names they share, such as AAC001, AAE010 and
 * YAD001, are separate fields, and writing one does not touch the other.
 */
package com.weltevex.meishan.modal;

public class ResponesJF_OneData extends BaseModel {
    /**
     * PCODE and CODE are two distinct strings, and nothing here sets either one from the other.
     */
    public String PCODE;
    public String CODE;
    public String TRADENUMBER;
    public String BUSSNUMBER;
    public String INFO;
    /**
     * PDATA names both the field and its nested type; this compiles because Java resolves types
     * and variables in separate namespaces. The field is null until set.
     */
    public PDATA PDATA;
    /**
     * Likewise a single object of the nested DATA type, null until set and independent of PDATA.
     */
    public DATA DATA;

    public String getPCODE() {
        return PCODE;
    }

    public String getCODE() {
        return CODE;
    }

    public String getTRADENUMBER() {
        return TRADENUMBER;
    }

    public String getBUSSNUMBER() {
        return BUSSNUMBER;
    }

    public String getINFO() {
        return INFO;
    }

    /**
     * Returns the held PDATA object itself, so changes made through it affect this reply.
     */
    public PDATA getPDATA() {
        return PDATA;
    }

    public DATA getDATA() {
        return DATA;
    }

    public void setPCODE(String PCODE) {
        this.PCODE = PCODE;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public void setTRADENUMBER(String TRADENUMBER) {
        this.TRADENUMBER = TRADENUMBER;
    }

    public void setBUSSNUMBER(String BUSSNUMBER) {
        this.BUSSNUMBER = BUSSNUMBER;
    }

    public void setINFO(String INFO) {
        this.INFO = INFO;
    }

    public void setPDATA(PDATA PDATA) {
        this.PDATA = PDATA;
    }

    public void setDATA(DATA DATA) {
        this.DATA = DATA;
    }

    /**
     * Twenty-two string fields, all with upper-case names. Under JavaBeans decapitalisation each
     * keeps its case, e.g. getAAB034 maps to the property AAB034 and getYHH035 to YHH035.
     */
    public static class PDATA extends BaseModel {
        public String AAB034;
        public String AAB122;
        public String AAC001;
        public String AAC003;
        public String AAE009;
        public String AAE010;
        public String AAE013;
        public String AAE036;
        public String AAE041;
        public String AAE042;
        public String AAE063;
        public String AAE076;
        public String AAE140;
        public String AAE228;
        public String AAE239;
        public String YAD001;
        public String YAE237;
        public String YHH004;
        public String YHH005;
        public String YHH021;
        public String YHH022;
        public String YHH035;

        public String getAAB034() {
            return AAB034;
        }

        public String getAAB122() {
            return AAB122;
        }

        public String getAAC001() {
            return AAC001;
        }

        public String getAAC003() {
            return AAC003;
        }

        public String getAAE009() {
            return AAE009;
        }

        public String getAAE010() {
            return AAE010;
        }

        public String getAAE013() {
            return AAE013;
        }

        public String getAAE036() {
            return AAE036;
        }

        public String getAAE041() {
            return AAE041;
        }

        public String getAAE042() {
            return AAE042;
        }

        public String getAAE063() {
            return AAE063;
        }

        public String getAAE076() {
            return AAE076;
        }

        public String getAAE140() {
            return AAE140;
        }

        public String getAAE228() {
            return AAE228;
        }

        public String getAAE239() {
            return AAE239;
        }

        public String getYAD001() {
            return YAD001;
        }

        public String getYAE237() {
            return YAE237;
        }

        public String getYHH004() {
            return YHH004;
        }

        public String getYHH005() {
            return YHH005;
        }

        public String getYHH021() {
            return YHH021;
        }

        public String getYHH022() {
            return YHH022;
        }

        public String getYHH035() {
            return YHH035;
        }

        public void setAAB034(String AAB034) {
            this.AAB034 = AAB034;
        }

        public void setAAB122(String AAB122) {
            this.AAB122 = AAB122;
        }

        public void setAAC001(String AAC001) {
            this.AAC001 = AAC001;
        }

        public void setAAC003(String AAC003) {
            this.AAC003 = AAC003;
        }

        public void setAAE009(String AAE009) {
            this.AAE009 = AAE009;
        }

        public void setAAE010(String AAE010) {
            this.AAE010 = AAE010;
        }

        public void setAAE013(String AAE013) {
            this.AAE013 = AAE013;
        }

        public void setAAE036(String AAE036) {
            this.AAE036 = AAE036;
        }

        public void setAAE041(String AAE041) {
            this.AAE041 = AAE041;
        }

        public void setAAE042(String AAE042) {
            this.AAE042 = AAE042;
        }

        public void setAAE063(String AAE063) {
            this.AAE063 = AAE063;
        }

        public void setAAE076(String AAE076) {
            this.AAE076 = AAE076;
        }

        public void setAAE140(String AAE140) {
            this.AAE140 = AAE140;
        }

        public void setAAE228(String AAE228) {
            this.AAE228 = AAE228;
        }

        public void setAAE239(String AAE239) {
            this.AAE239 = AAE239;
        }

        public void setYAD001(String YAD001) {
            this.YAD001 = YAD001;
        }

        public void setYAE237(String YAE237) {
            this.YAE237 = YAE237;
        }

        public void setYHH004(String YHH004) {
            this.YHH004 = YHH004;
        }

        public void setYHH005(String YHH005) {
            this.YHH005 = YHH005;
        }

        public void setYHH021(String YHH021) {
            this.YHH021 = YHH021;
        }

        public void setYHH022(String YHH022) {
            this.YHH022 = YHH022;
        }

        public void setYHH035(String YHH035) {
            this.YHH035 = YHH035;
        }
    }

    /**
     * Mixes upper- and lower-case names in one class. AAC003 and aac003 are two separate fields,
     * because Java names are case-sensitive, and each has its own accessors, getAAC003 and
     * getAac003. Under JavaBeans decapitalisation they become the properties AAC003 and aac003, so
     * both exist side by side. Merging or renaming either one changes which value a caller reads.
     */
    public static class DATA extends BaseModel {
        public String AAB034;
        public String AAC001;
        public String AAC002;
        public String AAC003;
        public String AAC058;
        public String AAE010;
        public String AAE079;
        public String AAZ500;
        public String AAZ501;
        public String aaa041;
        public String aaa121;
        /**
         * Distinct from AAC003 above; setting one leaves the other null unless it is set too.
         */
        public String aac003;
        public String aac095;
        /**
         * aae013, aae041, aae042, aae076 and aae140 differ only in case from PDATA's AAE013,
         * AAE041, AAE042, AAE076 and AAE140. They live in a different class, so the two sets are
         * not linked.
         */
        public String aae013;
        public String aae041;
        public String aae042;
        public String aae076;
        public String aae140;
        /**
         * code and message sit inside DATA and are separate from the outer CODE and INFO strings.
         * Nothing here copies one to the other, so a caller must choose which to read.
         */
        public String code;
        public String message;
        public String yhh002;
        /**
         * Unlike the lower-case fields just before it, this one is upper case. Its accessors
         * getYAD001 and setYAD001 keep the property name YAD001 under JavaBeans rules.
         */
        public String YAD001;

        public String getAAB034() {
            return AAB034;
        }

        public String getAAC001() {
            return AAC001;
        }

        public String getAAC002() {
            return AAC002;
        }

        public String getAAC003() {
            return AAC003;
        }

        public String getAAC058() {
            return AAC058;
        }

        public String getAAE010() {
            return AAE010;
        }

        public String getAAE079() {
            return AAE079;
        }

        public String getAAZ500() {
            return AAZ500;
        }

        public String getAAZ501() {
            return AAZ501;
        }

        /**
         * getAaa041 maps to the property aaa041, because decapitalisation lowers the first letter
         * when the second is lower case.
         */
        public String getAaa041() {
            return aaa041;
        }

        public String getAaa121() {
            return aaa121;
        }

        /**
         * getAac003 and getAAC003 differ only in the case of two letters. Calling the wrong one
         * returns the other field's value, which may be null.
         */
        public String getAac003() {
            return aac003;
        }

        public String getAac095() {
            return aac095;
        }

        public String getAae013() {
            return aae013;
        }

        public String getAae041() {
            return aae041;
        }

        public String getAae042() {
            return aae042;
        }

        public String getAae076() {
            return aae076;
        }

        public String getAae140() {
            return aae140;
        }

        /**
         * Returns the nested code field, not the outer reply's CODE.
         */
        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public String getYhh002() {
            return yhh002;
        }

        public String getYAD001() {
            return YAD001;
        }

        public void setAAB034(String AAB034) {
            this.AAB034 = AAB034;
        }

        public void setAAC001(String AAC001) {
            this.AAC001 = AAC001;
        }

        public void setAAC002(String AAC002) {
            this.AAC002 = AAC002;
        }

        public void setAAC003(String AAC003) {
            this.AAC003 = AAC003;
        }

        public void setAAC058(String AAC058) {
            this.AAC058 = AAC058;
        }

        public void setAAE010(String AAE010) {
            this.AAE010 = AAE010;
        }

        public void setAAE079(String AAE079) {
            this.AAE079 = AAE079;
        }

        public void setAAZ500(String AAZ500) {
            this.AAZ500 = AAZ500;
        }

        public void setAAZ501(String AAZ501) {
            this.AAZ501 = AAZ501;
        }

        public void setAaa041(String aaa041) {
            this.aaa041 = aaa041;
        }

        public void setAaa121(String aaa121) {
            this.aaa121 = aaa121;
        }

        public void setAac003(String aac003) {
            this.aac003 = aac003;
        }

        public void setAac095(String aac095) {
            this.aac095 = aac095;
        }

        public void setAae013(String aae013) {
            this.aae013 = aae013;
        }

        public void setAae041(String aae041) {
            this.aae041 = aae041;
        }

        public void setAae042(String aae042) {
            this.aae042 = aae042;
        }

        public void setAae076(String aae076) {
            this.aae076 = aae076;
        }

        public void setAae140(String aae140) {
            this.aae140 = aae140;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setYhh002(String yhh002) {
            this.yhh002 = yhh002;
        }

        /**
         * Writes only DATA's YAD001; PDATA's YAD001 keeps its own value.
         */
        public void setYAD001(String YAD001) {
            this.YAD001 = YAD001;
        }
    }
}
