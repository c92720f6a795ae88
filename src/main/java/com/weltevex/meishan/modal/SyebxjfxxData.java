/*
 * Holds a response made of a code string, an info string and a list of records, each with the same
 * eleven String fields as SybxjfxxData. Because the nested types are different classes, code
 * written for one list type cannot take the other without mapping each record.
 */
package com.weltevex.meishan.modal;

import java.util.List;

public class SyebxjfxxData extends BaseModel
{
   public String CODE;
   public List<DATA> DATA;
   public String INFO;



	public String getCODE() {
		return CODE;
	}
	public List<SyebxjfxxData.DATA> getDATA() {
		return DATA;
	}
	public String getINFO() {
		return INFO;
	}
	public void setCODE(String cODE) {
		CODE = cODE;
	}
	public void setDATA(List<SyebxjfxxData.DATA> dATA) {
		DATA = dATA;
	}
	public void setINFO(String iNFO) {
		INFO = iNFO;
	}
/**
 * Record type for the DATA list. Each getter returns exactly what its setter last stored, or null
 * if it was never set.
 */
public static class DATA extends BaseModel
{
   public String AAB004;
   public String AAC127;
   /**
    * ROWNUM_ stays a String, so ordering rows by it compares text unless it is parsed first: as
    * text, "10" sorts before "9".
    */
   public String ROWNUM_;
   public String AAE140;
   public String AAA115;
   public String CAE122;
   public String AAC123;
   public String AAE180;
   public String CAE121;
   public String CAE002;
   public String AAD017;



	public String getAAA115() {
		return AAA115;
	}
	public String getAAB004() {
		return AAB004;
	}
	public String getAAC123() {
		return AAC123;
	}
	public String getAAC127() {
		return AAC127;
	}
	public String getAAD017() {
		return AAD017;
	}
	public String getAAE140() {
		return AAE140;
	}
	public String getAAE180() {
		return AAE180;
	}
	public String getCAE002() {
		return CAE002;
	}
	public String getCAE121() {
		return CAE121;
	}
	public String getCAE122() {
		return CAE122;
	}
	public String getROWNUM_() {
		return ROWNUM_;
	}
	public void setAAA115(String aAA115) {
		AAA115 = aAA115;
	}
	public void setAAB004(String aAB004) {
		AAB004 = aAB004;
	}
	public void setAAC123(String aAC123) {
		AAC123 = aAC123;
	}
	public void setAAC127(String aAC127) {
		AAC127 = aAC127;
	}
	public void setAAD017(String aAD017) {
		AAD017 = aAD017;
	}
	public void setAAE140(String aAE140) {
		AAE140 = aAE140;
	}
	public void setAAE180(String aAE180) {
		AAE180 = aAE180;
	}
	public void setCAE002(String cAE002) {
		CAE002 = cAE002;
	}
	public void setCAE121(String cAE121) {
		CAE121 = cAE121;
	}
	public void setCAE122(String cAE122) {
		CAE122 = cAE122;
	}
	public void setROWNUM_(String rOWNUM_) {
		ROWNUM_ = rOWNUM_;
	}


} 
}
