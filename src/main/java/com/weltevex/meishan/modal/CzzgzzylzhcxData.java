/*
 * Holds a CODE, an INFO and a list of DATA rows; each row has an int ROWNUM_, a long AAC001 and
 * eight string columns, with plain getters and setters. Both the outer class and the nested DATA
 * rows extend BaseModel, so they are Serializable.
 */
package com.weltevex.meishan.modal;

import java.util.List;

public class CzzgzzylzhcxData extends BaseModel {
	public String CODE;
	/**
	 * The element type is the nested DATA class below, not this field; type and field names live
	 * in separate Java namespaces.
	 */
	public List<DATA> DATA;
	public String INFO;
	public String getCODE() {
		return CODE;
	}
	public void setCODE(String cODE) {
		CODE = cODE;
	}
	public List<DATA> getDATA() {
		return DATA;
	}
	public void setDATA(List<DATA> dATA) {
		DATA = dATA;
	}
	public String getINFO() {
		return INFO;
	}
	public void setINFO(String iNFO) {
		INFO = iNFO;
	}

	public static class DATA extends BaseModel{
		public int ROWNUM_;
		/**
		 * Held as a long, so values past the int range still fit.
		 */
		public long AAC001;
		/**
		 * These eight values are kept as text, so a caller doing arithmetic must parse them and
		 * handle unparseable input itself.
		 */
		public String DQZHYE;
		public String ZHZT;
		public String SNJZLX;
		public String BNDWHR;
		public String BNGRJN;
		public String LNDWHR;
		public String LNGRJN;
		public String DNCSLX;
		public int getROWNUM_() {
			return ROWNUM_;
		}
		public void setROWNUM_(int rOWNUM_) {
			ROWNUM_ = rOWNUM_;
		}
		public long getAAC001() {
			return AAC001;
		}
		public void setAAC001(long aAC001) {
			AAC001 = aAC001;
		}
		public String getDQZHYE() {
			return DQZHYE;
		}
		public void setDQZHYE(String dQZHYE) {
			DQZHYE = dQZHYE;
		}
		public String getZHZT() {
			return ZHZT;
		}
		public void setZHZT(String zHZT) {
			ZHZT = zHZT;
		}
		public String getSNJZLX() {
			return SNJZLX;
		}
		public void setSNJZLX(String sNJZLX) {
			SNJZLX = sNJZLX;
		}
		public String getBNDWHR() {
			return BNDWHR;
		}
		public void setBNDWHR(String bNDWHR) {
			BNDWHR = bNDWHR;
		}
		public String getBNGRJN() {
			return BNGRJN;
		}
		public void setBNGRJN(String bNGRJN) {
			BNGRJN = bNGRJN;
		}
		public String getLNDWHR() {
			return LNDWHR;
		}
		public void setLNDWHR(String lNDWHR) {
			LNDWHR = lNDWHR;
		}
		public String getLNGRJN() {
			return LNGRJN;
		}
		public void setLNGRJN(String lNGRJN) {
			LNGRJN = lNGRJN;
		}
		public String getDNCSLX() {
			return DNCSLX;
		}
		public void setDNCSLX(String dNCSLX) {
			DNCSLX = dNCSLX;
		}

		
	}
}
