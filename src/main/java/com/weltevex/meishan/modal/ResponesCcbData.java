/*
 * Models a response with CODE and INFO strings and one nested DATA object whose only value is a
 * url string, each read and written through plain accessors.
 */
package com.weltevex.meishan.modal;

public class ResponesCcbData extends BaseModel{

    public String CODE;
    public String INFO;
    /**
     * This is null until set, so getDATA().getUrl() throws NullPointerException if no DATA object
     * was stored.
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

    public static class DATA extends BaseModel{

        public String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
