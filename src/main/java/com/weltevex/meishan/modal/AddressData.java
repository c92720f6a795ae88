package com.weltevex.meishan.modal;

import java.util.List;

/**
 * 省市区数据 (the "ssq" asset): a list of provinces, each with its cities and their districts.
 */
public class AddressData extends BaseModel {

    public List<Province> province;

    public List<Province> getProvince() {
        return province;
    }

    public void setProvince(List<Province> province) {
        this.province = province;
    }
}
