/*
 * Acts as the callback for a request's first segment and then launches the remaining segments. The
 * results map, keyed by segment index as a string, and the one-element done flag are shared with
 * each PartResultCollector it creates. This lets any collector detect that all segments have
 * arrived or that an error was already reported. Segments from index 1 onward are Base64-decoded,
 * length-checked and submitted through signAndSubmitStatic.
 */
package app.auth.sync;

import java.util.HashMap;
import java.util.List;

import m.a.a.a.a.callbacks.IndexedResultCallback;
import quatetix.saas.mobileshield.sdk.business.utils.RequestMethodRSA;

/**
 * 多段请求的调度器：收到首段结果后，只有一段时直接返回，
 * 否则逐段提交其余分段，由 PartResultCollector 汇总。
 */
public class MultiPartRequestHandler implements IndexedResultCallback {
    public final RequestMethodRSA rsaSender;
    public final List parts;
    /**
     * Shared with collectors. Success is sent once its size equals parts.size().
     */
    public final HashMap results;
    /**
     * A one-element array so that this handler and its collectors share one mutable flag. Once it
     * is true, collectors send nothing further.
     */
    public final boolean[] done;
    public final int keySize;
    public final String modulus;
    public final String exponent;
    public final String cipherName;
    public final String paddingName;
    public final String iv;

    public MultiPartRequestHandler(RequestMethodRSA rsaSender,
            List parts, HashMap results, boolean[] done,
            int keySize, String modulus, String exponent,
            String cipherName, String paddingName, String iv) {
        this.rsaSender = rsaSender;
        this.parts = parts;
        this.results = results;
        this.done = done;
        this.keySize = keySize;
        this.modulus = modulus;
        this.exponent = exponent;
        this.cipherName = cipherName;
        this.paddingName = paddingName;
        this.iv = iv;
    }

    @Override
    public void onItemSuccess(int index, String result) {
        // With a single part, the first result completes the request immediately.
        if (1 == parts.size()) {
            results.put(String.valueOf(index), result);
            RequestMethodRSA.sendSuccessMessageStatic(rsaSender, results);
        } else {
            results.put(String.valueOf(index), result);
            // Each submitted segment gets its own PartResultCollector. For example, with three
            // parts and the first result stored under "0", segments 1 and 2 are submitted. The map
            // reaches three keys when the second of them succeeds. An invalid segment sets done,
            // but the loop still continues.
            for (int i = 1; i < parts.size(); i++) {
                byte[] data = KeyStorage.base64Decode((String) parts.get(i));
                if (data == null || data.length == 0) {
                    done[0] = true;
                    RequestMethodRSA.sendErrorMessageStatic(rsaSender, i, "0X00400000");
                } else if (data.length > (this.keySize >> 3) - 11) {
                    // 单段长度上限：密钥字节数 - 11
                    done[0] = true;
                    RequestMethodRSA.sendErrorMessageStatic(rsaSender, i, "0X00430000");
                } else {
                    RequestMethodRSA.signAndSubmitStatic(
                            rsaSender, i, this.keySize, this.modulus, this.exponent,
                            this.cipherName, this.paddingName, this.iv, data,
                            new PartResultCollector(this));
                }
            }
        }
    }

    /**
     * Sets the shared flag before reporting, so collectors stay silent afterwards.
     */
    @Override
    public void onItemFailure(int index, String errorMsg) {
        done[0] = true;
        RequestMethodRSA.sendErrorMessageStatic(rsaSender, index, errorMsg);
    }
}
