/*
 * Groups error codes into two enums: publ for general failures in the 90000 range, and
 * ApplyCertErrors for certificate application steps from 10010 to 10100 in steps of 10. Each
 * constant holds a code and a Chinese message. Its error(e) method copies both into a new
 * ErrorInfo and stores the caller's text as the description.
 */
package cn.com.torromex.sdk.msk.enums;

import cn.com.torromex.sdk.msk.module.ErrorInfo;

/**
 * 返回接口定义
 */

public class Errors {
    public enum publ {
        failed(90000, "操作失败"),
        getCert(90001, "获取证书失败"),
        sign(90002, "签名失败"),
        regist(90003, "注册失败");

        public int code;
        public String message;

        publ(int code, String message) {
            this.code = code;
            this.message = message;

        }

        /**
         * The code and message come from this constant, and e becomes the description unchanged.
         */
        public ErrorInfo error(String e) {
            return new ErrorInfo(code, message,e);
        }

    }

    public enum ApplyCertErrors {
        GenerKey(10010, "密钥生成失败"),
        GenerCsr(10020, "CSR生成失败"),
        reqSign(10030, "证书申请请求签名失败"),
        applyCert(10040, "证书申请请求失败"),
        caSerCode(10050, "证书申请响应状态为失败"),
        verifyResSign(10060, "验证证书申请响应签名失败"),
        resSign(10070, "证书申请响应签名计算失败"),
        certEncrypt(10080, "验证加密证书加密数据失败"),
        DecDataByEncCert(10090, "验证加密证书解密数据失败"),
        SaveCert(10100, "保存证书失败");

        public int code;
        public String message;

        ApplyCertErrors(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public ErrorInfo error(String e) {
            return new ErrorInfo(code, message,e);
        }
    }

}
