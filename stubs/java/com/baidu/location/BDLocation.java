/**
 * Stand-in for the Baidu location SDK's fix. A failed fix has latitude and longitude
 * Double.MIN_VALUE and no address (see README).
 */
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

/**
 * Address parts and the point list have no setters; only LocationClient.currentLocation in this
 * package fills them.
 */
public class BDLocation {
    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;
    String province;
    String city;
    String district;
    String street;
    final List<Poi> poiList = new ArrayList<Poi>();

    public BDLocation() {
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public List<Poi> getPoiList() {
        return poiList;
    }
}
