/*
 * Identity document types; the single ID_CARD label feeds CSRReqDataBean's requests and signature
 * string.
 */
package cn.com.torromex.sdk.msk.enums;

/**
 * 证件类型
 */

public enum  PaperType {
    ID_CARD("个人身份证");

    public String typeName;

    PaperType(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }

}
