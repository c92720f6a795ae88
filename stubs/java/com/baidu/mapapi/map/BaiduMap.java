/**
 * Stand-in for the Baidu map SDK's map controller. Nothing is drawn: it keeps the map status,
 * reports each status change (setMapStatus / animateMapStatus) to the OnMapStatusChangeListener,
 * synchronously, as start, change, finish, and shows an info window's view (see README).
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    /** The reason passed to onMapStatusChangeStart(MapStatus, int): a change made by the app's code. */
    private static final int REASON_DEVELOPER = 3;

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final MapView mapView;
    private MapStatus mapStatus = new MapStatus(new LatLng(30.0757, 103.8485), 12f);
    private OnMapStatusChangeListener statusListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setMapType(int mapType) {
    }

    public void addOverlay(MarkerOptions options) {
    }

    public void setMapStatus(MapStatusUpdate update) {
        changeStatus(update);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        changeStatus(update);
    }

    private void changeStatus(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        MapStatus status = new MapStatus(update.target != null ? update.target : mapStatus.target, update.zoom);
        OnMapStatusChangeListener listener = statusListener;
        if (listener != null) {
            listener.onMapStatusChangeStart(status);
            listener.onMapStatusChangeStart(status, REASON_DEVELOPER);
        }
        mapStatus = status;
        if (listener != null) {
            listener.onMapStatusChange(status);
            listener.onMapStatusChangeFinish(status);
        }
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.statusListener = listener;
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    /** Shows the window's view on the map view (replacing any earlier one). */
    public void showInfoWindow(InfoWindow window) {
        mapView.showInfoWindowView(window);
    }
}
