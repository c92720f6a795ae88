/*
 * Models a response with a CODE string and a list of DATA rows of coded text fields, each read and
 * written by plain accessors. Unlike most sibling response types it declares no INFO field, so
 * callers expecting getINFO will not find it on this class.
 */
package com.weltevex.meishan.modal;

import java.util.List;

public class ResponesCxjmgrzhData extends BaseModel {

    public String CODE;
    /**
     * This list is returned and replaced by reference, and it is null until set.
     */
    public List<DATA> DATA;

    public String getCODE() {
        return CODE;
    }

    public List<DATA> getDATA() {
        return DATA;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public void setDATA(List<DATA> DATA) {
        this.DATA = DATA;
    }

    /**
     * Every row value is a String with no descriptive label. The accessor names follow the field
     * names letter for letter, for example aae240 gives getAae240 and setAae240, so renaming a
     * field means renaming both accessors.
     */
    public static class DATA extends BaseModel {

        public String aaa119;
        public String aac001;
        public String aac062;
        public String aae100;
        public String aae206;
        public String aae237;
        public String aae240;
        public String aaz116;
        public String yae109;

        public String getAaa119() {
            return aaa119;
        }

        public String getAac001() {
            return aac001;
        }

        public String getAac062() {
            return aac062;
        }

        public String getAae100() {
            return aae100;
        }

        public String getAae206() {
            return aae206;
        }

        public String getAae237() {
            return aae237;
        }

        public String getAae240() {
            return aae240;
        }

        public String getAaz116() {
            return aaz116;
        }

        public String getYae109() {
            return yae109;
        }

        public void setAaa119(String aaa119) {
            this.aaa119 = aaa119;
        }

        public void setAac001(String aac001) {
            this.aac001 = aac001;
        }

        public void setAac062(String aac062) {
            this.aac062 = aac062;
        }

        public void setAae100(String aae100) {
            this.aae100 = aae100;
        }

        public void setAae206(String aae206) {
            this.aae206 = aae206;
        }

        public void setAae237(String aae237) {
            this.aae237 = aae237;
        }

        public void setAae240(String aae240) {
            this.aae240 = aae240;
        }

        public void setAaz116(String aaz116) {
            this.aaz116 = aaz116;
        }

        public void setYae109(String yae109) {
            this.yae109 = yae109;
        }
    }
}
