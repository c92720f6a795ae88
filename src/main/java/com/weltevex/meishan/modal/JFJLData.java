/*
 * Holds one page of records: paging counters plus a list of ROWS, each row describing a single
 * transaction with its person, payee, accepting site, status and audit fields. The outer class
 * stores paging values as given and derives none from another. pages, total and the size of rows
 * therefore agree only if whoever fills them keeps them so. ROWS fields are public and are also
 * reached through getters and setters that read and write the same fields.
 */
package com.weltevex.meishan.modal;

import java.util.List;

public class JFJLData extends BaseModel {

	/**
	 * Paging counters are plain ints that stay 0 until set; no method checks pageNo against pages.
	 */
	public int pageNo;
	public int pageSize;
	public int pages;
	/**
	 * Null until assigned, so code iterating it must handle that case.
	 */
	public List<ROWS> rows;
	public int total;
	
	
	public int getPageNo() {
		return pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getPages() {
		return pages;
	}

	public List<ROWS> getRows() {
		return rows;
	}


	public int getTotal() {
		return total;
	}


	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}


	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}


	public void setPages(int pages) {
		this.pages = pages;
	}


	public void setRows(List<ROWS> rows) {
		this.rows = rows;
	}


	public void setTotal(int total) {
		this.total = total;
	}


/**
 * Represents one transaction record. Apart from sum, every field is a String, so codes such as
 * tradeStatus or correctStatus are compared as text, e.g. "1" rather than 1.
 */
public static class ROWS extends BaseModel{
	/**业务标识 */
	public String byzd1;
	/**
	 * The only numeric field in a row; it stays 0.0 when never set, which cannot be told apart
	 * from a real zero amount.
	 */
	public double sum;
	/**人员编号 */
	public String personalNo;
	/**险种名称 */
	public String insureNo;
	/**人员姓名 */
	public String name;
	/**性别 */
	public String sex;
	/**身份证号 */
	public String idcardNo;
	/**社保卡号 */
	public String sscardNo;
	/**收款账号 */
	public String payeeAccountNo;
	/**收款账户开户行 */
	public String payeeBankNo;
	/**收款账户名 */
	public String payeeAccountName;
	/**交易流水号 */
	public String tradeNo;
	/**业务等级 */
	public String tradeLevel;
	/**业务方式1网上经办 2好易办APP 3微信公众号*/
	public String tradeMethod;
	/**受理网点编号 */
	public String deviceNo;
	/**受理网点名称 */
	public String deviceName;
	/**受理银行网点代码 */
	public String deviceBankNo;
	/**受理机构id */
	public String regionId;
	/**受理机构名称 */
	public String regionName;
	/**备注 */
	public String Memo;
	public String getByzd1() {
		return byzd1;
	}
	public double getSum() {
		return sum;
	}
	public String getPersonalNo() {
		return personalNo;
	}
	public String getInsureNo() {
		return insureNo;
	}
	public String getName() {
		return name;
	}
	public String getSex() {
		return sex;
	}
	public String getIdcardNo() {
		return idcardNo;
	}
	public String getSscardNo() {
		return sscardNo;
	}
	public String getPayeeAccountNo() {
		return payeeAccountNo;
	}
	public String getPayeeBankNo() {
		return payeeBankNo;
	}
	public String getPayeeAccountName() {
		return payeeAccountName;
	}
	public String getTradeNo() {
		return tradeNo;
	}
	public String getTradeLevel() {
		return tradeLevel;
	}
	public String getTradeMethod() {
		return tradeMethod;
	}
	public String getDeviceNo() {
		return deviceNo;
	}
	public String getDeviceName() {
		return deviceName;
	}
	public String getDeviceBankNo() {
		return deviceBankNo;
	}
	public String getRegionId() {
		return regionId;
	}
	public String getRegionName() {
		return regionName;
	}
	public String getMemo() {
		return Memo;
	}
	public void setByzd1(String byzd1) {
		this.byzd1 = byzd1;
	}
	public void setSum(double sum) {
		this.sum = sum;
	}
	public void setPersonalNo(String personalNo) {
		this.personalNo = personalNo;
	}
	public void setInsureNo(String insureNo) {
		this.insureNo = insureNo;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public void setIdcardNo(String idcardNo) {
		this.idcardNo = idcardNo;
	}
	public void setSscardNo(String sscardNo) {
		this.sscardNo = sscardNo;
	}
	public void setPayeeAccountNo(String payeeAccountNo) {
		this.payeeAccountNo = payeeAccountNo;
	}
	public void setPayeeBankNo(String payeeBankNo) {
		this.payeeBankNo = payeeBankNo;
	}
	public void setPayeeAccountName(String payeeAccountName) {
		this.payeeAccountName = payeeAccountName;
	}
	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}
	public void setTradeLevel(String tradeLevel) {
		this.tradeLevel = tradeLevel;
	}
	public void setTradeMethod(String tradeMethod) {
		this.tradeMethod = tradeMethod;
	}
	public void setDeviceNo(String deviceNo) {
		this.deviceNo = deviceNo;
	}
	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}
	public void setDeviceBankNo(String deviceBankNo) {
		this.deviceBankNo = deviceBankNo;
	}
	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}
	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}
	/**
	 * Memo and descrip are separate fields carrying the same 备注 label; this setter writes Memo
	 * only.
	 */
	public void setMemo(String memo) {
		Memo = memo;
	}
	/**
	 * These accessors sit above the fields they use. Java allows a method body to reference a
	 * field declared later, so the order has no effect.
	 */
	public String getDeviceType() {
		return deviceType;
	}
	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}
	public String getCreateUserId() {
		return createUserId;
	}
	public void setCreateUserId(String createUserId) {
		this.createUserId = createUserId;
	}
	public String getCreateUserName() {
		return createUserName;
	}
	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	public String getTradeStatus() {
		return tradeStatus;
	}
	public void setTradeStatus(String tradeStatus) {
		this.tradeStatus = tradeStatus;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getCorrectStatus() {
		return correctStatus;
	}
	public void setCorrectStatus(String correctStatus) {
		this.correctStatus = correctStatus;
	}
	public String getDeclareStatus() {
		return declareStatus;
	}
	public void setDeclareStatus(String declareStatus) {
		this.declareStatus = declareStatus;
	}
	public String getDescrip() {
		return descrip;
	}
	public void setDescrip(String descrip) {
		this.descrip = descrip;
	}
	/**设备类型 */
	public String deviceType;
	/**创建人id */
	public String createUserId;
	/**创建人*/
	public String createUserName;
	/** 创建时间*/
	public String createTime;
	/**
	 * Time values are kept as text in whatever format they were set with; nothing here parses or
	 * compares them.
	 */
	public String updateTime;
	/**交易状态1:正常，2：终止，3：撤销 */
	public String tradeStatus;
	/**
	 * The row identifier is a String, separate from tradeNo and personalNo; nothing here ties them
	 * together.
	 */
	public String id;
	/**是否被修正  0：未修正，1：已修正*/
	public String correctStatus;
	/**
	 * Like the other status fields, a String with no value list defined in this class.
	 */
	public String declareStatus;
	/**备注 */
	public String descrip;
	
}
}
