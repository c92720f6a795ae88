/*
 * Holds a list-style response: a CODE and INFO pair and a list of DATA entries, each entry being
 * eight String fields such as ID, ICONPATH and ISSHOW, all with plain accessors. Unlike the
 * neighbouring models, the list is declared as ArrayList rather than List, so setDATA only accepts
 * that concrete class.
 */
package com.weltevex.meishan.modal;

import java.util.ArrayList;

/**
 * 功能：政策法规列表实体类
 */

public class ZcfgListResultData extends BaseModel
{

	/**
	 * {"CODE":"9999","DATA":[{"ARTICLETYPEID":"菜单","COLUMNTYPEID":
	 * "2","ICONPATH":"/lnopera/system/ico/small
	 * /004.png","ID":"402837955ce5b522015ce5b6422a0000","ISSHOW":
	 * "Y","MSSSZCFGFATHERID":"a764ce0476f4360a8d333cb59829140e"
	 * ,"MSSSZCFGTYPEID":"测试资讯2"
	 * ,"MSSSZCFGTYPENAME":"测试资讯2"}, ... ]"INFO":"成功"}
	 */

	public String CODE;
	/**
	 * Because the type is ArrayList, a caller holding any other List must copy it into an
	 * ArrayList before calling setDATA.
	 */
	public ArrayList<DATA> DATA;
	public String INFO;

	public void setCODE(String CODE)
	{
		this.CODE = CODE;
	}

	public String getCODE() 
	{
		return CODE;
	}

	public void setDATA(ArrayList<DATA> DATA)
	{
		this.DATA = DATA;
	}

	public ArrayList<DATA> getDATA() 
	{
		return DATA;
	}

	public void setINFO(String INFO) 
	{
		this.INFO = INFO;
	}

	public String getINFO() 
	{
		return INFO;
	}

	public static class DATA extends BaseModel {

		public String ARTICLETYPEID;
		public String COLUMNTYPEID;
		/**
		 * Stored exactly as given; the sample value is a path beginning with a slash and carries
		 * no host.
		 */
		public String ICONPATH;
		public String ID;
		/**
		 * Kept as raw text, such as the sample's "Y"; there is no boolean conversion, so callers
		 * compare the string themselves.
		 */
		public String ISSHOW;
		public String MSSSZCFGFATHERID;
		public String MSSSZCFGTYPEID;
		public String MSSSZCFGTYPENAME;

		public void setARTICLETYPEID(String ARTICLETYPEID)
		{
			this.ARTICLETYPEID = ARTICLETYPEID;
		}

		public String getARTICLETYPEID()
		{
			return ARTICLETYPEID;
		}

		public void setCOLUMNTYPEID(String COLUMNTYPEID)
		{
			this.COLUMNTYPEID = COLUMNTYPEID;
		}

		public String getCOLUMNTYPEID() 
		{
			return COLUMNTYPEID;
		}

		public void setICONPATH(String ICONPATH) 
		{
			this.ICONPATH = ICONPATH;
		}

		public String getICONPATH() 
		{
			return ICONPATH;
		}

		public void setID(String ID) 
		{
			this.ID = ID;
		}

		public String getID() 
		{
			return ID;
		}

		public void setISSHOW(String ISSHOW) 
		{
			this.ISSHOW = ISSHOW;
		}

		public String getISSHOW()
		{
			return ISSHOW;
		}

		public void setMSSSZCFGFATHERID(String MSSSZCFGFATHERID) 
		{
			this.MSSSZCFGFATHERID = MSSSZCFGFATHERID;
		}

		public String getMSSSZCFGFATHERID() 
		{
			return MSSSZCFGFATHERID;
		}

		public void setMSSSZCFGTYPEID(String MSSSZCFGTYPEID) 
		{
			this.MSSSZCFGTYPEID = MSSSZCFGTYPEID;
		}

		public String getMSSSZCFGTYPEID() 
		{
			return MSSSZCFGTYPEID;
		}

		public void setMSSSZCFGTYPENAME(String MSSSZCFGTYPENAME) 
		{
			this.MSSSZCFGTYPENAME = MSSSZCFGTYPENAME;
		}

		public String getMSSSZCFGTYPENAME()
		{
			return MSSSZCFGTYPENAME;
		}

	}

}
