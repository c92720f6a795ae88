/* Stand-in for the CA certificate SDK's configuration (see README: stubs). */
package cn.com.torromex.sdk.msk;

public class Config {

    private String companyId;
    private String appId;
    private String appSecret;

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanySecretKey() {
        return appSecret;
    }

    public String getAppId() {
        return appId;
    }

    /** The CA service; the system property meishan.host points it at a local server. */
    public String getApplyCertUrl() {
        return System.getProperty("meishan.host", "https://ca.example/") + "ca/";
    }
}
