/*
 * Holds a response made of a code string, an info string and a list of records, each with five
 * String fields declared in one statement. The accessors assign and return without checks, so any
 * numeric reading of these values is left to the caller.
 */
package com.weltevex.meishan.modal;

import java.util.List;

public class TuiXiuzgylbxzhcxData extends BaseModel
{
   public String CODE;
   public List<DATA> DATA;
   public String INFO;



	public String getCODE() {
		return CODE;
	}
	public List<TuiXiuzgylbxzhcxData.DATA> getDATA() {
		return DATA;
	}
	public String getINFO() {
		return INFO;
	}
	public void setCODE(String cODE) {
		CODE = cODE;
	}
	public void setDATA(List<TuiXiuzgylbxzhcxData.DATA> dATA) {
		DATA = dATA;
	}
	public void setINFO(String iNFO) {
		INFO = iNFO;
	}

public static class DATA extends BaseModel
{
   /**
    * All five fields start as null and are not trimmed or parsed when set.
    */
   public String BNCSLX,BNZHCJ,DQZHYE,NCZHYE,ZHZT;



	public String getBNCSLX() {
		return BNCSLX;
	}
	public String getBNZHCJ() {
		return BNZHCJ;
	}
	public String getDQZHYE() {
		return DQZHYE;
	}
	public String getNCZHYE() {
		return NCZHYE;
	}
	public String getZHZT() {
		return ZHZT;
	}
	public void setBNCSLX(String bNCSLX) {
		BNCSLX = bNCSLX;
	}
	public void setBNZHCJ(String bNZHCJ) {
		BNZHCJ = bNZHCJ;
	}
	public void setDQZHYE(String dQZHYE) {
		DQZHYE = dQZHYE;
	}
	public void setNCZHYE(String nCZHYE) {
		NCZHYE = nCZHYE;
	}
	public void setZHZT(String zHZT) {
		ZHZT = zHZT;
	}


	

} 
}
