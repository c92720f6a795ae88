/* Stand-in for the mobile-shield SDK's cipher error (see README: stubs). */
package mobile.shield.sdk.core;

public class CipherException extends Exception {

    public CipherException(Throwable cause) {
        super(cause);
    }
}
