/*
 * Holds the payment request fields as plain strings, set one by one through the setters; there are
 * no getters, so other code reads the public fields directly.
 */
package com.weltevex.meishan.entity;

import com.weltevex.meishan.modal.BaseModel;

/**
 * 银联支付请求体：token、交易时间、商户号、金额、订单号
 */
public class BankCardRequest extends BaseModel {
    public String token;
    public String date;
    public String merId;
    /**
     * The amount is text, so its format is whatever the caller puts in.
     */
    public String money;
    public String orderId;

    public void setToken(String token) {
        this.token = token;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMerId(String merId) {
        this.merId = merId;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
