/*
 * Holds a response made of a code string, an info string and a list of short article entries. Each
 * entry gives a source, two times, a reprint count, a title and an id. The accessors pass
 * references through, so an empty or null list reaches the caller as is.
 */
package com.weltevex.meishan.modal;

import java.util.List;

public class ShbxResultData extends BaseModel
{
   public String CODE;
   public List<DATA> DATA;
   public String INFO;



	public String getCODE() {
		return CODE;
	}
	public List<ShbxResultData.DATA> getDATA() {
		return DATA;
	}
	public String getINFO() {
		return INFO;
	}
	public void setCODE(String cODE) {
		CODE = cODE;
	}
	public void setDATA(List<ShbxResultData.DATA> dATA) {
		DATA = dATA;
	}
	public void setINFO(String iNFO) {
		INFO = iNFO;
	}

public static class DATA extends BaseModel
{
   public String ARTICLEFROM;//来源
   public String ARTICLETIME;//发表时间
   public String REFERANCENUM;//转载数
   public String TRANSTIME;//转载时间
   public String ARTICLETITLE;//标题
   /**
    * ID is a String here, unlike the int ID in ShbxContentResultData. An id taken from a list
    * entry must be converted before comparing it with a detail record's ID.
    */
   public String ID;



	public String getARTICLEFROM() {
		return ARTICLEFROM;
	}
	public String getARTICLETIME() {
		return ARTICLETIME;
	}
	public String getARTICLETITLE() {
		return ARTICLETITLE;
	}
	public String getID() {
		return ID;
	}
	public String getREFERANCENUM() {
		return REFERANCENUM;
	}
	public String getTRANSTIME() {
		return TRANSTIME;
	}
	public void setARTICLEFROM(String aRTICLEFROM) {
		ARTICLEFROM = aRTICLEFROM;
	}
	public void setARTICLETIME(String aRTICLETIME) {
		ARTICLETIME = aRTICLETIME;
	}
	public void setARTICLETITLE(String aRTICLETITLE) {
		ARTICLETITLE = aRTICLETITLE;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public void setREFERANCENUM(String rEFERANCENUM) {
		REFERANCENUM = rEFERANCENUM;
	}
	public void setTRANSTIME(String tRANSTIME) {
		TRANSTIME = tRANSTIME;
	}


} 
}
