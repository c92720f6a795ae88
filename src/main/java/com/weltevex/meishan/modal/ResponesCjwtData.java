/*
 * Models a response with CODE, INFO and a list of DATA entries. Each entry holds a content string,
 * an id, an isopen value and a themeName, all passed through plain getters and setters.
 */
package com.weltevex.meishan.modal;

import java.util.List;

public class ResponesCjwtData extends BaseModel{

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

        public String content;
        /**
         * Here id is a String, unlike the int id in MyBusinessData, so it is compared with equals
         * rather than ==.
         */
        public String id;
        /**
         * This is kept as text rather than a boolean, and the meaning of its values is left to
         * callers.
         */
        public String isopen;
        public String themeName;

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public String getIsopen() {
            return isopen;
        }

        public String getThemeName() {
            return themeName;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsopen(String isopen) {
            this.isopen = isopen;
        }

        public void setThemeName(String themeName) {
            this.themeName = themeName;
        }
    }
}
