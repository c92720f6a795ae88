/*
 * Carries a certificate application plus its CSR and turns it into three outgoing forms: a signing
 * string, a z instance and a string map. It is built from an ApplyCertModle. setCsr must then be
 * called before any output method, or csr is null in each output. All three outputs dereference
 * certType and paperType, so both must be set.
 */
package cn.com.torromex.sdk.msk.module;

import g.g.a.z;

import java.util.HashMap;
import java.util.Map;

/**
 * 证书申请请求数据
 */

public class CSRReqDataBean extends ApplyCertModle {
    /**
     * csr
     */
    public String csr;

    /**
     * Copies the six applicant fields through the source's getters. The csr is not copied and
     * stays null, and the source itself must be non-null.
     */
    public CSRReqDataBean(ApplyCertModle csrModle) {
        this.certType = csrModle.getCertType();
        this.commonName = csrModle.getCommonName();
        this.organizationalName = csrModle.getOrganizationalName();
        this.paperNo =csrModle.getPaperNo();
        this.paperType = csrModle.getPaperType();   
        this.phoneNumber = csrModle.getPhoneNumber();
      
    }

    public String getCsr() {
        return csr;
    }

    @Override
    public String toString() {
        return "CSRReqDataBean{" +
                "csr='" + csr + '\'' +
                ", certType=" + certType +
                ", paperType=" + paperType +
                ", paperNo='" + paperNo + '\'' +
                ", commonName='" + commonName + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", organizationalName='" + organizationalName + '\'' +
                '}';
    }
    /**
     * Concatenates with no separators, in this fixed order: cert label, commonName, csr,
     * organizationalName, paperNo, paper label, phoneNumber, appid. A null String field is
     * appended as the text null. For example, phoneNumber "138" and appid "x1" make the string end
     * in "138x1".
     */
    public String getSignatureSource(String appid) {
        StringBuilder sb = new StringBuilder();
        sb.append(certType.getCertName());
        sb.append(commonName);
        sb.append(csr);
        sb.append(organizationalName);
        sb.append(paperNo);
        sb.append(paperType.getTypeName());
        sb.append(phoneNumber);
        sb.append(appid);
        String result = sb.toString();
        sb.delete(0,sb.length());
        return result;
    }

    public void setCsr(String csr) {
        this.csr = csr;
    }
    
    /**
     * 返回JSON格式的请求数据
     */
    public z toJsonRequest(){
        // Fills a z with the same seven keys and values as toMapRequest, calling a once per key;
        // appid is not included.
        z json = new z();
        json.a("certType", certType.getCertName());
        json.a("paperType", paperType.getTypeName());
        /**证件号码 **/
        json.a("paperNo", paperNo);
        /**用户名 **/
        json.a("commonName", commonName);
        /**手机号码 **/
        json.a("phoneNumber", phoneNumber);
        /**公司名称 **/
        json.a("organizationalName", organizationalName);
        
        json.a("csr",csr);

        return json;
    }

    public Map<String,String> toMapRequest(){
        // HashMap iteration order is unspecified, so key order cannot be relied on. Null field
        // values are kept as null entries.
        Map<String,String> mapCertType=new HashMap<String,String>();
        mapCertType.put("certType",certType.getCertName());
        mapCertType.put("paperType", paperType.getTypeName());
        /**证件号码 **/
        mapCertType.put("paperNo", paperNo);
        /**用户名 **/
        mapCertType.put("commonName", commonName);
        /**手机号码 **/
        mapCertType.put("phoneNumber", phoneNumber);
        /**公司名称 **/
        mapCertType.put("organizationalName", organizationalName);
        mapCertType.put("csr",csr);
        return mapCertType;
    }

}
