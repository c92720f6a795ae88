/*
 * Holds one integer resource id constant for the app name string.
 */
package com.pingan.ai.face;

public final class R$string {
    public static final int app_name = 2131623976;
}
