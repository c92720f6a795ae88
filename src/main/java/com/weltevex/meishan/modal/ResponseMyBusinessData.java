/*
 * Pairs a code string with a list of MyBusinessData items and has no INFO field; the accessors
 * store and return the list reference as given.
 */
package com.weltevex.meishan.modal;

import java.util.List;

public class ResponseMyBusinessData extends BaseModel
{
   public String CODE;
   public List<MyBusinessData> DATA;
	public String getCODE() {
		return CODE;
	}
	public List<MyBusinessData> getDATA() {
		return DATA;
	}
	public void setCODE(String cODE) {
		CODE = cODE;
	}
	public void setDATA(List<MyBusinessData> dATA) {
		DATA = dATA;
	}


}
