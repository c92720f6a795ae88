/**
 * Data of the Baidu map/location stand-in (not an SDK type): a small built-in table of places in
 * Meishan, Sichuan, one row per district or county seat. The stand-in location client and reverse
 * geocoder answer with the row nearest to a coordinate. Coordinates are approximate and the
 * street and point names are illustrative sample data (see README).
 */
package com.baidu.mapapi;

public final class PlaceTable {
    /** Beyond this distance from every row, the stand-ins report that nothing was found. */
    public static final double MAX_DISTANCE_KM = 100.0;

    public static final class Place {
        public final double latitude;
        public final double longitude;
        public final String province;
        public final String city;
        public final String district;
        public final String street;
        public final String poiName;
        public final String poiAddress;

        Place(double latitude, double longitude, String district, String street, String poiName) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.province = "四川省";
            this.city = "眉山市";
            this.district = district;
            this.street = street;
            this.poiName = poiName;
            this.poiAddress = province + city + district + street;
        }
    }

    public static final Place[] PLACES = {
            new Place(30.0757, 103.8485, "东坡区", "东坡大道", "眉山市政务服务中心"),
            new Place(30.0480, 103.8320, "东坡区", "湖滨路", "东坡区人民医院"),
            new Place(30.1920, 103.8720, "彭山区", "彭祖大道", "彭山区政务服务中心"),
            new Place(29.9960, 104.1340, "仁寿县", "文林路", "仁寿县政务服务中心"),
            new Place(29.9060, 103.3730, "洪雅县", "洪州大道", "洪雅县政务服务中心"),
            new Place(30.0140, 103.5130, "丹棱县", "齐乐路", "丹棱县政务服务中心"),
            new Place(29.8310, 103.8460, "青神县", "青竹街", "青神县政务服务中心"),
    };

    private PlaceTable() {
    }

    /** The row nearest to the coordinate, or null when none lies within {@link #MAX_DISTANCE_KM}. */
    public static Place nearest(double latitude, double longitude) {
        Place best = null;
        double bestKm = Double.MAX_VALUE;
        for (Place p : PLACES) {
            double km = distanceKm(latitude, longitude, p.latitude, p.longitude);
            if (km < bestKm) {
                bestKm = km;
                best = p;
            }
        }
        return bestKm <= MAX_DISTANCE_KM ? best : null;
    }

    /** Equirectangular approximation, good enough at city scale. */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double x = Math.toRadians(lng2 - lng1) * Math.cos(Math.toRadians((lat1 + lat2) / 2));
        double y = Math.toRadians(lat2 - lat1);
        return Math.sqrt(x * x + y * y) * 6371.0;
    }
}
