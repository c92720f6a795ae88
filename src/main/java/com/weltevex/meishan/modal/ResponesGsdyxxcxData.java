/*
 * Holds a reply with CODE and INFO strings and a list of DATA rows, each row made of fourteen
 * string fields. Both classes extend BaseModel. Every getter returns its field and every setter
 * overwrites it with no parsing, so a row's values stay exactly as assigned.
 */
package com.weltevex.meishan.modal;

import java.util.List;

public class ResponesGsdyxxcxData extends BaseModel {

    public String CODE;
    public String INFO;
    /**
     * The element type DATA is the nested class below; the field and the type can share the name
     * because Java resolves them in separate namespaces. The list is null until set.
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
        // Stores the caller's list reference without copying, so later changes to that list show
        // through getDATA.
        this.DATA = DATA;
    }

    /**
     * All-caps names keep their case as JavaBeans property names, because decapitalisation leaves
     * a name alone when its first two letters are upper case. For example, getDYJE maps to DYJE,
     * not dYJE.
     */
    public static class DATA extends BaseModel {
        public String AAE195;
        public String GSRDRQ;
        public String HLYLDJ;
        public String DYFFZT;
        /**
         * Held as a String, so its content is neither parsed nor checked here. A caller that needs
         * a number must convert it and handle bad input.
         */
        public String DYJE;
        public String AAE133;
        public String BLGSDYSHRQ;
        public String XSDYKSNY;
        public String SCDJ;
        public String LDNLJDRQ;
        public String SGFSRQ;
        public String AAB004;
        public String AAE010;
        public String DYLX;

        public String getAAE195() {
            return AAE195;
        }

        public String getGSRDRQ() {
            return GSRDRQ;
        }

        public String getHLYLDJ() {
            return HLYLDJ;
        }

        public String getDYFFZT() {
            return DYFFZT;
        }

        public String getDYJE() {
            return DYJE;
        }

        public String getAAE133() {
            return AAE133;
        }

        public String getBLGSDYSHRQ() {
            return BLGSDYSHRQ;
        }

        public String getXSDYKSNY() {
            return XSDYKSNY;
        }

        public String getSCDJ() {
            return SCDJ;
        }

        public String getLDNLJDRQ() {
            return LDNLJDRQ;
        }

        public String getSGFSRQ() {
            return SGFSRQ;
        }

        public String getAAB004() {
            return AAB004;
        }

        public String getAAE010() {
            return AAE010;
        }

        public String getDYLX() {
            return DYLX;
        }

        public void setAAE195(String AAE195) {
            this.AAE195 = AAE195;
        }

        public void setGSRDRQ(String GSRDRQ) {
            this.GSRDRQ = GSRDRQ;
        }

        public void setHLYLDJ(String HLYLDJ) {
            this.HLYLDJ = HLYLDJ;
        }

        public void setDYFFZT(String DYFFZT) {
            this.DYFFZT = DYFFZT;
        }

        public void setDYJE(String DYJE) {
            this.DYJE = DYJE;
        }

        public void setAAE133(String AAE133) {
            this.AAE133 = AAE133;
        }

        public void setBLGSDYSHRQ(String BLGSDYSHRQ) {
            this.BLGSDYSHRQ = BLGSDYSHRQ;
        }

        public void setXSDYKSNY(String XSDYKSNY) {
            this.XSDYKSNY = XSDYKSNY;
        }

        public void setSCDJ(String SCDJ) {
            this.SCDJ = SCDJ;
        }

        public void setLDNLJDRQ(String LDNLJDRQ) {
            this.LDNLJDRQ = LDNLJDRQ;
        }

        public void setSGFSRQ(String SGFSRQ) {
            this.SGFSRQ = SGFSRQ;
        }

        public void setAAB004(String AAB004) {
            this.AAB004 = AAB004;
        }

        public void setAAE010(String AAE010) {
            this.AAE010 = AAE010;
        }

        public void setDYLX(String DYLX) {
            this.DYLX = DYLX;
        }
    }
}
