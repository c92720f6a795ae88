/* Stand-in for the mobile-shield SDK's batch-sign listener (see README: stubs); nothing calls it. */
package quatetix.saas.mobileshield.sdk.business.listener;

public interface BatchSignListener {
}
