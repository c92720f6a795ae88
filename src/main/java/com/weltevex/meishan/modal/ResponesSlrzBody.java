package com.weltevex.meishan.modal;

/**
 * Answer of the face verification request (API_USER_REGIST_SMRZ_FACE). No screen reads its body.
 */
public class ResponesSlrzBody extends BaseModel
{
   public String CODE;
   public String DATA;
   public String INFO;

	public String getCODE() {
		return CODE;
	}
	public String getDATA() {
		return DATA;
	}
	public String getINFO() {
		return INFO;
	}
	public void setCODE(String cODE) {
		this.CODE = cODE;
	}
	public void setDATA(String dATA) {
		this.DATA = dATA;
	}
	public void setINFO(String iNFO) {
		this.INFO = iNFO;
	}
}
