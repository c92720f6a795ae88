/*
 * Runs one JSON POST on its own thread and reports the outcome through an Android Handler. The
 * constructor stores the URL, extra headers, body map and the type to decode the reply into.
 * setHandler should come before start, since messages are silently skipped while the handler is
 * null. On HTTP 200 the reply is decoded into returnType and sent with what=200. Any other status
 * or thrown error sends what=300 with an apply-cert error object. mValue1 and mValue2 ride along
 * unchanged as arg1 and arg2.
 */
package cn.com.torromex.sdk.msk.util;

import android.net.http.AndroidHttpClient;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.com.torromex.sdk.msk.CallBack;
import cn.com.torromex.sdk.msk.enums.Errors;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import lib.json.codec.Codec;
import lib.json.codec.CodecFactory;
import network.instrument.CodecHelper;
import network.instrument.NetworkInstrumentation;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;

@NBSInstrumented
public class SccaHttpClient<T> extends Thread {

	public static final int NET_RESULT_CODE_SUCCESS = 200;

	public static final int NET_RESULT_CODE_FAILURE = 300;

	public int mValue1 = 0;

	public int mValue2 = -1;

	public String urlStr;
	public Handler handler;
	public Map<String, String> header;
	public Map<String, String> data;
	public Class<T> returnType;
	public CallBack<T> callBack;


	/**
	 * @param urlStr 请求地址
	 * @param header 请求头
	 * @param data   请求体
	 */
	public SccaHttpClient(final String urlStr,
			Map<String, String> header,
			Map<String, String> data,
			Class<T> returnType) {
		this.urlStr = urlStr;
		this.header = header;
		this.data = data;
		this.returnType = returnType;
	}



	/**
	 * 将输入流转换成字符串
	 */
	private String changeInputStream(InputStream inputStream, String encode) throws IOException {
		// Reads in 1024-byte chunks until read returns -1, then decodes the whole buffer at once,
		// so a multi-byte character split across chunks still decodes correctly. A null stream
		// yields "".
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		byte[] data = new byte[1024];
		int len = -1;
		String result = "";
		if (inputStream != null) {
			while ((len = inputStream.read(data)) != -1) {
				outputStream.write(data, 0, len);
			}
			result = new String(outputStream.toByteArray(), encode);
		}

		return result;
	}

	// ===========================================发送消息=====================================

	private void sendMessage(int what, int mValue1, int mValue2, Object obj) {
		if (this.handler != null) {
			Message ret = new Message();
			ret.what = what;
			ret.arg1 = mValue1;
			ret.arg2 = mValue2;
			ret.obj = obj;
			this.handler.sendMessage(ret);
		}
	}

	// 用于处理POST
	private void executeHttpPost() {
		final List<NameValuePair> postData = new ArrayList<NameValuePair>();
		AndroidHttpClient httpClient = null;
			try {
				String result ;
				HttpPost httpPost = new HttpPost(urlStr);
				httpPost.addHeader("Content-Type", "application/json");
				httpPost.addHeader("Charset", "utf-8");
				// header must not be null, or the NullPointerException lands in the Throwable
				// branch as a failure. addHeader appends, so a caller's Content-Type adds a second
				// header rather than replacing the default.
				Set<Entry<String, String>> entrys = header.entrySet();
				for (Entry<String, String> entry : entrys) {
					httpPost.addHeader(entry.getKey(), entry.getValue());
				}
				CodecFactory codecFactory = new CodecFactory();
				codecFactory.prepare();
				Codec codec = codecFactory.create();
				String json = CodecHelper.codecEncode(codec,data);
				StringEntity entity = new StringEntity(json, "utf-8");
				entity.setContentEncoding("UTF-8");
				entity.setContentType("application/json");
				httpPost.setEntity(entity);
				httpClient = AndroidHttpClient.newInstance("");
				HttpResponse response = NetworkInstrumentation.execute(httpClient, httpPost);
				// Only exactly 200 counts as success; 201 or 204 take the failure path with an
				// empty error message.
				if (response.getStatusLine().getStatusCode() == NET_RESULT_CODE_SUCCESS) {
					result = changeInputStream(response.getEntity().getContent(), "UTF-8");
					Log.d("reslut:", result);
					sendMessage(NET_RESULT_CODE_SUCCESS, mValue1, mValue2,CodecHelper.codecDecode(codec,result,returnType));
				} else {
					Log.e("", "");
					sendMessage(NET_RESULT_CODE_FAILURE, mValue1, mValue2, Errors.ApplyCertErrors.applyCert.error(""));
				}

			} catch (UnsupportedEncodingException e) {
				Log.e("", "UTF-8");
				sendMessage(NET_RESULT_CODE_FAILURE, mValue1, mValue2, Errors.ApplyCertErrors.applyCert.error(e.getMessage()));
			} catch (ClientProtocolException e) {
				Log.e("ClientProtocolException", "", e);
				sendMessage(NET_RESULT_CODE_FAILURE, mValue1, mValue2,Errors.ApplyCertErrors.applyCert.error(e.getMessage()));
			} catch (IOException e) {
				Log.e("IOException", "",e);
				sendMessage(NET_RESULT_CODE_FAILURE, mValue1, mValue2, Errors.ApplyCertErrors.applyCert.error(e.getMessage()));
			} catch (Throwable e) {
				Log.e("Throwable", "",e);
				sendMessage(NET_RESULT_CODE_FAILURE, mValue1, mValue2, Errors.ApplyCertErrors.applyCert.error(e.getMessage()));
			}finally {
				if(null != httpClient)
					httpClient.close();
			}
			return;
	}

	@Override
	public void run() {
		// Runs on the new thread only when started with start(); calling run() directly would do
		// the network call on the caller's thread.
		executeHttpPost();
	}


	public SccaHttpClient<T> setHandler(Handler handler) {
		this.handler = handler;
		return this;
	}
}
