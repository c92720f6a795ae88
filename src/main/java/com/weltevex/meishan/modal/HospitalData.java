package com.weltevex.meishan.modal;

import java.util.List;

/**
 * 医院列表: the hospitals of the chosen area, each with its distance (km, for "附近") and whether
 * the user's electronic card is bound to their patient record there ("1").
 */
public class HospitalData extends BaseModel {
    public String CODE;
    public String INFO;
    public List<Hospital> DATA;

    public static class Hospital extends BaseModel {
        public String code;
        public String name;
        public String address;
        public String distance;
        public String bound;
    }
}
