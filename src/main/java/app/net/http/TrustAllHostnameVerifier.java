/*
 * Hostname verifier that returns true for every hostname and session, so it never rejects a
 * connection on name grounds.
 */
package app.net.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class TrustAllHostnameVerifier implements HostnameVerifier
{
	@Override
	public boolean verify(String hostname, SSLSession session)
	{
		return true; // TODO 考虑使用证书校验的方式
	}
}
