/*
 * Declares the calls a client makes to the server: login, user-existence check, registration,
 * certificate lookup, certificate upload and the signature list. Each call takes its inputs plus a
 * listener, and its outcome reaches that listener rather than being returned. The OPERATE_TYPE
 * constants are the codes a caller passes as operType to recordCert.
 */
package quatetix.saas.mobileshield.sdk.postinfo.define;

import android.support.annotation.NonNull;

import quatetix.saas.mobileshield.sdk.postinfo.listener.ICertInfoReturnListener;
import quatetix.saas.mobileshield.sdk.postinfo.listener.ICertListReturnListener;
import quatetix.saas.mobileshield.sdk.postinfo.listener.ILoginReturnListener;
import quatetix.saas.mobileshield.sdk.postinfo.listener.ISignInfoListReturnListener;

public interface PostModel {

	/**
	 * 登陆判断接口
	 */
	void login(@NonNull String loginid, @NonNull String passwd, @NonNull ILoginReturnListener listener);

	/**
	 * 判断用户是否存在
	 */
	void canRegisterUser(@NonNull String loginid, @NonNull ILoginReturnListener listener);

	/**
	 * 注册接口
	 */
	void register(@NonNull String loginid, @NonNull String passwd,
				  @NonNull String comname, @NonNull String phone, @NonNull String email,
				  @NonNull ILoginReturnListener listener);

	/**
	 * 获取签名证书详情接口
	 */
	void getCertInfo(@NonNull String logid, int length,
					 @NonNull String type, @NonNull ICertListReturnListener listener);

	/**
	 * 获取证书接口
	 */
	void getCert(@NonNull String logid, int length,
				 @NonNull String type, @NonNull ICertInfoReturnListener iCertInfoReturnListener);

	/**
	 * 获取签名信息列表接口
	 */
	void getSignInfoList(@NonNull String logid, @NonNull ISignInfoListReturnListener listener);

	/**
	 * Codes for the operType argument of recordCert; the implementation sends the chosen number as
	 * decimal text, so 4 is sent as "4".
	 */
	int OPERATE_TYPE_C33 = 0;
	int OPERATE_TYPE_C31_SIGN_CERT = 1;
	int OPERATE_TYPE_C31_ENC_CERT = 2;
	int OPERATE_TYPE_C31_ENC_PRIVATE = 3;
	int OPERATE_TYPE_C32_SIGN_CERT__ENC_CERT = 4;
	int OPERATE_TYPE_C32_SIGN_CERT__ENC_PRIVATE = 5;
	int OPERATE_TYPE_C32_ENC_CERT__ENC_PRIVATE = 6;

	/**
	 * 上传证书接口
	 */
	void recordCert(@NonNull String logid, int length,
					@NonNull String type, int operType,
					String enc_cert, String sign_cert, String enc_private, @NonNull ILoginReturnListener listener);

}
