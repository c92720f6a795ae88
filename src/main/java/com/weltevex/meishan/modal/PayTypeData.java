/*
 * Describes one payment option: an icon resource number, a type label, a description, a cttype
 * value and a selected flag. These are filled through the full constructor or through the setters.
 */
package com.weltevex.meishan.modal;

public class PayTypeData extends BaseModel {
    public int drawable;//图标
    public String payType;//支付类型
    public String payTips;//支付类型描述
    public String cttype;//建行开启是域名 cmb
    public boolean isSelected;//是否选择

    /**
     * Leaves drawable at 0, the strings null and isSelected false until setters are called.
     */
    public PayTypeData() {

    }

    public PayTypeData(int drawable, String payType, String payTips, String cttype, boolean isSelected) {
        this.drawable = drawable;
        this.payType = payType;
        this.payTips = payTips;
        this.cttype = cttype;
        this.isSelected = isSelected;
    }

    public String getCttype() {
        return cttype;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getPayTips() {
        return payTips;
    }

    public String getPayType() {
        return payType;
    }

    /**
     * This is named after the boolean field it returns, and the matching setter is setSelected,
     * not setIsSelected.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setCttype(String cttype) {
        this.cttype = cttype;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public void setPayTips(String payTips) {
        this.payTips = payTips;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
