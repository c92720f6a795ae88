package app.ca;

import app.api.ApiEndpoint;

public class ApiResetAddressSwitchMap {
    /**
     * Only API_RESET_ADDRESS maps to case 1. Every other ApiEndpoint ordinal stays 0.
     */
    public static final int[] $SwitchMap$app$health$core$net$api$ApiEndpoint = new int[ApiEndpoint.values().length];

    static {
        try {
            $SwitchMap$app$health$core$net$api$ApiEndpoint[ApiEndpoint.API_RESET_ADDRESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }

}
