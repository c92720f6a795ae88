/*
 * Holds a response made of a code string, an info string and a list of entries, each with five
 * String fields and a selection flag. Callers build or read it through the public fields or
 * through accessors that store and return references without checks, so a null list or field comes
 * back as null.
 */
package com.weltevex.meishan.modal;

import android.widget.Checkable;

import java.util.List;

public class ResponesYhData extends BaseModel
{
   public String CODE;
   public List<DATA> DATA;
   public String INFO;



	public String getCODE() {
		return CODE;
	}
	public List<ResponesYhData.DATA> getDATA() {
		return DATA;
	}
	public String getINFO() {
		return INFO;
	}
	public void setCODE(String cODE) {
		CODE = cODE;
	}
	public void setDATA(List<ResponesYhData.DATA> dATA) {
		DATA = dATA;
	}
	public void setINFO(String iNFO) {
		INFO = iNFO;
	}

/**
 * Entry type for the DATA list. It implements Android's Checkable, so a list view or adapter can
 * query and set its selection through isChecked and setChecked.
 */
public static class DATA extends BaseModel implements Checkable
{
	   public String bankmerch;
	   public String bankname;
	   public String defaultselect;
	   public String img;
	   public String isopen;



	public String getBankmerch() {
		return bankmerch;
	}
	public String getBankname() {
		return bankname;
	}
	public String getDefaultselect() {
		return defaultselect;
	}
	public String getImg() {
		return img;
	}
	public String getIsopen() {
		return isopen;
	}
	
	@Override
	public boolean isChecked() {
		return mChecked;
	}
	public void setBankmerch(String bankmerch) {
		this.bankmerch = bankmerch;
	}
	public void setBankname(String bankname) {
		this.bankname = bankname;
	}

	public void setDefaultselect(String defaultselect) {
		this.defaultselect = defaultselect;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public void setIsopen(String isopen) {
		this.isopen = isopen;
	}

	// Selection state is only changed through setChecked
	@Override
	public void toggle() {
		
	}

	public void setChecked(boolean checked) {
		if (this.mChecked != checked) {
            this.mChecked = checked;
        }
	}
	/**
	 * Selection flag read by isChecked. As a Java boolean, it starts false for every new entry
	 * until setChecked is called.
	 */
	public boolean mChecked;

} 
}
