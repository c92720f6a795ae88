/*
 * Holds DN components as public string fields and renders them with toDnString into a
 * comma-separated string. Components left null or empty are omitted. The output order is fixed by
 * toDnString, not by the order in which fields were set. The separator is set once at construction
 * and cannot change afterwards.
 */
package cn.com.torromex.sdk.msk.module;

import android.util.Log;

import java.io.Serializable;

/**
 * DN 信息
 */

public class DnInfo implements Serializable {

    public String C;/*国家*/

    public String CN;/*通用名*/
    public String L;/*地区*/
    public String O;/*证书申请者所在组织*/
    public String OU;/*部门信息*/
    public String ST;/*省份信息*/
    public String STREET;/*街道信息*/

    public DnInfo() {
        separator = ",";
    }

    public String getC() {
        return C;
    }

    public String getCN() {
        return CN;
    }

    public String getL() {
        return L;
    }

    public String getO() {
        return O;
    }

    public String getOU() {
        return OU;
    }

    public String getST() {
        return ST;
    }

    public String getSTREET() {
        return STREET;
    }

    public void setC(String c) {
        this.C = c;
    }

    public void setCN(String CN) {
        this.CN = CN;
    }

    public void setL(String l) {
        this.L = l;
    }

    public void setO(String o) {
        this.O = o;
    }

    public void setOU(String OU) {
        this.OU = OU;
    }

    public void setST(String ST) {
        this.ST = ST;
    }

    public void setSTREET(String STREET) {
        this.STREET = STREET;
    }

    //构造dn字符串
    public final String separator;

    /**
     * Appends each non-null, non-empty component as KEY=value plus the separator, in the order CN,
     * L, ST, O, OU, C, STREET, then drops the last character. For example, CN "demo", O "Org" and
     * C "CN" give "CN=demo,O=Org,C=CN". With nothing set, the result is empty.
     */
    public String toDnString() {
        StringBuilder sb = new StringBuilder();
        String dn;
        if (CN != null && !"".equals(CN)) {
            sb.append("CN=");
            sb.append(CN);
            sb.append(separator);
        }
        if (L != null && !"".equals(L)) {
            sb.append("L=");
            sb.append(L);
            sb.append(separator);
        }
        if (ST != null && !"".equals(ST)) {
            sb.append("ST=");
            sb.append(ST);
            sb.append(separator);
        }
        if (O != null && !"".equals(O)) {
            sb.append("O=");
            sb.append(O);
            sb.append(separator);
        }
        if (OU != null && !"".equals(OU)) {
            sb.append("OU=");
            sb.append(OU);
            sb.append(separator);
        }
        if (C != null && !"".equals(C)) {
            sb.append("C=");
            sb.append(C);
            sb.append(separator);
        }
        if (STREET != null && !"".equals(STREET)) {
            sb.append("STREET=");
            sb.append(STREET);
            sb.append(separator);
        }
        dn = sb.toString();
        // Dropping one character removes the trailing separator only while separator is one
        // character long. The length check avoids substring(0, -1), which would throw.
        if (dn.length() > 0) {
            dn = sb.substring(0, sb.length() - 1);
        }
        // Every call logs the resulting string at error level under this tag.
        Log.e("DN INFO STR",dn);
        sb.delete(0, sb.length());
        return dn;
    }

}
