/*
 * Builds a lookup table indexed by ApiEndpoint ordinal, where API_ZCFG_CONTENT maps to 1 and every
 * other endpoint stays 0.
 */
package app.ralrotor.callback;

import app.api.ApiEndpoint;

// Maps endpoint ordinals to switch case numbers
public class ContentActivitySwitchMap {
    public static final int[] $SwitchMap$app$main$core$net$api$ApiEndpoint = new int[ApiEndpoint.values().length];

    static {
        try {
            // If this constant cannot be resolved at run time, the NoSuchFieldError is swallowed
            // and every slot stays 0.
            $SwitchMap$app$main$core$net$api$ApiEndpoint[ApiEndpoint.API_ZCFG_CONTENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
