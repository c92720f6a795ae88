/*
 * Holds a reply of a CODE string and one JFJLData object in DATA, each readable as a public field
 * or through its plain getter and setter.
 */
package com.weltevex.meishan.modal;

public class ResponesJFJLcxData extends BaseModel {

    public String CODE;
    public JFJLData DATA;

    public String getCODE() {
        return CODE;
    }

    public JFJLData getDATA() {
        return DATA;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public void setDATA(JFJLData DATA) {
        this.DATA = DATA;
    }

}
