/*
 * Handles the result of the first item of a certificate-based batch sign, then submits items 1
 * onward through signWithCertStatic with seven token values. Each request gets a
 * BatchCompletionCallback that shares this object's results map and failedFlag, and that callback
 * sends the batch success. Items are rejected here only when they decode to null or zero bytes.
 */
package app.auth.sync;

import java.util.HashMap;
import java.util.List;

import quatetix.saas.mobileshield.sdk.business.utils.RequestMethodSM2;
import m.a.a.a.a.callbacks.IndexedResultCallback;

public class ExtendedBatchDispatcher implements IndexedResultCallback {
    public final RequestMethodSM2 client;
    public final HashMap results;
    public final List items;
    public final boolean[] failedFlag;
    public final String tokenA, tokenB, tokenC, tokenD, tokenE, tokenF, tokenG;

    public ExtendedBatchDispatcher(RequestMethodSM2 client, HashMap results, List items,
                            boolean[] failedFlag, String a, String b, String c, String d,
                            String e, String f, String g) {
        this.client = client;
        this.results = results;
        this.items = items;
        this.failedFlag = failedFlag;
        this.tokenA = a;
        this.tokenB = b;
        this.tokenC = c;
        this.tokenD = d;
        this.tokenE = e;
        this.tokenF = f;
        this.tokenG = g;
    }

    @Override
    public void onItemSuccess(int index, String signResult) {
        results.put(String.valueOf(index), signResult);
        // A single item means the batch is already complete.
        if (1 == items.size()) {
            results.put(String.valueOf(index), signResult);
            RequestMethodSM2.sendBatchSuccess(client, results);
        } else {
            // This loop does not check failedFlag. Items after a rejected one are still sent, but
            // BatchCompletionCallback will no longer report success once the flag is set.
            for (int i = 1; i < items.size(); i++) {
                String item = (String) items.get(i);
                byte[] decoded = KeyStorage.base64Decode(item);
                if (decoded != null && decoded.length != 0) {
                    RequestMethodSM2.signWithCertStatic(client, i, tokenA, tokenB, tokenC, tokenD, tokenE, decoded, tokenF, tokenG, new BatchCompletionCallback(this));
                } else {
                    failedFlag[0] = true;
                    RequestMethodSM2.sendBatchError(client, i, "0X00400000");
                }
            }
        }
    }

    @Override
    public void onItemFailure(int index, String error) {
        // Setting the shared flag also blocks the success check in every BatchCompletionCallback
        // of this batch.
        failedFlag[0] = true;
        RequestMethodSM2.sendBatchError(client, index, error);
    }
}
