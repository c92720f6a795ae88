/** Stand-in for the Baidu location SDK's fix listener (see README). */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
