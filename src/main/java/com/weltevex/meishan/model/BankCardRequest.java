package com.weltevex.meishan.model;

import com.weltevex.meishan.modal.BaseModel;

/**
 * Body of the bank-card real-name request (API_BANK_CARD_REAL_NAME_APPROVE): the card, the
 * holder's ID and name, the bank's phone number and the user's token.
 */
public class BankCardRequest extends BaseModel {
    public String cardNo, certNo, certType, name, personalMandate, phoneNo, token;

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPersonalMandate(String personalMandate) {
        this.personalMandate = personalMandate;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
