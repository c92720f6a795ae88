/*
 * Holds a reply with only CODE and DATA strings and no INFO field, each readable as a public field
 * or through its plain getter and setter.
 */
package com.weltevex.meishan.modal;

public class ResponesGetYzmData extends BaseModel {

    public String CODE;
    public String DATA;

    public String getCODE() {
        return CODE;
    }

    public String getDATA() {
        return DATA;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public void setDATA(String DATA) {
        this.DATA = DATA;
    }
}
