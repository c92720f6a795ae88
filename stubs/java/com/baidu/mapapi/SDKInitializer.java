/** Stand-in for the Baidu map SDK initializer: a no-op, the stand-in map needs no set-up (see README). */
package com.baidu.mapapi;

import android.content.Context;

public final class SDKInitializer {
    private SDKInitializer() {
    }

    public static void initialize(Context context) {
    }
}
