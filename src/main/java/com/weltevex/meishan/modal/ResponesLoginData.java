/*
 * Holds the user answer that several account endpoints share: CODE and INFO come back as text, and
 * DATA holds the user record.
 */
package com.weltevex.meishan.modal;

/**
 * Answer of login, register, user search and user update: the user record in DATA.
 */
public class ResponesLoginData extends BaseModel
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
	public ResponesLoginData.DATA getDATA() {
		return DATA;
	}
	public String getINFO() {
		return INFO;
	}
	public void setCODE(String cODE) {
		this.CODE = cODE;
	}
	public void setDATA(ResponesLoginData.DATA dATA) {
		this.DATA = dATA;
	}
	public void setINFO(String iNFO) {
		this.INFO = iNFO;
	}

/**
 * The user record. LoginActivity passes it on to SfyzActivity as an Intent extra, so it stays Serializable.
 * isAuth is text ("0" or "1"); address holds province, city, district and street separated by single spaces.
 */
public static class DATA extends BaseModel
{
   /**
    * The only numeric field; every other value of the record is text.
    */
   public int id;
   public String account;
   public String name;
   public String phone;
   public String idcardNo;
   /**
    * Compare with "1" as a string rather than treating it as a boolean.
    */
   public String isAuth;
   /**
    * The token travels with the record, so it goes wherever the record is passed as an extra.
    */
   public String token;
   public String address;
   /**
    * The upper-case fields are kept exactly as the server names them, and this class does not
    * interpret them.
    */
   public String AAC001;
   public String AAC004;
   public String AAC006;
   public String AAC007;
   public String AAC027;
   public String AAB004;
   public String SBKH;
   public String CBJG;

	public int getId() {
		return id;
	}
	public String getAccount() {
		return account;
	}
	public String getName() {
		return name;
	}
	public String getPhone() {
		return phone;
	}
	public String getIdcardNo() {
		return idcardNo;
	}
	public String getIsAuth() {
		return isAuth;
	}
	public String getToken() {
		return token;
	}
	public String getAddress() {
		return address;
	}
	public String getAAC001() {
		return AAC001;
	}
	public String getAAC004() {
		return AAC004;
	}
	public String getAAC006() {
		return AAC006;
	}
	public String getAAC007() {
		return AAC007;
	}
	public String getAAC027() {
		return AAC027;
	}
	public String getAAB004() {
		return AAB004;
	}
	public String getSBKH() {
		return SBKH;
	}
	public String getCBJG() {
		return CBJG;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setIdcardNo(String idcardNo) {
		this.idcardNo = idcardNo;
	}
	public void setIsAuth(String isAuth) {
		this.isAuth = isAuth;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setAAC001(String aAC001) {
		this.AAC001 = aAC001;
	}
	public void setAAC004(String aAC004) {
		this.AAC004 = aAC004;
	}
	public void setAAC006(String aAC006) {
		this.AAC006 = aAC006;
	}
	public void setAAC007(String aAC007) {
		this.AAC007 = aAC007;
	}
	public void setAAC027(String aAC027) {
		this.AAC027 = aAC027;
	}
	public void setAAB004(String aAB004) {
		this.AAB004 = aAB004;
	}
	public void setSBKH(String sBKH) {
		this.SBKH = sBKH;
	}
	public void setCBJG(String cBJG) {
		this.CBJG = cBJG;
	}
}
}
