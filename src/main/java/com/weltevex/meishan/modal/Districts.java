/*
 * Holds a district: its id and its name, forming the last column of the address picker.
 */
package com.weltevex.meishan.modal;

import com.lvfq.pickerview.model.IPickerViewData;

/**
 * 区/县: third column of the address picker.
 */
public class Districts extends BaseModel implements IPickerViewData {

    /**
     * The id is text and is never shown; only the name reaches the wheel.
     */
    public String id;
    public String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
