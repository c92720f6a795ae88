/*
 * Carries a reply made of a CODE string, an INFO string and a list of DATA records, each record a
 * flat set of string fields. Every field is public and also has a getter and setter that read or
 * write it directly, so code using either route sees the same value. Nothing in this class checks,
 * converts or copies values.
 */
package com.weltevex.meishan.modal;

import java.util.List;

public class CanBaoxzcxData extends BaseModel{

	public String CODE;
	public String INFO;
	/**
	 * The field and the nested type share the name DATA; Java tells them apart by context, so
	 * List<DATA> here means the nested record type.
	 */
	public List<DATA> DATA;

	/**
	 * One record per list entry. All values, including those commented as dates or times, stay raw
	 * strings, so no parsing or format check happens in this class.
	 */
	public static class DATA extends BaseModel{
		public String aaa027;
		public String aac001;//人员编号
		public String aac003;//姓名
		public String aac005;//民族
		public String aac004;//性别
		public String aac006;//出生日期
		public String aac084;//补充信息（手机号）
		public String aac031;//人员状态
		public String aae140;//险种类型
		public String aae140desc;//险种描述
		public String aab001;//用人单位编号
		public String aab004;//参保单位名称
		public String aae044;//失效时间
		public String aab034;//投保人登记注册类型
		public String aae041;//开始时间
		public String aae042;//结束时间

		public String getAaa027() {
			return aaa027;
		}
		public String getAab001() {
			return aab001;
		}
		public String getAab004() {
			return aab004;
		}
		public String getAab034() {
			return aab034;
		}
		public String getAac001() {
			return aac001;
		}
		public String getAac003() {
			return aac003;
		}
		public String getAac004() {
			return aac004;
		}
		public String getAac005() {
			return aac005;
		}
		public String getAac006() {
			return aac006;
		}
		public String getAac031() {
			return aac031;
		}
		public String getAac084() {
			return aac084;
		}
		public String getAae041() {
			return aae041;
		}
		public String getAae042() {
			return aae042;
		}
		public String getAae044() {
			return aae044;
		}
		public String getAae140() {
			return aae140;
		}
		public String getAae140desc() {
			return aae140desc;
		}
		public void setAaa027(String aaa027) {
			this.aaa027 = aaa027;
		}
		public void setAab001(String aab001) {
			this.aab001 = aab001;
		}
		public void setAab004(String aab004) {
			this.aab004 = aab004;
		}
		public void setAab034(String aab034) {
			this.aab034 = aab034;
		}
		public void setAac001(String aac001) {
			this.aac001 = aac001;
		}
		public void setAac003(String aac003) {
			this.aac003 = aac003;
		}
		public void setAac004(String aac004) {
			this.aac004 = aac004;
		}
		public void setAac005(String aac005) {
			this.aac005 = aac005;
		}
		public void setAac006(String aac006) {
			this.aac006 = aac006;
		}
		public void setAac031(String aac031) {
			this.aac031 = aac031;
		}
		public void setAac084(String aac084) {
			this.aac084 = aac084;
		}
		public void setAae041(String aae041) {
			this.aae041 = aae041;
		}
		public void setAae042(String aae042) {
			this.aae042 = aae042;
		}
		public void setAae044(String aae044) {
			this.aae044 = aae044;
		}
		public void setAae140(String aae140) {
			this.aae140 = aae140;
		}
		public void setAae140desc(String aae140desc) {
			this.aae140desc = aae140desc;
		}
	}

	public String getCODE() {
		return CODE;
	}
	/**
	 * Hands back the stored list itself, so changes made to it show up in this object; it is null
	 * until setDATA or a direct assignment fills it.
	 */
	public List<DATA> getDATA() {
		return DATA;
	}
	public String getINFO() {
		return INFO;
	}
	/**
	 * The parameter is spelled cODE, so the bare name CODE still refers to the field and needs no
	 * this.
	 */
	public void setCODE(String cODE) {
		CODE = cODE;
	}
	public void setDATA(List<DATA> dATA) {
		DATA = dATA;
	}
	public void setINFO(String iNFO) {
		INFO = iNFO;
	}

}
