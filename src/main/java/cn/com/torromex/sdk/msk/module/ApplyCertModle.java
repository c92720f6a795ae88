/*
 * Serializable holder for the applicant data of a certificate request: certificate type, document
 * type and number, name, phone number and organization. It stores values without validation. Every
 * field is public and also reachable through getters and setters. CSRReqDataBean copies these
 * fields through the getters and needs certType and paperType to be non-null before it builds any
 * output.
 */
package cn.com.torromex.sdk.msk.module;

import cn.com.torromex.sdk.msk.enums.CertType;
import cn.com.torromex.sdk.msk.enums.PaperType;

import java.io.Serializable;

/**
 *功能：证书申请实体类
 **/
public class ApplyCertModle implements Serializable {
     /**证书类型  详见CertType枚举类*/
    public CertType certType;
     /**证件类型 PaperType */
    public PaperType paperType;
     /**证件号码 **/
    public String paperNo;
     /**用户名 **/
    public String commonName;
     /**手机号码 **/
    public String phoneNumber;
     /**公司名称 **/
    public String organizationalName;

    /**
     * Leaves every field null, so setters must fill at least certType and paperType before
     * CSRReqDataBean produces output.
     */
    public ApplyCertModle() {
    }

    /**
     * Assigns the six arguments as given. Nulls are accepted here and only fail later, when
     * CSRReqDataBean reads the enum labels.
     */
    public ApplyCertModle(CertType certType, PaperType paperType, String paperNo, String commonName, String phoneNumber, String organizationalName) {
        this.certType = certType;
        this.paperType = paperType;
        this.paperNo = paperNo;
        this.commonName = commonName;
        this.phoneNumber = phoneNumber;
        this.organizationalName = organizationalName;
    }

    public CertType getCertType() {
        return certType;
    }

    public String getCommonName() {
        return commonName;
    }

    public String getOrganizationalName() {
        return organizationalName;
    }

    public String getPaperNo() {
        return paperNo;
    }

    public PaperType getPaperType() {
        return paperType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setCertType(CertType certType) {
        this.certType = certType;
    }

    public void setCommonName(String commonName) {
        this.commonName = commonName;
    }

    public void setOrganizationalName(String organizationalName) {
        this.organizationalName = organizationalName;
    }

    public void setPaperNo(String paperNo) {
        this.paperNo = paperNo;
    }

    public void setPaperType(PaperType paperType) {
        this.paperType = paperType;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
