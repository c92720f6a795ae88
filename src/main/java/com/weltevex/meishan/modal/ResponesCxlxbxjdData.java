/*
 * Holds a reply made of a CODE string, an INFO string and a list of DATA rows; each row is a set
 * of string fields plus an int ROWNUM_ and a long STARTTIME. The outer class and the nested row
 * class both extend BaseModel. Each field is public and also has a get/set pair that reads or
 * writes it with no checks, conversion or copying. Nothing here fills the object: callers assign
 * the fields or call the setters, then read the values back.
 */
package com.weltevex.meishan.modal;

import java.util.List;

public class ResponesCxlxbxjdData extends BaseModel {
    public String CODE;
    public String INFO;
    /**
     * The field DATA and its element type DATA do not clash, because Java keeps type names and
     * variable names in separate namespaces. Here DATA as a type means the nested class below. The
     * list is null until something sets it.
     */
    public List<DATA> DATA;

    public String getCODE() {
        return CODE;
    }

    public String getINFO() {
        return INFO;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes rows changes
     * this object's list.
     */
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
        this.DATA = DATA;
    }

    /**
     * Static, so rows can be built without an outer instance, e.g. new
     * ResponesCxlxbxjdData.DATA().
     */
    public static class DATA extends BaseModel {
        public String BAE002;
        public String BAE006;
        public String BAE007;
        public String CURRENT_ACTION_DEF_NAME;
        public String FORMATTED_COMPLETETIME;
        public String FORMATTED_STARTTIME;
        public String PROCESS_DEF_NAME;
        /**
         * ROWNUM_ and STARTTIME are primitives, so an unset row reads 0 for them, while its String
         * fields read null.
         */
        public int ROWNUM_;
        public long STARTTIME;
        public String STATUS;

        public String getBAE002() {
            return BAE002;
        }

        public String getBAE006() {
            return BAE006;
        }

        public String getBAE007() {
            return BAE007;
        }

        public String getCURRENT_ACTION_DEF_NAME() {
            return CURRENT_ACTION_DEF_NAME;
        }

        public String getFORMATTED_COMPLETETIME() {
            return FORMATTED_COMPLETETIME;
        }

        public String getFORMATTED_STARTTIME() {
            return FORMATTED_STARTTIME;
        }

        public String getPROCESS_DEF_NAME() {
            return PROCESS_DEF_NAME;
        }

        public int getROWNUM_() {
            return ROWNUM_;
        }

        public long getSTARTTIME() {
            return STARTTIME;
        }

        public String getSTATUS() {
            return STATUS;
        }

        public void setBAE002(String BAE002) {
            this.BAE002 = BAE002;
        }

        public void setBAE006(String BAE006) {
            this.BAE006 = BAE006;
        }

        public void setBAE007(String BAE007) {
            this.BAE007 = BAE007;
        }

        public void setCURRENT_ACTION_DEF_NAME(String CURRENT_ACTION_DEF_NAME) {
            this.CURRENT_ACTION_DEF_NAME = CURRENT_ACTION_DEF_NAME;
        }

        public void setFORMATTED_COMPLETETIME(String FORMATTED_COMPLETETIME) {
            this.FORMATTED_COMPLETETIME = FORMATTED_COMPLETETIME;
        }

        public void setFORMATTED_STARTTIME(String FORMATTED_STARTTIME) {
            this.FORMATTED_STARTTIME = FORMATTED_STARTTIME;
        }

        public void setPROCESS_DEF_NAME(String PROCESS_DEF_NAME) {
            this.PROCESS_DEF_NAME = PROCESS_DEF_NAME;
        }

        public void setROWNUM_(int ROWNUM_) {
            this.ROWNUM_ = ROWNUM_;
        }

        public void setSTARTTIME(long STARTTIME) {
            this.STARTTIME = STARTTIME;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }
    }
}
