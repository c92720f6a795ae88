package com.weltevex.meishan.modal;

import java.io.Serializable;

/**
 * 使用 JSON 返回数据的时候 实现序列化
 */

public class BaseModel implements Serializable {

	/**
	 * Keep this id fixed so that serialized subclass data stays readable.
	 */
	public static final long serialVersionUID = 1L;

}
