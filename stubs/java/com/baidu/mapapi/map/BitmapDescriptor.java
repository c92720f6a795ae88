/** Stand-in for the Baidu map SDK's marker image: it keeps the drawable resource id (see README). */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
