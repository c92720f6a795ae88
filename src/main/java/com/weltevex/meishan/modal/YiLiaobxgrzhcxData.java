/*
 * Holds another response of the same shape: CODE and INFO strings plus a list of DATA rows. Each
 * row mixes types: JZSNMLJJFYS and ROWNUM_ are int and the other seven fields are String, so
 * values such as GRZHKYYE reach callers as text. Accessors only read or write the public fields
 * directly.
 */
package com.weltevex.meishan.modal;

import java.util.List;

public class YiLiaobxgrzhcxData extends BaseModel
{

	
	/**
	 * {"CODE":"0","DATA":[{"AAE001":"2017","BNZHLJHRJE":
	 * "0","GRZHKYYE":"5.01","JZSLJFYS":5.00,"JZSNMLJJFYS"
	 * :0.00,"ROWNUM_":2,"SNJZJE":0.00,"ZHBS":"1","ZHZFLJ"
	 * :"151350.69"}],"INFO":"个人账户支出30经遴选平台测试通过"}
	 */

	public String CODE;
	public String INFO;
	/**
	 * Null until set; setDATA keeps the given list itself, so later edits to that list show
	 * through getDATA.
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

		public String AAE001;
		public String BNZHLJHRJE;
		public String GRZHKYYE;
		public String JZSLJFYS;
		/**
		 * As an int this defaults to 0 when never set, while the String fields beside it default
		 * to null, so an unset value looks different depending on the field.
		 */
		public int JZSNMLJJFYS;
		public int ROWNUM_;
		public String SNJZJE;
		public String ZHBS;
		public String ZHZFLJ;

		public void setAAE001(String AAE001) 
		{
			this.AAE001 = AAE001;
		}

		public String getAAE001()
		{
			return AAE001;
		}

		public void setBNZHLJHRJE(String BNZHLJHRJE)
		{
			this.BNZHLJHRJE = BNZHLJHRJE;
		}

		public String getBNZHLJHRJE() 
		{
			return BNZHLJHRJE;
		}

		public void setGRZHKYYE(String GRZHKYYE) 
		{
			this.GRZHKYYE = GRZHKYYE;
		}

		public String getGRZHKYYE() 
		{
			return GRZHKYYE;
		}

		public void setJZSLJFYS(String JZSLJFYS) 
		{
			this.JZSLJFYS = JZSLJFYS;
		}

		public String getJZSLJFYS() 
		{
			return JZSLJFYS;
		}

		public void setJZSNMLJJFYS(int JZSNMLJJFYS) 
		{
			this.JZSNMLJJFYS = JZSNMLJJFYS;
		}

		public int getJZSNMLJJFYS()
		{
			return JZSNMLJJFYS;
		}

		public void setROWNUM_(int ROWNUM_) 
		{
			this.ROWNUM_ = ROWNUM_;
		}

		public int getROWNUM_()
		{
			return ROWNUM_;
		}

		public void setSNJZJE(String SNJZJE)
		{
			this.SNJZJE = SNJZJE;
		}

		public String getSNJZJE() 
		{
			return SNJZJE;
		}

		public void setZHBS(String ZHBS)
		{
			this.ZHBS = ZHBS;
		}

		public String getZHBS()
		{
			return ZHBS;
		}

		public void setZHZFLJ(String ZHZFLJ) 
		{
			this.ZHZFLJ = ZHZFLJ;
		}

		public String getZHZFLJ()
		{
			return ZHZFLJ;
		}

	}

}
