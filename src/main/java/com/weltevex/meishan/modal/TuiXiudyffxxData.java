/*
 * Holds a response made of a code string, an info string and a list of records, each with six
 * String fields and an int ROWNUM_. The accessors only assign and return, so no value is parsed or
 * checked here.
 */
package com.weltevex.meishan.modal;

import java.util.List;

public class TuiXiudyffxxData extends BaseModel
{
   public String CODE;
   public List<DATA> DATA;
   public String INFO;



	public String getCODE() {
		return CODE;
	}
	public List<TuiXiudyffxxData.DATA> getDATA() {
		return DATA;
	}
	public String getINFO() {
		return INFO;
	}
	public void setCODE(String cODE) {
		CODE = cODE;
	}
	public void setDATA(List<TuiXiudyffxxData.DATA> dATA) {
		DATA = dATA;
	}
	public void setINFO(String iNFO) {
		INFO = iNFO;
	}

public static class DATA extends BaseModel
{
   public String AAE003;//拨付日期
   public String AAE133;//拨付类型(字典项)
   /**
    * AAE195 is a String, so totals over the list need each value parsed. A null or empty value
    * makes that parse throw.
    */
   public String AAE195;//拨付金额
   public String CIC581;//享受类别(字典项)
   public String AAE036;//拨付时间
   public String AAE010;//拨付期号
   /**
    * ROWNUM_ is an int and reads 0 for a record where it was never set.
    */
   public int ROWNUM_;



	public String getAAE003() {
		return AAE003;
	}
	public String getAAE010() {
		return AAE010;
	}
	public String getAAE036() {
		return AAE036;
	}
	public String getAAE133() {
		return AAE133;
	}
	public String getAAE195() {
		return AAE195;
	}
	public String getCIC581() {
		return CIC581;
	}
	public int getROWNUM_() {
		return ROWNUM_;
	}
	public void setAAE003(String aAE003) {
		AAE003 = aAE003;
	}
	public void setAAE010(String aAE010) {
		AAE010 = aAE010;
	}
	public void setAAE036(String aAE036) {
		AAE036 = aAE036;
	}
	public void setAAE133(String aAE133) {
		AAE133 = aAE133;
	}
	public void setAAE195(String aAE195) {
		AAE195 = aAE195;
	}
	public void setCIC581(String cIC581) {
		CIC581 = cIC581;
	}
	public void setROWNUM_(int rOWNUM_) {
		ROWNUM_ = rOWNUM_;
	}


	

} 
}
