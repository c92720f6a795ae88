/*
 * Implements PostModel by filling a RequestInfo for each call, turning it into a post body with q,
 * and starting an HttpTask that posts it to postUrl. Every public call first validates its
 * arguments and the companyId field, and throws before any request is sent. The interface methods
 * declare no checked exceptions, so those throws leave through sneakyThrow. Each request carries
 * appId, secretKey, companyId and the device ANDROID_ID, plus fields specific to the call. Results
 * come back through one of the nested Handler classes, which turns message code 100 into onSuccess
 * and 102 into onError on the thread that made the call.
 */
package quatetix.saas.mobileshield.sdk.postinfo.define;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;

import app.net.http.HttpTask;
import mobile.app.sdk.core.net.http.HttpUtil;

import b.b.a.q;

import java.lang.ref.WeakReference;

import quatetix.saas.R;
import quatetix.saas.mobileshield.sdk.postinfo.bean.CertBaseDataBean;
import quatetix.saas.mobileshield.sdk.postinfo.bean.CertInfoDataBean;
import quatetix.saas.mobileshield.sdk.postinfo.bean.InfoBaseDataBean;
import quatetix.saas.mobileshield.sdk.postinfo.bean.LoginReturnDataBean;
import quatetix.saas.mobileshield.sdk.postinfo.bean.SignInfoListDataBean;
import quatetix.saas.mobileshield.sdk.postinfo.bean.jsonbody.RequestInfo;
import quatetix.saas.mobileshield.sdk.postinfo.listener.ICertInfoReturnListener;
import quatetix.saas.mobileshield.sdk.postinfo.listener.ICertListReturnListener;
import quatetix.saas.mobileshield.sdk.postinfo.listener.IInfoListener;
import quatetix.saas.mobileshield.sdk.postinfo.listener.ILoginReturnListener;
import quatetix.saas.mobileshield.sdk.postinfo.listener.ISignInfoListReturnListener;

public class PostModelimpl implements PostModel {

	/**
	 * Delivers getInfo results. Code 100 casts msg.obj to InfoBaseDataBean for onSuccess, code 102
	 * passes msg.obj as the error string, and other codes are ignored. The implicit no-argument
	 * Handler constructor binds it to the Looper of the creating thread, so that thread must have
	 * one.
	 */
	private static class InfoHandler extends Handler{
		/**
		 * Held weakly so a pending reply does not keep the Context alive; once the Context is
		 * collected, handleMessage drops each message and the listener is never called.
		 */
		public final WeakReference<Context> contextRef;
		public final IInfoListener listener;
		public InfoHandler(Context context,IInfoListener listener)
		{
			this.contextRef = new WeakReference<>(context);
			this.listener = listener;
		}
		@Override
		public void handleMessage(Message msg) {
			Context context = contextRef.get();
			if (context != null)
			{
				switch (msg.what)
				{
					case 100:
						// The catch covers both a msg.obj of the wrong type and an exception
						// thrown inside the listener's own onSuccess; either becomes onError with
						// the fixed code.
						try {
							InfoBaseDataBean infoBase = (InfoBaseDataBean) msg.obj;
							listener.onSuccess(infoBase);
						}
						catch (Exception e)
						{
							listener.onError("0X00520000");
						}
						break;
					case 102:
						String error = (String)msg.obj;
						listener.onError(error);

						break;
				}
			}
		}
	}

	/**
	 * Shared by login, canRegisterUser, register and recordCert. Their success carries no data, so
	 * code 100 ignores msg.obj.
	 */
	private static class LoginHandler extends Handler{
		public final WeakReference<Context> contextRef;
		public final ILoginReturnListener listener;
		public LoginHandler(Context context,ILoginReturnListener listener)
		{
			this.contextRef = new WeakReference<>(context);
			this.listener = listener;
		}
		@Override
		public void handleMessage(Message msg) {
			Context context = contextRef.get();
			if (context != null)
			{
				switch (msg.what)
				{
					case 100:
						listener.onSuccess();
						break;
					case 102:
						String error = (String)msg.obj;
						listener.onError(error);
						break;
				}
			}
		}
	}

