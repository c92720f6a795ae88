/*
 * Acts as the callback for a request's first segment and then submits the rest through
 * signWithCertificateStatic, passing secret and salt with each one. The results map and the
 * one-element done flag are shared with each ReversePartCollector it creates. Each collector sends
 * success when the map holds one entry per part and done is still false. Unlike
 * MultiPartRequestHandler, segments are not checked against a keySize bound.
 */
package app.auth.sync;

import java.util.HashMap;
import java.util.List;

import m.a.a.a.a.callbacks.IndexedResultCallback;
import quatetix.saas.mobileshield.sdk.business.utils.RequestMethodRSA;

/**
 * 多段请求的调度器：收到首段结果后，只有一段时直接返回，
 * 否则逐段提交其余分段，由 ReversePartCollector 汇总。
 */
public class PartRequestHandler implements IndexedResultCallback {
    public final RequestMethodRSA rsaSender;
    public final HashMap results;
    public final List parts;
    /**
     * A one-element shared flag. Once set, collectors report nothing further.
     */
    public final boolean[] done;
    public final String modulus;
    public final String exponent;
    public final String cipherName;
    public final int keySize;
    public final String paddingName;
    public final String iv;
    public final String secret;
    public final String salt;

    public PartRequestHandler(RequestMethodRSA rsaSender,
            HashMap results, List parts, boolean[] done,
            String modulus, String exponent,
            String cipherName, int keySize,
            String paddingName, String iv,
            String secret, String salt) {
        this.rsaSender = rsaSender;
        this.results = results;
        this.parts = parts;
        this.done = done;
        this.modulus = modulus;
        this.exponent = exponent;
        this.cipherName = cipherName;
        this.keySize = keySize;
        this.paddingName = paddingName;
        this.iv = iv;
        this.secret = secret;
        this.salt = salt;
    }

    @Override
    public void onItemSuccess(int index, String result) {
        // The result is stored before branching, so in the multi-part case it already counts
        // toward the collector's size check.
        results.put(String.valueOf(index), result);
        if (1 == parts.size()) {
            results.put(String.valueOf(index), result);
            RequestMethodRSA.sendSuccessMessageStatic(rsaSender, results);
        } else {
            for (int i = 1; i < parts.size(); i++) {
                // Only empty or undecodable segments are rejected. A segment of any other length
                // is submitted.
                byte[] data = KeyStorage.base64Decode((String) parts.get(i));
                if (data == null || data.length == 0) {
                    done[0] = true;
                    RequestMethodRSA.sendErrorMessageStatic(rsaSender, i, "0X00400000");
                } else {
                    // keySize is passed through rather than checked here. Each call gets a new
                    // collector bound to this handler.
                    RequestMethodRSA.signWithCertificateStatic(
                            rsaSender, i, this.modulus, this.exponent,
                            this.cipherName, this.keySize, this.paddingName,
                            this.iv, data, this.secret, this.salt,
                            new ReversePartCollector(this));
                }
            }
        }
    }

    /**
     * Marks the shared flag so later collector results are ignored.
     */
    @Override
    public void onItemFailure(int index, String errorMsg) {
        done[0] = true;
        RequestMethodRSA.sendErrorMessageStatic(rsaSender, index, errorMsg);
    }
}
