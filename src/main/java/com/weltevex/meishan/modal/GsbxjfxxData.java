/*
 * Carries a result code, a message and a list of payment records, each a nested DATA object whose
 * fields are all strings. The class only stores values: nothing here checks CODE or fills DATA.
 * DATA stays null until setDATA or a direct assignment gives it a list.
 */
package com.weltevex.meishan.modal;

import java.util.List;

public class GsbxjfxxData extends BaseModel {

	/** 代码[000-成功，其他失败] */
	public String CODE;
	/** 详细信息 */
	public String INFO;
	/**
	 * The field shares its name with the nested record type. Java keeps field and type names
	 * apart, so List<DATA> refers to the nested class.
	 */
	public List<DATA> DATA;
	public String getCODE() {
		return CODE;
	}
	public String getINFO() {
		return INFO;
	}
	public void setCODE(String cODE) {
		CODE = cODE;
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
	 * Represents one payment record. The amount AAE180 and the year AAB004 are text, so sums or
	 * comparisons need parsing first. ROWNUM_ is stored as given, with no ordering applied.
	 */
	public static class DATA extends BaseModel{
	/**序号 */
	public String ROWNUM_;
	/**居民编码 */
	public String AAE140;
	/**社会保障号码 */
	public String AAC123;
	/**合计金额(缴费金额) */
	public String AAE180;
	/**账目凭证号 */
	public String AAD017;
	/**缴费流水号 */
	public String CAE002;
	/**收款银行代码 */
	public String AAA115;
	/**支付借款卡号 */
	public String CAE121;
	/**身份证号 */
	public String CAE122;
	/**社会保障号码 */
	public String AAC127;
	/**缴费年度 */
	public String AAB004;
	public String getROWNUM_() {
		return ROWNUM_;
	}
	public String getAAE140() {
		return AAE140;
	}
	public String getAAC123() {
		return AAC123;
	}
	public String getAAE180() {
		return AAE180;
	}
	public String getAAD017() {
		return AAD017;
	}
	public String getCAE002() {
		return CAE002;
	}
	public String getAAA115() {
		return AAA115;
	}
	public String getCAE121() {
		return CAE121;
	}
	public String getCAE122() {
		return CAE122;
	}
	public String getAAC127() {
		return AAC127;
	}
	public String getAAB004() {
		return AAB004;
	}
	public void setROWNUM_(String rOWNUM_) {
		ROWNUM_ = rOWNUM_;
	}
	public void setAAE140(String aAE140) {
		AAE140 = aAE140;
	}
	public void setAAC123(String aAC123) {
		AAC123 = aAC123;
	}
	public void setAAE180(String aAE180) {
		AAE180 = aAE180;
	}
	public void setAAD017(String aAD017) {
		AAD017 = aAD017;
	}
	public void setCAE002(String cAE002) {
		CAE002 = cAE002;
	}
	public void setAAA115(String aAA115) {
		AAA115 = aAA115;
	}
	public void setCAE121(String cAE121) {
		CAE121 = cAE121;
	}
	public void setCAE122(String cAE122) {
		CAE122 = cAE122;
	}
	public void setAAC127(String aAC127) {
		AAC127 = aAC127;
	}
	public void setAAB004(String aAB004) {
		AAB004 = aAB004;
	}
	}
}
