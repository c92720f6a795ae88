/**
 * Stand-in for the Baidu location SDK's client. start() posts one fix to the main looper for every
 * registered listener. The position comes from the system property "stub.location" ("lat,lng"),
 * default Meishan city centre 30.0757,103.8485; "none" gives a failed fix (Double.MIN_VALUE
 * coordinates). Address and nearby point come from {@link com.baidu.mapapi.PlaceTable} (see README).
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.PlaceTable;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    public static final String LOCATION_PROPERTY = "stub.location";
    public static final double DEFAULT_LATITUDE = 30.0757;
    public static final double DEFAULT_LONGITUDE = 103.8485;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            BDLocation location = currentLocation();
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
    }

    /** Delivers one fix, asynchronously on the main looper, as the SDK would after a scan. */
    public void start() {
        mainHandler.removeCallbacks(deliver);
        mainHandler.post(deliver);
    }

    public void stop() {
        mainHandler.removeCallbacks(deliver);
    }

    /** The fix the stand-in reports, read from the "stub.location" system property. */
    public static BDLocation currentLocation() {
        BDLocation location = new BDLocation();
        String setting = System.getProperty(LOCATION_PROPERTY);
        double lat = DEFAULT_LATITUDE;
        double lng = DEFAULT_LONGITUDE;
        if (setting != null && setting.trim().length() > 0) {
            String[] parts = setting.split(",");
            try {
                lat = Double.parseDouble(parts[0].trim());
                lng = Double.parseDouble(parts[1].trim());
            } catch (RuntimeException e) {
                return location; // "none" or unreadable: a failed fix
            }
        }
        location.setLatitude(lat);
        location.setLongitude(lng);
        PlaceTable.Place place = PlaceTable.nearest(lat, lng);
        if (place != null) {
            location.province = place.province;
            location.city = place.city;
            location.district = place.district;
            location.street = place.street;
            location.poiList.add(new Poi(place.poiName));
        }
        return location;
    }
}