	/**
	 * Same 100/102 dispatch as InfoHandler, but the success payload is cast to
	 * SignInfoListDataBean, the bean getSignInfoList gives its HttpTask.
	 */
	private static class SignInfoHandler extends Handler{
		public final WeakReference<Context> contextRef;
		public final ISignInfoListReturnListener listener;
		public SignInfoHandler(Context context,ISignInfoListReturnListener listener)
		{
			this.contextRef = new WeakReference<>(context);
			this.listener = listener;
		}
		@Override
		public void handleMessage(Message msg) {
			Context context = contextRef.get();
			if (context != null)
			{
				switch (msg.what)
				{
					case 100:
						try
						{
							SignInfoListDataBean signInfoList = (SignInfoListDataBean) msg.obj;
							listener.onSuccess(signInfoList);
						}
						catch (Exception e)
						{
							listener.onError("0X00520000");
						}
						break;
					case 102:
						String error = (String)msg.obj;
						listener.onError(error);
						break;
				}
			}
		}
	}

	/**
	 * Used by getCert, not getCertInfo; the success payload is cast to CertInfoDataBean, the bean
	 * getCert gives its HttpTask.
	 */
	private static class CertInfoHandler extends Handler{
		public final WeakReference<Context> contextRef;
		public final ICertInfoReturnListener listener;
		public CertInfoHandler(Context context,ICertInfoReturnListener listener)
		{
			this.contextRef = new WeakReference<>(context);
			this.listener = listener;
		}
		@Override
		public void handleMessage(Message msg) {
			Context context = contextRef.get();
			if (context != null)
			{
				switch (msg.what)
				{
					case 100:
						try
						{
							CertInfoDataBean certInfo = (CertInfoDataBean) msg.obj;
							listener.onSuccess(certInfo);
						}
						catch (Exception e)
						{
							listener.onError("0X00520000");
						}
						break;
					case 102:
						String error = (String)msg.obj;
						listener.onError(error);
						break;
				}
			}
		}
	}

	/**
	 * Used by getCertInfo; the success payload is cast to CertBaseDataBean, the bean getCertInfo
	 * gives its HttpTask.
	 */
	private static class CertListHandler extends Handler
	{
		public final WeakReference<Context> contextRef;
		public final ICertListReturnListener listener;
		public CertListHandler(Context context,ICertListReturnListener listener)
		{
			this.contextRef = new WeakReference<>(context);
			this.listener = listener;
		}
		@Override
		public void handleMessage(Message msg) {
			Context context = contextRef.get();
			if (context != null)
			{
				switch (msg.what)
				{
					case 100:
						try
						{
							CertBaseDataBean certBase = (CertBaseDataBean) msg.obj;
							listener.onSuccess(certBase);
						}
						catch (Exception e)
						{
							listener.onError("0X00520000");
						}
						break;
					case 102:
						String error = (String)msg.obj;
						listener.onError(error);
						break;
				}
			}
		}
	}

	/**
	 * Held strongly for the model's lifetime, while each handler holds it only weakly.
	 */
	public final Context context;
	/**
	 * Checked in every call, so an empty companyId makes each request throw parameterIsEmptyOrNull
	 * before anything is sent.
	 */
	public final String companyId;
	public final String secretKey;
	/**
	 * Each call reads this when building its HttpTask, so a change applies only to requests
	 * started afterwards.
	 */
	public String postUrl;
	public final String appId;

	/**
	 * If reading the post_url string resource throws, postUrl falls back to the built-in address;
	 * appId is resolved once here and reused by every request.
	 */
	public PostModelimpl(@NonNull Context context,
						 @NonNull String companyId, @NonNull String secretKey)
	{
		this.context = context;
		this.companyId = companyId;
		this.secretKey = secretKey;
		appId = HttpUtil.getAppId(context);

		try
		{
			postUrl = this.context.getResources().getString(R.string.post_url);
		} catch (Exception e)
		{
			postUrl = "https://203.0.113.10:9080/MobileShield/mobileshield.do";
		}
	}


