package app.ca;

import app.health.core.net.api.ApiType;

public class ApiPatientInfoSwitchMap {
    /**
     * Only API_QUERY_PATIENT_INFO maps to case 1. Every other ApiType ordinal stays 0.
     */
    public static final int[] $SwitchMap$app$health$core$net$api$ApiType = new int[ApiType.values().length];

    static {
        try {
            $SwitchMap$app$health$core$net$api$ApiType[ApiType.API_QUERY_PATIENT_INFO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }

}
