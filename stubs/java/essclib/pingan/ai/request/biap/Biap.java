/**
 * Stand-in for the Ping An e-social-security-card (ESSC) SDK's page address table: fixed paths
 * under the address given to EsscSDK.init (see README).
 */
package essclib.pingan.ai.request.biap;

import hc.mhis.paic.com.essclibrary.EsscSDK;

public final class Biap {
    private static final Biap INSTANCE = new Biap();

    private Biap() {
    }

    public static Biap getInstance() {
        return INSTANCE;
    }

    private static String under(String path) {
        String base = EsscSDK.baseUrl == null ? "" : EsscSDK.baseUrl;
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + path;
    }

    public String getMainUrl() {
        return under("/essc/index.html");
    }

    public String getFaceValidate() {
        return under("/essc/faceValidate.html");
    }

    public String getPwdValidate() {
        return under("/essc/pwdValidate.html");
    }

    public String getPayCode() {
        return under("/essc/payCode.html");
    }
}
