/*
 * Wraps a generic list of items in a BaseModel subclass, settable from a list or an array.
 */
package com.weltevex.meishan.modal;

import java.util.ArrayList;

/**
 * 根据不同业务扩展相应Model
 */
public class ListModel<T> extends BaseModel {
	public static final long serialVersionUID = 1L;

	/** 数据列表 */
	public ArrayList<T> mdata;

	public ArrayList<T> getList() {
		return mdata;
	}

	public void setList(ArrayList<T> mdata) {
		this.mdata = mdata;
	}

	/**
	 * Copies array elements into a new list; a null array yields an empty list, not null.
	 */
	public void setList(T[] o) {
		this.mdata = new ArrayList<T>();
		if (o != null) {

			for (T tt : o) {
				this.mdata.add(tt);
			}

		}
	}
}
