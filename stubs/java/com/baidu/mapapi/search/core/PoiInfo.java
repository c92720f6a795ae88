/** Stand-in for the Baidu map SDK's point of interest in a search result (see README). */
package com.baidu.mapapi.search.core;

public class PoiInfo {
    public String name;
    public String address;

    public PoiInfo() {
    }

    public PoiInfo(String name, String address) {
        this.name = name;
        this.address = address;
    }
}
