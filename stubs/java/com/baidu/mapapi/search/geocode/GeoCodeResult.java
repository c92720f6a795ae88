/** Stand-in for the Baidu map SDK's forward geocoding result; the stand-in geocoder never produces one (see README). */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
    public GeoCodeResult() {
    }
}
