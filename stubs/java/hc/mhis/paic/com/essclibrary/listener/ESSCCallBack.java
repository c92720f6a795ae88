/** Stand-in for the Ping An e-social-security-card (ESSC) SDK's result callback (see README). */
package hc.mhis.paic.com.essclibrary.listener;

public interface ESSCCallBack {
    /** The SDK's page answers with a JSON string (for example {"actionType":"006",...}). */
    void onESSCResult(String data);
}
