/*
 * Holds the answer of the ID-card photo recognition: CODE and INFO come back as text, and DATA
 * holds the fields read from the card.
 */
package com.weltevex.meishan.data;

import com.weltevex.meishan.modal.BaseModel;

/**
 * Answer of the ID-card photo recognition (API_USER_REGIST_SMRZ_SFZXX): the fields read from the card in DATA.
 */
public class SfzBodyReturnData extends BaseModel
{
   public String CODE;
   /**
    * The field and the nested class are both called DATA; in type position the name refers to the
    * nested class.
    */
   public DATA DATA;
   public String INFO;

	public String getCODE() {
		return CODE;
	}
	public SfzBodyReturnData.DATA getDATA() {
		return DATA;
	}
	public String getINFO() {
		return INFO;
	}
	public void setCODE(String cODE) {
		this.CODE = cODE;
	}
	public void setDATA(SfzBodyReturnData.DATA dATA) {
		this.DATA = dATA;
	}
	public void setINFO(String iNFO) {
		this.INFO = iNFO;
	}

/**
 * Fields read from the ID-card photo. birthday is text such as "1990年1月2日".
 */
public static class DATA extends BaseModel
{
   /**
    * Every field is plain text, so the ID number and birthday are not validated or parsed here.
    */
   public String name;
   public String cardno;
   public String folk;
   public String birthday;
   /**
    * Province, city and address are stored as separate strings, just as they arrive.
    */
   public String province;
   public String city;
   public String address;

	public String getName() {
		return name;
	}
	public String getCardno() {
		return cardno;
	}
	public String getFolk() {
		return folk;
	}
	public String getBirthday() {
		return birthday;
	}
	public String getProvince() {
		return province;
	}
	public String getCity() {
		return city;
	}
	public String getAddress() {
		return address;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setCardno(String cardno) {
		this.cardno = cardno;
	}
	public void setFolk(String folk) {
		this.folk = folk;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setAddress(String address) {
		this.address = address;
	}
}
}
