/*
 * Carries a response made of a code string and one user record, with no INFO field. The record
 * mixes String flags and identifiers with int and long numbers, all exposed as public fields and
 * through accessors that only assign and return. Because the numeric fields are primitives, a
 * record that never had them set reports 0 rather than null, so callers cannot tell a missing
 * value from a real zero.
 */
package com.weltevex.meishan.modal;

public class SetUserIsAuthData extends BaseModel
{
   public String CODE;
   public DATA DATA;



	public String getCODE() {
		return CODE;
	}
	public SetUserIsAuthData.DATA getDATA() {
		return DATA;
	}
	public void setCODE(String cODE) {
		CODE = cODE;
	}
	public void setDATA(SetUserIsAuthData.DATA dATA) {
		DATA = dATA;
	}

/**
 * Single record type held by the outer DATA field: there is one instance per response, not a list.
 */
public static class DATA extends BaseModel
{
   /**
    * Values such as isAuth, isSys, isDel and status are Strings. Any check on them is a string
    * comparison done by the caller, and an unset one is null.
    */
   public String createUserName,createTime,createUserId,account,phone,name,isAuth,isSys,isDel,status,idcardNo;
    /**
     * id and ROWNUM_ are ints that start at 0. ROWNUM_ is an int here, while SybxjfxxData and
     * SyebxjfxxData hold it as a String.
     */
    public int id,ROWNUM_;
    /**
     * Ten String fields declared in one statement. Their getters and setters follow below, with
     * all accessors sorted alphabetically by field name, ignoring case.
     */
    public String AAB004,AAC027,AAC004,AAC007,AAC003,AAC002,AAC001,SBKZT,SFRZZT,CAC089;
    public String CBJG;
    public String AAC006;
    public String SBKH;
    /**
     * AAB001 is the only long in the record, so its accessors take and return long. A value above
     * the int range fits here but would not fit id.
     */
    public long AAB001;



	public long getAAB001() {
		return AAB001;
	}
	public String getAAB004() {
		return AAB004;
	}
	public String getAAC001() {
		return AAC001;
	}
	public String getAAC002() {
		return AAC002;
	}
	public String getAAC003() {
		return AAC003;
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
	public String getAccount() {
		return account;
	}
	public String getCAC089() {
		return CAC089;
	}
	public String getCBJG() {
		return CBJG;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getCreateUserId() {
		return createUserId;
	}
	public String getCreateUserName() {
		return createUserName;
	}
	public int getId() {
		return id;
	}
	public String getIdcardNo() {
		return idcardNo;
	}
	public String getIsAuth() {
		return isAuth;
	}
	public String getIsDel() {
		return isDel;
	}
	public String getIsSys() {
		return isSys;
	}
	public String getName() {
		return name;
	}
	public String getPhone() {
		return phone;
	}
	public int getROWNUM_() {
		return ROWNUM_;
	}
	public String getSBKH() {
		return SBKH;
	}
	public String getSBKZT() {
		return SBKZT;
	}
	public String getSFRZZT() {
		return SFRZZT;
	}
	public String getStatus() {
		return status;
	}
	public void setAAB001(long aAB001) {
		AAB001 = aAB001;
	}
	public void setAAB004(String aAB004) {
		AAB004 = aAB004;
	}
	public void setAAC001(String aAC001) {
		AAC001 = aAC001;
	}
	public void setAAC002(String aAC002) {
		AAC002 = aAC002;
	}
	public void setAAC003(String aAC003) {
		AAC003 = aAC003;
	}
	public void setAAC004(String aAC004) {
		AAC004 = aAC004;
	}
	public void setAAC006(String aAC006) {
		AAC006 = aAC006;
	}
	public void setAAC007(String aAC007) {
		AAC007 = aAC007;
	}
	public void setAAC027(String aAC027) {
		AAC027 = aAC027;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public void setCAC089(String cAC089) {
		CAC089 = cAC089;
	}
	public void setCBJG(String cBJG) {
		CBJG = cBJG;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setCreateUserId(String createUserId) {
		this.createUserId = createUserId;
	}
	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setIdcardNo(String idcardNo) {
		this.idcardNo = idcardNo;
	}
	public void setIsAuth(String isAuth) {
		this.isAuth = isAuth;
	}
	public void setIsDel(String isDel) {
		this.isDel = isDel;
	}
	public void setIsSys(String isSys) {
		this.isSys = isSys;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setROWNUM_(int rOWNUM_) {
		ROWNUM_ = rOWNUM_;
	}
	public void setSBKH(String sBKH) {
		SBKH = sBKH;
	}
	public void setSBKZT(String sBKZT) {
		SBKZT = sBKZT;
	}
	public void setSFRZZT(String sFRZZT) {
		SFRZZT = sFRZZT;
	}
	public void setStatus(String status) {
		this.status = status;
	}

    



} 
}
