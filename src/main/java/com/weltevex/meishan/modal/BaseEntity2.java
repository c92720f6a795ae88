/*
 * Envelope variant adding a DATE key; its CODE and INFO hide BaseEntity's fields.
 */
package com.weltevex.meishan.modal;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 返回结果
 */


public class BaseEntity2 extends BaseEntity  {

	@JSONField(name="CODE")
	public String CODE;
	@JSONField(name="INFO")
	public String INFO;
	
	@JSONField(name="DATE")
	public Object DATE;

}
