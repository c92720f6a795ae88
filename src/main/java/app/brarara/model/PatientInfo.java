/*
 * Holds a patient's details as public strings, alongside a result code and message, each exposed
 * through a getter and setter. No field is checked or converted, so age, birth date, sex and the
 * card and id types stay in whatever text form they were given. The object therefore carries both
 * the outcome of a lookup and its data, and a caller has to read resultCode to know whether the
 * patient fields mean anything.
 */
package app.brarara.model;

import com.weltevex.meishan.modal.BaseModel;

/**
 * 患者信息
 */
public class PatientInfo extends BaseModel {
    /**
     * resultCode and resultMessage share the object with the patient fields rather than living in
     * a separate header.
     */
    public String resultCode;
    public String resultMessage;

    /**
     * patBirth and patAge are stored separately; nothing here derives one from the other or keeps
     * them consistent.
     */
    public String patBirth;
    public String patMobile;
    /**
     * insrCardNo and patCardNo are kept apart, and patCardType is a separate string beside
     * patCardNo.
     */
    public String insrCardNo;
    public String patCardNo;

    public String patIdType;

    /**
     * Stored as text, with no fixed set of values enforced.
     */
    public String patSex;

    public String patCardType;
    public String patName;
    public String patAge;
    public String patIdNo;
    public String patAddress;

    /**
     * Each getter and setter only reads or writes its matching public field, so direct field
     * access and accessor calls always see the same value.
     */
    public String getInsrCardNo() {
        return insrCardNo;
    }

    public String getPatAddress() {
        return patAddress;
    }

    public String getPatAge() {
        return patAge;
    }

    public String getPatBirth() {
        return patBirth;
    }

    public String getPatCardNo() {
        return patCardNo;
    }

    public String getPatCardType() {
        return patCardType;
    }

    public String getPatIdNo() {
        return patIdNo;
    }

    public String getPatIdType() {
        return patIdType;
    }

    public String getPatMobile() {
        return patMobile;
    }

    public String getPatName() {
        return patName;
    }

    public String getPatSex() {
        return patSex;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setInsrCardNo(String insrCardNo) {
        this.insrCardNo = insrCardNo;
    }

    public void setPatAddress(String patAddress) {
        this.patAddress = patAddress;
    }

    public void setPatAge(String patAge) {
        this.patAge = patAge;
    }

    public void setPatBirth(String patBirth) {
        this.patBirth = patBirth;
    }

    public void setPatCardNo(String patCardNo) {
        this.patCardNo = patCardNo;
    }

    public void setPatCardType(String patCardType) {
        this.patCardType = patCardType;
    }

    public void setPatIdNo(String patIdNo) {
        this.patIdNo = patIdNo;
    }

    public void setPatIdType(String patIdType) {
        this.patIdType = patIdType;
    }

    public void setPatMobile(String patMobile) {
        this.patMobile = patMobile;
    }

    public void setPatName(String patName) {
        this.patName = patName;
    }

    public void setPatSex(String patSex) {
        this.patSex = patSex;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }
}
