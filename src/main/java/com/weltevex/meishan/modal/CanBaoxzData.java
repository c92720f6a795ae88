/*
 * Holds a result envelope of CODE, INFO and a list of DATA rows. Each row holds an int ROWNUM_
 * plus five string columns, all with plain getters and setters.
 */
package com.weltevex.meishan.modal;

import java.util.List;

public class CanBaoxzData extends BaseModel {
	public String CODE;
	public String INFO;
	/**
	 * List<DATA> names the nested DATA class; Java keeps the field and the type named DATA in
	 * separate namespaces.
	 */
	public List<DATA> DATA;
	public String getCODE() {
		return CODE;
	}
	public void setCODE(String cODE) {
		CODE = cODE;
	}
	public String getINFO() {
		return INFO;
	}
	public void setINFO(String iNFO) {
		INFO = iNFO;
	}
	public List<DATA> getDATA() {
		return DATA;
	}
	public void setDATA(List<DATA> dATA) {
		DATA = dATA;
	}

	/**
	 * Extends BaseModel, so rows are Serializable, which the outer class needs for its list to
	 * serialize.
	 */
	public static class DATA extends BaseModel{
		public int ROWNUM_;
		public String AAC008;
		public String AAB004;
		public String AAE180;
		public String AAE140;
		public String AAC049;
		public int getROWNUM_() {
			return ROWNUM_;
		}
		public void setROWNUM_(int rOWNUM_) {
			ROWNUM_ = rOWNUM_;
		}
		public String getAAC008() {
			return AAC008;
		}
		public void setAAC008(String aAC008) {
			AAC008 = aAC008;
		}
		public String getAAB004() {
			return AAB004;
		}
		public void setAAB004(String aAB004) {
			AAB004 = aAB004;
		}
		public String getAAE180() {
			return AAE180;
		}
		public void setAAE180(String aAE180) {
			AAE180 = aAE180;
		}
		public String getAAE140() {
			return AAE140;
		}
		public void setAAE140(String aAE140) {
			AAE140 = aAE140;
		}
		public String getAAC049() {
			return AAC049;
		}
		public void setAAC049(String aAC049) {
			AAC049 = aAC049;
		}
		
	}
}
