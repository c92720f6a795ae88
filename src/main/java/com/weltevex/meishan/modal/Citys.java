/*
 * Holds a city: its name and its districts, read from the address data; it fills the second column
 * of the address picker.
 */
package com.weltevex.meishan.modal;

import com.lvfq.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * 市: second column of the address picker.
 */
public class Citys extends BaseModel implements IPickerViewData {

    public String name;
    /**
     * These districts supply the third column once this city is chosen.
     */
    public List<Districts> districts;

    public String getName() {
        return name;
    }

    public List<Districts> getDistricts() {
        return districts;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDistricts(List<Districts> districts) {
        this.districts = districts;
    }

    @Override
    public String getPickerViewText() {
        // The wheel shows only the name.
        return name;
    }
}
