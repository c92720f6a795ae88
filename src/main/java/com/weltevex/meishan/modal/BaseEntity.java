/*
 * Generic response envelope; fastjson fills CODE, INFO and a body of type T from same-named keys.
 */
package com.weltevex.meishan.modal;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 返回结果
 */

public class BaseEntity<T>  implements Serializable  {

	@JSONField(name="CODE")
	public String CODE;

	@JSONField(name="INFO")
	public String INFO;
	
	@JSONField(name="body")
	public T body;

}
