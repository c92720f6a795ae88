/*
 * Key algorithms with a length: RSA entries hold the number in their name, and SM2_256 holds 0.
 */
package cn.com.torromex.sdk.msk.enums;

/**
 * 加密类型
 */

public enum KeyType {
    RSA_1024(1024),
    RSA_2048(2048),
    SM2_256(0);
    public int length;

    KeyType(int length) {
        this.length = length;
    }

    public int getLength() {
        return length;
    }
}
