/*
 * Contract for a crypto helper offering a version, a device tag, app, MP and system codes, a
 * verify check, an HMAC string, and three string encrypt and decrypt pairs named tran, local and
 * jump. Only getDeviceTag declares a checked exception.
 */
package secure.crypto;

public interface SecureLib {
	/**
	 * 获取版本号
	 */
	public String getVersion();

	/**
	 * 获取设备标识
	 */
	public String getDeviceTag() throws Exception;
	
	public boolean verify();

	/**
	 * 获取应用名称
	 */
	public String getAPP_NAME();
	
	public String getMP_CODE();
	
	/**
	 * 获取系统标识
	 */
	public String getSYS_CODE();
	public String calc_HMAC(String text);
	// tran
	public String tranEncrypt(String text);

	public String tranDecrypt(String cipher);

	// local
	public String localEncrypt(String text);

	public String localDecrypt(String cipher);

	// jump
	public String jumpEncrypt(String text);

	public String jumpDecrypt(String cipher);
}
