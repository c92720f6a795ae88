/*
 * Holds a response made of a code string, an info string and a list of records that mix four
 * String fields with three int fields. The int fields AAE001, AKC023 and ROWNUM_ start at 0, so a
 * record built without them reads 0 rather than null, while the String fields read null.
 */
package com.weltevex.meishan.modal;

import java.util.List;

public class TuiXiudytzxxData extends BaseModel
{
   public String CODE;
   public List<DATA> DATA;
   public String INFO;



	public String getCODE() {
		return CODE;
	}
	public List<TuiXiudytzxxData.DATA> getDATA() {
		return DATA;
	}
	public String getINFO() {
		return INFO;
	}
	public void setCODE(String cODE) {
		CODE = cODE;
	}
	public void setDATA(List<TuiXiudytzxxData.DATA> dATA) {
		DATA = dATA;
	}
	public void setINFO(String iNFO) {
		INFO = iNFO;
	}

public static class DATA extends BaseModel
{
   public String CIE690;
   public int AAE001;
   /**
    * AKC023 is an int, so arithmetic on it wraps past Integer.MAX_VALUE without warning. Values
    * passed to setAKC023 are stored as given.
    */
   public int  AKC023;
   public String CIE691;
   public String AAE036;
   public int ROWNUM_;
   public String AAE019;



	public int getAAE001() {
		return AAE001;
	}
	public String getAAE019() {
		return AAE019;
	}
	public String getAAE036() {
		return AAE036;
	}
	public int getAKC023() {
		return AKC023;
	}
	public String getCIE690() {
		return CIE690;
	}
	public String getCIE691() {
		return CIE691;
	}
	public int getROWNUM_() {
		return ROWNUM_;
	}
	public void setAAE001(int aAE001) {
		AAE001 = aAE001;
	}
	public void setAAE019(String aAE019) {
		AAE019 = aAE019;
	}
	public void setAAE036(String aAE036) {
		AAE036 = aAE036;
	}
	public void setAKC023(int aKC023) {
		AKC023 = aKC023;
	}
	public void setCIE690(String cIE690) {
		CIE690 = cIE690;
	}
	public void setCIE691(String cIE691) {
		CIE691 = cIE691;
	}
	public void setROWNUM_(int rOWNUM_) {
		ROWNUM_ = rOWNUM_;
	}

	




} 
}
