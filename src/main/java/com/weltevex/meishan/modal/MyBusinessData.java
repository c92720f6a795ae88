/*
 * Holds one record of personal and business details as public fields. Each field has a getter and
 * a setter that read or overwrite it with no checks. Nothing is computed or validated here, so a
 * null or empty value given by a caller is stored and returned unchanged.
 */
package com.weltevex.meishan.modal;

public class MyBusinessData extends BaseModel {

    public String address;
    public String byzd1;
    public String createTime;
    public String grantBankType;
    /**
     * This is a primitive int, so an instance whose id was never set reports 0 rather than null,
     * and a caller cannot tell an unset id from a real 0.
     */
    public int id;
    public String idCardNo;
    /**
     * This is kept as a String, not a boolean, so whatever text is set comes back as is and
     * callers decide what it means.
     */
    public String isCheck;
    public String memo;
    public String name;
    public String postMobile;

    public String getAddress() {
        return address;
    }

    public String getByzd1() {
        return byzd1;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getGrantBankType() {
        return grantBankType;
    }

    public int getId() {
        return id;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getIsCheck() {
        return isCheck;
    }

    public String getMemo() {
        return memo;
    }

    public String getName() {
        return name;
    }

    public String getPostMobile() {
        return postMobile;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setByzd1(String byzd1) {
        this.byzd1 = byzd1;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGrantBankType(String grantBankType) {
        this.grantBankType = grantBankType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPostMobile(String postMobile) {
        this.postMobile = postMobile;
    }

}
