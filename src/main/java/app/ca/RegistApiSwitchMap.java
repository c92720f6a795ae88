package app.ca;

import app.api.ApiEndpoint;

public class RegistApiSwitchMap {
    /**
     * Maps each ApiEndpoint ordinal to case 1, 2 or 3, and every other type keeps 0. A missing
     * constant is skipped instead of failing class initialisation.
     */
    public static final int[] $SwitchMap$app$health$core$net$api$ApiEndpoint = new int[ApiEndpoint.values().length];

    static {
        try {
            $SwitchMap$app$health$core$net$api$ApiEndpoint[ApiEndpoint.API_USER_CX_PHONE_ACCOUNT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$health$core$net$api$ApiEndpoint[ApiEndpoint.API_USER_YZ_YZM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$health$core$net$api$ApiEndpoint[ApiEndpoint.API_USER_REGIST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }

}
