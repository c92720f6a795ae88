/*
 * Holds the 缴费档次 query answer, whose DATA rows double as options in a picker.
 */
package com.weltevex.meishan.bean;

import com.lvfq.pickerview.model.IPickerViewData;
import com.weltevex.meishan.modal.BaseModel;

import java.util.List;

/**
 * 城镇职工缴费档次查询结果：DATA 为档次列表
 */
public class YlbxjfdcBean extends BaseModel {
    /**
     * CODE and INFO are kept as received text; nothing in this class interprets them.
     */
    public String CODE;
    public String INFO;
    public List<DATA> DATA;

    public String getCODE() {
        return CODE;
    }

    public String getINFO() {
        return INFO;
    }

    public List<YlbxjfdcBean.DATA> getDATA() {
        return DATA;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public void setINFO(String INFO) {
        this.INFO = INFO;
    }

    public void setDATA(List<YlbxjfdcBean.DATA> DATA) {
        this.DATA = DATA;
    }

    /**
     * 一个缴费档次：AAA102 档次编码，AAA103 档次名称，AAA011 金额
     */
    public static class DATA extends BaseModel implements IPickerViewData {
        /**
         * The amount stays text, so anyone doing arithmetic with it has to parse it first.
         */
        public String AAA011;
        public String AAA102;
        public String AAA103;

        public String getAAA011() {
            return AAA011;
        }

        public String getAAA102() {
            return AAA102;
        }

        public String getAAA103() {
            return AAA103;
        }

        public void setAAA011(String AAA011) {
            this.AAA011 = AAA011;
        }

        public void setAAA102(String AAA102) {
            this.AAA102 = AAA102;
        }

        public void setAAA103(String AAA103) {
            this.AAA103 = AAA103;
        }

        // 选择框中显示的文字，与选中后显示的一致
        @Override
        public String getPickerViewText() {
            // Joins name and amount with one space: AAA103 "一档" and AAA011 "300" show as "一档 300",
            // and a null part appears as the text "null".
            return AAA103 + " " + AAA011;
        }
    }
}
