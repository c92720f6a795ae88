/*
 * Carries a response whose DATA is a single article record, alongside a code string and an info
 * string. The record keeps most values, including dates, counts and the article id, as Strings,
 * while ID, ISSHOW and MSSSZCFGTYPEID are ints. Every accessor simply assigns or returns, so the
 * record does no parsing, trimming or validation. Formatting the time strings and converting the
 * count strings is left to whoever reads them.
 */
package com.weltevex.meishan.modal;

public class ShbxContentResultData extends BaseModel
{
   public String CODE;
   public DATA DATA;
   public String INFO;



	public String getCODE() {
		return CODE;
	}
	public ShbxContentResultData.DATA getDATA() {
		return DATA;
	}
	public String getINFO() {
		return INFO;
	}
	public void setCODE(String cODE) {
		CODE = cODE;
	}
	public void setDATA(ShbxContentResultData.DATA dATA) {
		DATA = dATA;
	}
	public void setINFO(String iNFO) {
		INFO = iNFO;
	}

/**
 * One article record per response. Compare ShbxResultData, whose DATA is a list of shorter entries
 * with a String ID.
 */
public static class DATA extends BaseModel
{
   public String ARTICLEAUTHOR;//作者
   /**
    * ARTICLECOUNT and REFERANCENUM are Strings even though they hold counts, so numeric use needs
    * a parse by the caller. That parse fails on null or non-numeric text.
    */
   public String ARTICLECOUNT;//文章计数
   public String ARTICLEFROM;//来源
   public String ARTICLENOTICE;
   public String ARTICLESTATUS;
   public String ARTICLETIME;//发布时间
   public String ARTICLETITLECOLOR;
   public String ARTICLETYPE;
   public String ARTICLEVERIFY;
   /**
    * FILEURL is kept as a plain String, with no URL parsing or checking on set.
    */
   public String FILEURL;
   public String HOMECOLUMN;
   public String REFERANCENUM;
   public String TRANSTIME;//转载时间
   /**
    * ID, ISSHOW and MSSSZCFGTYPEID are ints that read 0 when never set. ARTICLEID below is a
    * String, so comparing it with ID needs a conversion.
    */
   public int ID;
   public int ISSHOW;
   public int MSSSZCFGTYPEID;
   public String AIP;
   /**
    * ARTICLECONTENT is stored as given, and any markup or escaping inside it passes through the
    * accessors untouched.
    */
   public String ARTICLECONTENT;//文章内容
   public String ARTICLEID;//文章id
   public String ARTICLETITLE;//文章标题



	public String getAIP() {
		return AIP;
	}
	public String getARTICLEAUTHOR() {
		return ARTICLEAUTHOR;
	}
	public String getARTICLECONTENT() {
		return ARTICLECONTENT;
	}
	public String getARTICLECOUNT() {
		return ARTICLECOUNT;
	}
	public String getARTICLEFROM() {
		return ARTICLEFROM;
	}
	public String getARTICLEID() {
		return ARTICLEID;
	}
	public String getARTICLENOTICE() {
		return ARTICLENOTICE;
	}
	public String getARTICLESTATUS() {
		return ARTICLESTATUS;
	}
	public String getARTICLETIME() {
		return ARTICLETIME;
	}
	public String getARTICLETITLE() {
		return ARTICLETITLE;
	}
	public String getARTICLETITLECOLOR() {
		return ARTICLETITLECOLOR;
	}
	public String getARTICLETYPE() {
		return ARTICLETYPE;
	}
	public String getARTICLEVERIFY() {
		return ARTICLEVERIFY;
	}
	public String getFILEURL() {
		return FILEURL;
	}
	public String getHOMECOLUMN() {
		return HOMECOLUMN;
	}
	public int getID() {
		return ID;
	}
	public int getISSHOW() {
		return ISSHOW;
	}
	public int getMSSSZCFGTYPEID() {
		return MSSSZCFGTYPEID;
	}
	public String getREFERANCENUM() {
		return REFERANCENUM;
	}
	public String getTRANSTIME() {
		return TRANSTIME;
	}
	public void setAIP(String aIP) {
		AIP = aIP;
	}
	public void setARTICLEAUTHOR(String aRTICLEAUTHOR) {
		ARTICLEAUTHOR = aRTICLEAUTHOR;
	}
	public void setARTICLECONTENT(String aRTICLECONTENT) {
		ARTICLECONTENT = aRTICLECONTENT;
	}
	public void setARTICLECOUNT(String aRTICLECOUNT) {
		ARTICLECOUNT = aRTICLECOUNT;
	}
	public void setARTICLEFROM(String aRTICLEFROM) {
		ARTICLEFROM = aRTICLEFROM;
	}
	public void setARTICLEID(String aRTICLEID) {
		ARTICLEID = aRTICLEID;
	}
	public void setARTICLENOTICE(String aRTICLENOTICE) {
		ARTICLENOTICE = aRTICLENOTICE;
	}
	public void setARTICLESTATUS(String aRTICLESTATUS) {
		ARTICLESTATUS = aRTICLESTATUS;
	}
	public void setARTICLETIME(String aRTICLETIME) {
		ARTICLETIME = aRTICLETIME;
	}
	public void setARTICLETITLE(String aRTICLETITLE) {
		ARTICLETITLE = aRTICLETITLE;
	}
	public void setARTICLETITLECOLOR(String aRTICLETITLECOLOR) {
		ARTICLETITLECOLOR = aRTICLETITLECOLOR;
	}
	public void setARTICLETYPE(String aRTICLETYPE) {
		ARTICLETYPE = aRTICLETYPE;
	}
	public void setARTICLEVERIFY(String aRTICLEVERIFY) {
		ARTICLEVERIFY = aRTICLEVERIFY;
	}
	public void setFILEURL(String fILEURL) {
		FILEURL = fILEURL;
	}
	public void setHOMECOLUMN(String hOMECOLUMN) {
		HOMECOLUMN = hOMECOLUMN;
	}
	public void setID(int id) {
		ID = id;
	}
	public void setISSHOW(int iSSHOW) {
		ISSHOW = iSSHOW;
	}
	public void setMSSSZCFGTYPEID(int mSSSZCFGTYPEID) {
		MSSSZCFGTYPEID = mSSSZCFGTYPEID;
	}
	public void setREFERANCENUM(String rEFERANCENUM) {
		REFERANCENUM = rEFERANCENUM;
	}
	public void setTRANSTIME(String tRANSTIME) {
		TRANSTIME = tRANSTIME;
	}



} 
}
