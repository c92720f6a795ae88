/** Stand-in for the Baidu map SDK's reverse geocoding result: structured address and nearby points (see README). */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {
    public static class AddressComponent {
        public String province;
        public String city;
        public String district;
        public String street;

        public AddressComponent() {
        }
    }

    AddressComponent addressDetail;
    final List<PoiInfo> poiList = new ArrayList<PoiInfo>();

    public ReverseGeoCodeResult() {
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    public List<PoiInfo> getPoiList() {
        return poiList;
    }
}
