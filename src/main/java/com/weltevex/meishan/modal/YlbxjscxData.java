/*
 * Holds a response with CODE and INFO strings and a list of DATA rows, each row being five String
 * fields with plain accessors and no checks or conversion, so numbers from the sample such as
 * CKC537 are kept as text.
 */
package com.weltevex.meishan.modal;

import java.util.List;

public class YlbxjscxData extends BaseModel 
{

	/**
	 * {"CODE":"0","DATA":[{"AKA130":"4","AKC190":
	 * "1","CKB519":"31","CKC537":"1.00","CKC538"
	 * :"2.00"}],"INFO":"成功"}
	 */

	public String CODE;

	public String INFO;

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
		 * Each field stays null until set, so callers that treat CKC537 or CKC538 as amounts must
		 * null-check and parse them.
		 */
		public String AKA130;
		public String AKC190;
		public String CKB519;
		public String CKC537;
		public String CKC538;

		public void setAKA130(String AKA130) 
		{
			this.AKA130 = AKA130;
		}

		public String getAKA130() 
		{
			return AKA130;
		}

		public void setAKC190(String AKC190 )
		{
			this.AKC190 = AKC190;
		}

		public String getAKC190() 
		{
			return AKC190;
		}

		public void setCKB519(String CKB519)
		{
			this.CKB519 = CKB519;
		}

		public String getCKB519()
		{
			return CKB519;
		}

		public void setCKC537(String CKC537) 
		{
			this.CKC537 = CKC537;
		}

		public String getCKC537()
		{
			return CKC537;
		}

		public void setCKC538(String CKC538) 
		{
			this.CKC538 = CKC538;
		}

		public String getCKC538() 
		{
			return CKC538;
		}

	}

}
