/*
 * Holds a reply of three strings, CODE, INFO and DATA, where DATA is a plain string rather than a
 * nested object; each getter and setter reads or writes its public field directly.
 */
package com.weltevex.meishan.modal;

public class ResponesEData extends BaseModel {
    public String CODE;
    public String INFO;
    public String DATA;

    public  String getCODE() {
        return CODE;
    }

    public  String getINFO() {
        return INFO;
    }

    public String getDATA() {
        return DATA;
    }

    public void setCODE( String CODE) {
        this.CODE = CODE;
    }

    public  void setINFO(String INFO) {
        this.INFO = INFO;
    }

    public void setDATA(String DATA) {
        this.DATA = DATA;
    }
}
