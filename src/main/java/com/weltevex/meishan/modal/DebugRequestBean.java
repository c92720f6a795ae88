/*
 * Holds the URL, parameters and response text of one request as plain strings with getters and
 * setters.
 */
package com.weltevex.meishan.modal;

/**
 * 网络请求对象
 * 
 */
public class DebugRequestBean extends BaseModel {
	/** 请求的url */
	public String RequestUrl;

	/** 请求参数 */
	public String RequestParams;

	/** 返回参数 */
	public String ResponsParams;

	public String getRequestParams() {
		return RequestParams;
	}

	public String getRequestUrl() {
		return RequestUrl;
	}

	public String getResponsParams() {
		return ResponsParams;
	}

	public void setRequestParams(String requestParams) {
		RequestParams = requestParams;
	}

	public void setRequestUrl(String requestUrl) {
		RequestUrl = requestUrl;
	}

	public void setResponsParams(String responsParams) {
		ResponsParams = responsParams;
	}

	/**
	 * Returns only the URL, so any text rendering of the bean shows the URL alone, or null when it
	 * was never set.
	 */
	@Override
	public String toString() {
		return RequestUrl;
	}
}
