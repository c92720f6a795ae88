/* Stand-in for the mobile-shield SDK's result listener (see README: stubs). */
package quatetix.saas.mobileshield.sdk.business.listener;

public interface BaseListener {

    void onSuccess(String json);

    void onError(String json);
}
