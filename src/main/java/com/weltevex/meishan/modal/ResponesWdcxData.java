/*
 * Carries the service-outlet list answer: CODE and INFO as text, and DATA as a list of nested
 * outlet records. Each outlet has a name, address, phone and a coordinate pair, all as public
 * String fields with getters and setters. Coordinates need parsing before any map or distance use.
 * Unset values stay null.
 */
package com.weltevex.meishan.modal;

import java.util.List;

/**
 * 服务网点查询 (API_SBK_JGLIST): CODE, INFO and the list of service outlets.
 */
public class ResponesWdcxData extends BaseModel {

    public String CODE;
    public String INFO;
    /**
     * The field shares its name with the nested type. The list is null until it is set, so an
     * empty result and an unset one differ.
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
     * One service outlet; latitude and longitude are decimal text.
     */
    public static class DATA extends BaseModel {

        public String name;//网点名称
        public String address;//地址
        /**
         * Keeping the phone as text preserves leading zeros and separators that a number type
         * would drop.
         */
        public String mobile;//联系电话
        /**
         * Convert latitude and longitude with Double.parseDouble before use. For example, "12.5"
         * becomes 12.5, while null throws a NullPointerException and empty text throws
         * NumberFormatException.
         */
        public String latitude;//纬度
        public String longitude;//经度

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getMobile() {
            return mobile;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }
    }
}
