/*
 * Wraps one response as a code string, an info string and a single DATA object rather than a list,
 * so getDATA returns null until a DATA is set.
 */
package com.weltevex.meishan.modal;

public class ResponesYlzhyueData extends BaseModel
{
   public String CODE;
   public DATA DATA;
   public String INFO;



	public String getCODE() {
		return CODE;
	}
	public ResponesYlzhyueData.DATA getDATA() {
		return DATA;
	}
	public String getINFO() {
		return INFO;
	}
	public void setCODE(String cODE) {
		CODE = cODE;
	}
	public void setDATA(ResponesYlzhyueData.DATA dATA) {
		DATA = dATA;
	}
	public void setINFO(String iNFO) {
		INFO = iNFO;
	}

/**
 * Nested payload with its own lower-case code and message alongside the outer CODE and INFO. The
 * two pairs are separate fields, and setting one never changes the other.
 */
public static class DATA extends BaseModel
{
   public String code;
   public String message;
   /**
    * Five String fields declared together. Each starts null, and its accessors pass values through
    * unchanged.
    */
   public String AAC003, AAC058, AAE240, AAZ400,AKC147;
	public String getAAC003() {
		return AAC003;
	}
	public String getAAC058() {
		return AAC058;
	}
	public String getAAE240() {
		return AAE240;
	}
	public String getAAZ400() {
		return AAZ400;
	}
	public String getAKC147() {
		return AKC147;
	}
	public String getCode() {
		return code;
	}
	public String getMessage() {
		return message;
	}
	public void setAAC003(String aAC003) {
		AAC003 = aAC003;
	}
	public void setAAC058(String aAC058) {
		AAC058 = aAC058;
	}
	public void setAAE240(String aAE240) {
		AAE240 = aAE240;
	}
	public void setAAZ400(String aAZ400) {
		AAZ400 = aAZ400;
	}
	public void setAKC147(String aKC147) {
		AKC147 = aKC147;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setMessage(String message) {
		this.message = message;
	}



} 
}
