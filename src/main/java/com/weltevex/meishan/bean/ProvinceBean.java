package com.weltevex.meishan.bean;

import com.lvfq.pickerview.model.IPickerViewData;
import com.weltevex.meishan.modal.BaseModel;

/**
 * One option of the pickers that DataModel fills: a code and the text shown in the wheel.
 */
public class ProvinceBean extends BaseModel implements IPickerViewData {

    public long id;
    public String name;

    public ProvinceBean(long id, String name) {
        this.id = id;
        this.name = name;
    }

    /** The code this option stands for, as text (e.g. "110" for 城镇企业职工基本养老保险). */
    public String getDescription() {
        return String.valueOf(id);
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
