/*
 * Holds one parsed query response: a status CODE, a message INFO and a list of DATA rows, each row
 * a flat record of eleven String fields and one int ROWNUM_. Every field is public and each
 * accessor only reads or writes its own field, so either route has the same effect, and nothing is
 * checked, converted or defaulted here.
 */
package com.weltevex.meishan.modal;

import java.util.List;

/**
 * 功能：缴费信息实体类
 */

public class YangLaojfxxData extends BaseModel 
{

	/**
	 * {"CODE":"0","DATA":[{"AAA115":"非正常关闭封存前统筹区编码","AAB004":"成都基金
	 * 2","AAC123":"人员类别","AAC127":"非正常关闭时间","AAD017":
	 * "非正常关闭原因","AAE140":"核定缴费基数","AAE180":"当前社保状态","CAE002":
	 * "关闭封存标志","CAE121":"基本养老保险形态","CAE121A":"灵活就业人员基本养老保险形态","CAE122":"办理注销时间","ROWNUM_":1}],"INFO":"成功"}
	 */

	public String CODE;
	public String INFO;
	/**
	 * Starts as null, and setDATA stores the given list itself rather than a copy, so later
	 * changes to that list show through getDATA.
	 */
	public List<DATA> DATA;

	public void setCODE(String CODE) 
	{
		this.CODE = CODE;
	}

	public String getCODE() 
	{
		return CODE;
	}

	public void setINFO(String INFO) 
	{
		this.INFO = INFO;
	}

	public String getINFO() 
	{
		return INFO;
	}

	public void setDATA(List<DATA> DATA) 
	{
		this.DATA = DATA;
	}

	public List<DATA> getDATA() 
	{
		return DATA;
	}

	public static class DATA extends BaseModel
	{

		/**
		 * Field names repeat the keys of the sample response above letter for letter, including
		 * case, so renaming one stops it matching its key.
		 */
		public String AAA115;
		public String AAB004;
		public String AAC123;
		public String AAC127;
		public String AAD017;
		/**
		 * Text like every field here except ROWNUM_, so any arithmetic on this value needs the
		 * caller to parse it first.
		 */
		public String AAE140;
		public String AAE180;
		public String CAE002;
		public String CAE121;
		public String CAE121A;
		public String CAE122;
		/**
		 * The only int field; it defaults to 0 when never set, while the String fields default to
		 * null.
		 */
		public int ROWNUM_;

		public void setAAA115(String AAA115)
		{
			this.AAA115 = AAA115;
		}

		public String getAAA115() 
		{
			return AAA115;
		}

		public void setAAB004(String AAB004)
		{
			this.AAB004 = AAB004;
		}

		public String getAAB004()
		{
			return AAB004;
		}

		public void setAAC123(String AAC123) 
		{
			this.AAC123 = AAC123;
		}

		public String getAAC123() 
		{
			return AAC123;
		}

		public void setAAC127(String AAC127)
		{
			this.AAC127 = AAC127;
		}

		public String getAAC127() 
		{
			return AAC127;
		}

		public void setAAD017(String AAD017) 
		{
			this.AAD017 = AAD017;
		}

		public String getAAD017() 
		{
			return AAD017;
		}

		public void setAAE140(String AAE140) 
		{
			this.AAE140 = AAE140;
		}

		public String getAAE140() 
		{
			return AAE140;
		}

		public void setAAE180(String AAE180)
		{
			this.AAE180 = AAE180;
		}

		public String getAAE180() 
		{
			return AAE180;
		}

		public void setCAE002(String CAE002) 
		{
			this.CAE002 = CAE002;
		}

		public String getCAE002(){
			return CAE002;
		}

		public void setCAE121(String CAE121) 
		{
			this.CAE121 = CAE121;
		}

		public String getCAE121()
		{
			return CAE121;
		}

		public void setCAE121A(String CAE121A) 
		{
			this.CAE121A = CAE121A;
		}

		public String getCAE121A() 
		{
			return CAE121A;
		}

		public void setCAE122(String CAE122) 
		{
			this.CAE122 = CAE122;
		}

		public String getCAE122()
		{
			return CAE122;
		}

		public void setROWNUM_(int ROWNUM_) 
		{
			this.ROWNUM_ = ROWNUM_;
		}

		public int getROWNUM_()
		{
			return ROWNUM_;
		}

	}

}
