/**
 * Stand-in for the Baidu map SDK's geocoder. reverseGeoCode answers, posted to the main looper,
 * with the nearest row of {@link com.baidu.mapapi.PlaceTable}, or RESULT_NOT_FOUND when the point
 * is missing or far from every row (see README).
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.PlaceTable;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Answers reverse lookups from PlaceTable, not the network: a point over 100 km from every row, or
 * a null option, gives RESULT_NOT_FOUND, yet reverseGeoCode still returns true.
 */
public class GeoCoder {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = lookUp(option);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }

    private static ReverseGeoCodeResult lookUp(ReverseGeoCodeOption option) {
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        PlaceTable.Place place = option == null || option.location == null ? null
                : PlaceTable.nearest(option.location.latitude, option.location.longitude);
        if (place == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return result;
        }
        ReverseGeoCodeResult.AddressComponent component = new ReverseGeoCodeResult.AddressComponent();
        component.province = place.province;
        component.city = place.city;
        component.district = place.district;
        component.street = place.street;
        result.addressDetail = component;
        result.poiList.add(new PoiInfo(place.poiName, place.poiAddress));
        return result;
    }
}
