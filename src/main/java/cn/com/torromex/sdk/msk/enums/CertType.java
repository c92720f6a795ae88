/*
 * Certificate kinds, each with a Chinese display label that getCertName returns and CSRReqDataBean
 * sends.
 */
package cn.com.torromex.sdk.msk.enums;

/**
 * 证书类型
 */

public enum CertType {
    PAIR_CERT("双证书"),
    SINGLE_CERT("单证书"),
    DEVICE_CERT("设备证书");

    public String name;

    CertType(String name) {
        this.name = name;
    }

    public String getCertName() {
        return name;
    }

}
