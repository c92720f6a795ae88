/*
 * Holds one 字典查询 answer: CODE and INFO as the server sends them, plus the DATA entries, which also
 * act as picker options.
 */
package com.weltevex.meishan.bean;

import com.lvfq.pickerview.model.IPickerViewData;
import com.weltevex.meishan.modal.BaseModel;

import java.util.List;

/**
 * 字典查询 (API_APP_ZDCX): the entries of one dictionary label, e.g. BASE_APPLYBANK_CODE (banks) or
 * BASE_INSTITUTION_CODE (outlet types). Each entry is a name with its code value.
 */
public class AppZdcxBean extends BaseModel {

    public String CODE;
    public String INFO;
    /**
     * The list type is the nested DATA class, even though the field has the same name.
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
        this.DATA = DATA;
    }

    /**
     * The picker shows name through getPickerViewText, while value keeps the code behind that name
     * for the caller to send on.
     */
    public static class DATA extends BaseModel implements IPickerViewData {

        public String name;
        public String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }
    }
}