	/**
	 * Read again on each call; every request sends the value as udid.
	 */
	public final String getAndroidId(){
		return Settings.Secure.getString(this.context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased at runtime, so the same exception object is thrown
		// while the compiler treats it as unchecked. The RuntimeException return type lets callers
		// write throw sneakyThrow(e).
		throw (T) thrown;
	}

	/**
	 * Not part of PostModel, so it declares throws Exception instead of using sneakyThrow. It
	 * sends the getInfo command and reports through InfoHandler.
	 */
	public void getInfo(@NonNull String logid, int length,
							 @NonNull String type, @NonNull final IInfoListener listener) throws Exception {
		if (HttpUtil.isEmpty(companyId) || HttpUtil.isEmpty(logid) || HttpUtil.isEmpty(type) || listener == null) {
			throw new Exception("parameterIsEmptyOrNull");
		}
		// Only RSA and SM2 are accepted, compared case-sensitively. RSA needs 1024 or 2048 bits,
		// while SM2 accepts any length because length is not checked for it.
		if (!type.equals("RSA") && !type.equals("SM2")) {
			throw new Exception(" algType :" + type + " does not support.");
		}
		if (type.equals("RSA") && length != 1024 && length != 2048) {
			throw new Exception("algorithm length:" + length + " and algType:" + type + " does not match.");
		}

		RequestInfo requestInfo = new RequestInfo();
		// A separate RequestInfo serves only as the enclosing instance OData needs; the record is
		// linked to the sent request only through requestInfo.data below.
		RequestInfo.OData oData = new RequestInfo().new OData();
		oData.appId = appId;
		oData.secretKey = this.secretKey;
		oData.loginid = logid;
		oData.companyId = companyId;
		oData.udid = getAndroidId();
		// The key size goes into type for RSA only: RSA with 2048 gives "RSA2048", and SM2 with
		// any length gives "SM2". algLength is never set, so it stays 0.
		if (type.equals("SM2"))
		{
			oData.type = type;
		}
		else
		{
			oData.type = type+length;
		}
		requestInfo.command = "getInfo";

		requestInfo.data = oData;

		q jsonHelper = new q();
		jsonHelper.a();
		String postBody = jsonHelper.b().a(requestInfo);

		//开启线程发起请求
		HttpTask httpTask = new HttpTask(context, "post", new InfoBaseDataBean());
		httpTask.setUrl(this.postUrl);
		httpTask.setPostBody(postBody);
		// InfoHandler casts a successful msg.obj to InfoBaseDataBean, the bean type passed to this
		// HttpTask, so the bean and the handler must change together.
		httpTask.setHandler(new InfoHandler(this.context, listener));
		httpTask.start();
	}

	/**
	 * Sends verifyUser with only the shared identity fields and the login id; the outcome comes
	 * back through LoginHandler.
	 */
	@Override
	public void canRegisterUser(@NonNull String logid, @NonNull final ILoginReturnListener listener) {
		try {
			// Validation runs before any request, so bad input throws straight to the caller and
			// the listener is not called.
			if (HttpUtil.isEmpty(companyId) || HttpUtil.isEmpty(logid)  || listener == null) {
				throw new Exception("parameterIsEmptyOrNull");
			}

			RequestInfo requestInfo = new RequestInfo();
			RequestInfo.OData oData = new RequestInfo().new OData();
			oData.appId = appId;
			oData.secretKey = this.secretKey;
			oData.loginid = logid;
			oData.companyId = companyId;
			oData.udid = getAndroidId();
			requestInfo.command = "verifyUser";
			requestInfo.data = oData;

			q jsonHelper = new q();
			jsonHelper.a();
			String postBody = jsonHelper.b().a(requestInfo);
			//开启线程发起请求
			HttpTask httpTask = new HttpTask(context, "post", new LoginReturnDataBean());
			httpTask.setUrl(this.postUrl);
			httpTask.setPostBody(postBody);
			httpTask.setHandler(new LoginHandler(this.context, listener));
			httpTask.start();
		} catch (Exception e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * Sends the login command with loginid and passwd exactly as given.
	 */
	@Override
	public void login(@NonNull String logid, @NonNull String passwd, @NonNull final ILoginReturnListener listener) {
		try {
			if (HttpUtil.isEmpty(companyId) || HttpUtil.isEmpty(logid) || HttpUtil.isEmpty(passwd) || listener == null) {
				throw new Exception("parameterIsEmptyOrNull");
			}

			RequestInfo requestInfo = new RequestInfo();
			RequestInfo.OData oData = new RequestInfo().new OData();
			oData.appId = appId;
			oData.secretKey = this.secretKey;
			oData.loginid = logid;
			oData.passwd = passwd;
			oData.companyId = companyId;
			oData.udid = getAndroidId();
			requestInfo.command = "login";
			requestInfo.data = oData;

			q jsonHelper = new q();
			jsonHelper.a();
			String postBody = jsonHelper.b().a(requestInfo);
			//开启线程发起请求
			HttpTask httpTask = new HttpTask(context, "post", new LoginReturnDataBean());
			httpTask.setUrl(this.postUrl);
			httpTask.setPostBody(postBody);
			httpTask.setHandler(new LoginHandler(this.context, listener));
			httpTask.start();
		} catch (Exception e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * Sends register; companyId and all five strings must be non-empty, and each is copied into
	 * the request unchanged.
	 */
	@Override
	public void register(@NonNull String loginid, @NonNull String passwd, @NonNull String comname, @NonNull String phone, @NonNull String email, @NonNull final ILoginReturnListener listener) {
		try {
			if (HttpUtil.isEmpty(companyId) || HttpUtil.isEmpty(loginid) || HttpUtil.isEmpty(passwd) || HttpUtil.isEmpty(comname) || HttpUtil.isEmpty(phone) || HttpUtil.isEmpty(email) || listener == null) {
				throw new Exception("parameterIsEmptyOrNull");
			}
			RequestInfo requestInfo = new RequestInfo();
			RequestInfo.OData oData = new RequestInfo().new OData();
			oData.appId = appId;
			oData.secretKey = this.secretKey;
			oData.udid = getAndroidId();
			oData.companyId = companyId;
			oData.comname = comname;
			oData.phone = phone;
			oData.email = email;
			oData.loginid = loginid;
			oData.passwd = passwd;
			requestInfo.command = "register";
			requestInfo.data = oData;

			q jsonHelper = new q();
			jsonHelper.a();
			String postBody = jsonHelper.b().a(requestInfo);
			//开启线程发起请求
			HttpTask httpTask = new HttpTask(context, "post", new LoginReturnDataBean());
			httpTask.setUrl(this.postUrl);
			httpTask.setPostBody(postBody);
			httpTask.setHandler(new LoginHandler(this.context, listener));
			httpTask.start();
		} catch (Exception e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * Sends the certinfo command and reports a CertBaseDataBean through CertListHandler to an
	 * ICertListReturnListener. Its checks and type string match getInfo, so RSA with 1024 is sent
	 * as "RSA1024".
	 */
	@Override
	public void getCertInfo(@NonNull String logid, int length,
					@NonNull String type, @NonNull final ICertListReturnListener listener) {
		try
		{
			if (HttpUtil.isEmpty(companyId) || HttpUtil.isEmpty(logid) || HttpUtil.isEmpty(type) || listener == null) {
				throw new Exception("parameterIsEmptyOrNull");
			}

			if (!type.equals("RSA") && !type.equals("SM2")) {
				throw new Exception(" algType :" + type +" does not support.");
			}

			if (type.equals("RSA") && length != 1024 && length != 2048) {
				throw new Exception("algorithm length:" + length + " and algType:" + type + " does not match.");
			}

			RequestInfo requestInfo = new RequestInfo();
			RequestInfo.OData oData = new RequestInfo().new OData();
			oData.appId = appId;
			oData.secretKey = this.secretKey;
			oData.udid = getAndroidId();
			oData.companyId = companyId;
			oData.loginid = logid;
			if (type.equals("SM2"))
			{
				oData.type = type;
			}
			else
			{
				oData.type = type+length;
			}
			requestInfo.command = "certinfo";
			requestInfo.data = oData;

			q jsonHelper = new q();
			jsonHelper.a();
			String postBody = jsonHelper.b().a(requestInfo);
			//开启线程发起请求
			HttpTask httpTask = new HttpTask(context, "post", new CertBaseDataBean());
			httpTask.setUrl(this.postUrl);
			httpTask.setPostBody(postBody);
			httpTask.setHandler(new CertListHandler(this.context, listener));
			httpTask.start();

		} catch (Exception e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * Sends getCert and reports a CertInfoDataBean through CertInfoHandler. Validation and type
	 * building are the same as in getCertInfo.
	 */
	@Override
	public void getCert(@NonNull String logid, int length, @NonNull String type, @NonNull final ICertInfoReturnListener listener) {
		try
		{
			if (HttpUtil.isEmpty(companyId) || HttpUtil.isEmpty(logid) || HttpUtil.isEmpty(type) || listener == null) {
				throw new Exception("parameterIsEmptyOrNull");
			}
			if (!type.equals("RSA") && !type.equals("SM2")) {
				throw new Exception(" algType :" + type +" does not support.");
			}

			if (type.equals("RSA") && length != 1024 && length != 2048) {
				throw new Exception("algorithm length:" + length + " and algType:" + type + " does not match.");
			}


			RequestInfo requestInfo = new RequestInfo();
			RequestInfo.OData oData = new RequestInfo().new OData();
			oData.appId = appId;
			oData.secretKey = this.secretKey;
			oData.loginid = logid;
			oData.companyId = companyId;
			oData.udid = getAndroidId();

			if (type.equals("SM2"))
			{
				oData.type = type;
			}
			else
			{
				oData.type = type+length;
			}

			requestInfo.command = "getCert";
			requestInfo.data = oData;

			q jsonHelper = new q();
			jsonHelper.a();
			String postBody = jsonHelper.b().a(requestInfo);


			//开启线程发起请求
			HttpTask httpTask = new HttpTask(context, "post", new CertInfoDataBean());
			httpTask.setUrl(this.postUrl);
			httpTask.setPostBody(postBody);
			httpTask.setHandler(new CertInfoHandler(this.context, listener));
			httpTask.start();

		} catch (Exception e) {
			throw sneakyThrow(e);
		}
	}


	/**
	 * Sends signinfo with the shared identity fields and logid; no algorithm is involved, so type
	 * is not checked.
	 */
	@Override
	public void getSignInfoList(@NonNull String logid, @NonNull final ISignInfoListReturnListener listener) {
		try
		{
			if (HttpUtil.isEmpty(companyId) || HttpUtil.isEmpty(logid) || listener == null) {
				throw new Exception("parameterIsEmptyOrNull");
			}

			RequestInfo requestInfo = new RequestInfo();
			RequestInfo.OData oData = new RequestInfo().new OData();
			oData.appId = appId;
			oData.secretKey = this.secretKey;
			oData.loginid = logid;
			oData.udid = getAndroidId();
			oData.companyId = companyId;


			requestInfo.command = "signinfo";
			requestInfo.data = oData;

			q jsonHelper = new q();
			jsonHelper.a();
			String postBody = jsonHelper.b().a(requestInfo);

			//开启线程发起请求
			HttpTask httpTask = new HttpTask(context, "post", new SignInfoListDataBean());
			httpTask.setUrl(this.postUrl);
			httpTask.setPostBody(postBody);
			httpTask.setHandler(new SignInfoHandler(this.context, listener));
			httpTask.start();

		} catch (Exception e) {
			throw sneakyThrow(e);
		}
	}


	/**
	 * Sends updateCert with up to three certificate strings and the operation code; like login,
	 * the outcome carries no payload and goes through LoginHandler.
	 */
	@Override
	public void recordCert(@NonNull String logid, int length,
				   @NonNull String type, int operType,
				   String enc_cert,
				   String sign_cert,
				   String enc_private,
				   @NonNull final ILoginReturnListener listener) {
		try{
			// enc_cert, sign_cert and enc_private are not validated, so any of them may be null.
			if (HttpUtil.isEmpty(companyId) || HttpUtil.isEmpty(logid) || HttpUtil.isEmpty(type)
					|| listener == null) {
				throw new Exception("parameterIsEmptyOrNull");
			}
			if (!type.equals("RSA") && !type.equals("SM2")) {
				throw new Exception(" algType :" + type +" does not support.");
			}

			if (type.equals("RSA") && length != 1024 && length != 2048 ) {
				throw new Exception("algorithm length:" + length + " and algType:" + type + " does not match.");
			}

			RequestInfo requestInfo = new RequestInfo();
			RequestInfo.OData oData = new RequestInfo().new OData();
			oData.appId = appId;
			oData.secretKey = this.secretKey;
			oData.loginid = logid;
			oData.companyId = companyId;
			oData.udid = getAndroidId();
			if (type.equals("SM2"))
			{
				oData.type = type;
			}
			else
			{
				oData.type = type+length;
			}

			// Only non-null arguments are copied; a null leaves its field null, while an empty
			// string is still copied.
			if (enc_cert != null)
			{
				oData.encCert = enc_cert;
			}

			if (enc_private != null)
			{
				oData.encPrivate = enc_private;
			}

			if (sign_cert != null)
			{
				oData.signCert = sign_cert;
			}

			// operType is not checked against the PostModel codes; any int is sent as decimal
			// text, so OPERATE_TYPE_C32_SIGN_CERT__ENC_PRIVATE (5) becomes "5".
			oData.operType = ""+operType;


			requestInfo.command = "updateCert";
			requestInfo.data = oData;

			q jsonHelper = new q();
			jsonHelper.a();
			String postBody = jsonHelper.b().a(requestInfo);

			//开启线程发起请求
			HttpTask httpTask = new HttpTask(context,"post",new LoginReturnDataBean());
			httpTask.setUrl(this.postUrl);
			httpTask.setPostBody(postBody);
			httpTask.setHandler(new LoginHandler(this.context,listener));
			httpTask.start();
		}
		catch (Exception e)
		{
			throw sneakyThrow(e);
		}
	}
}
