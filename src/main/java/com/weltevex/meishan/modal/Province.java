/*
 * Holds a province: its name and its cities; it is the first level of the address data.
 */
package com.weltevex.meishan.modal;

import com.lvfq.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * 省: first column of the address picker.
 */
public class Province extends BaseModel implements IPickerViewData {

    public String name;
    /**
     * These cities supply the second column once this province is chosen.
     */
    public List<Citys> citys;

    public String getName() {
        return name;
    }

    public List<Citys> getCitys() {
        return citys;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCitys(List<Citys> citys) {
        this.citys = citys;
    }

    @Override
    public String getPickerViewText() {
        // The wheel shows only the name.
        return name;
    }
}
