package cn.com.torromex.sdk.msk.enums;

/**
 * Hash 算法
 */

public enum HashAlg {
    /**
     * SM3 is the only hash algorithm value defined.
     */
    SM3
}
