/* Stand-in for the CA certificate SDK's init error (see README: stubs). */
package cn.com.torromex.sdk.msk.exception;

public class ApiInitError extends Exception {

    public ApiInitError(String message) {
        super(message);
    }
}
