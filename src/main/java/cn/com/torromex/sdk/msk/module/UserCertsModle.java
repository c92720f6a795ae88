/*
 * Serializable pair of certificate strings, one for signing and one for encryption. Both are set
 * by the only constructor and can be replaced through setters; no decoding or checks happen here.
 */
package cn.com.torromex.sdk.msk.module;

import java.io.Serializable;

/**
 * 用户返回证书
 */

public class UserCertsModle implements Serializable {
    public String signCert;/*用户签名证书*/
    public String encCert;/*用户加密证书*/

    public UserCertsModle(String signCert, String encCert) {
        this.signCert = signCert;
        this.encCert = encCert;
    }

    public String getEncCert() {
        return encCert;
    }

    public String getSignCert() {
        return signCert;
    }

    public void setEncCert(String encCert) {
        this.encCert = encCert;
    }

    public void setSignCert(String signCert) {
        this.signCert = signCert;
    }

}
