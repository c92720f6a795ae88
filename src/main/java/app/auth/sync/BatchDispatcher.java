/*
 * Takes the result of the first item in a batch sign and then submits the remaining items. Results
 * go into a map keyed by the index as text. failedFlag is a one-element array shared by reference,
 * so every callback in the batch sees the same failure state. A single-item batch is answered at
 * once. Longer batches decode each remaining item and send it with the five token values, stopping
 * at the first rejected item.
 */
package app.auth.sync;

import java.util.HashMap;
import java.util.List;

import quatetix.saas.mobileshield.sdk.business.utils.RequestMethodSM2;
import m.a.a.a.a.callbacks.IndexedResultCallback;

public class BatchDispatcher implements IndexedResultCallback {
    public final RequestMethodSM2 client;
    public final HashMap results;
    public final List items;
    /**
     * A one-element array, so the flag can be changed through a final field and read by other
     * callbacks that hold the same array.
     */
    public final boolean[] failedFlag;
    public final String tokenA, tokenB, tokenC, tokenD, tokenE;

    public BatchDispatcher(RequestMethodSM2 client, HashMap results, List items,
                    boolean[] failedFlag, String a, String b, String c, String d, String e) {
        this.client = client;
        this.results = results;
        this.items = items;
        this.failedFlag = failedFlag;
        this.tokenA = a;
        this.tokenB = b;
        this.tokenC = c;
        this.tokenD = d;
        this.tokenE = e;
    }

    @Override
    public void onItemSuccess(int index, String signResult) {
        results.put(String.valueOf(index), signResult);

        // With only one item, the first result already completes the batch, so the map is sent
        // straight away.
        if (1 == items.size()) { // 如果只有一个数据要签名，直接返回
            results.put(String.valueOf(index), signResult);
            RequestMethodSM2.sendBatchSuccess(client, results);
        } else {
            // 其余数据逐条提交签名，长度不是 32 字节的视为错误
            for (int i = 1; i < items.size() && !failedFlag[0]; i++) {
                // Indexes start at 1 because item 0 is the one whose result triggered this call.
                // The loop also ends once failedFlag is set, including by a failure reported
                // before the loop began.
                String item = (String) items.get(i);
                byte[] decoded = KeyStorage.base64Decode(item);
                if (decoded != null && decoded.length != 0) {
                    // Only items that decode to exactly 32 bytes are sent. For example, 31 or 33
                    // bytes ends the batch with an error for that index.
                    if (decoded.length == 32) {
                        RequestMethodSM2.requestSign(client, i, tokenA, tokenB, tokenC, tokenD, tokenE, decoded, new IndexedResultCollector(this));
                    } else {
                        failedFlag[0] = true;
                        RequestMethodSM2.sendBatchError(client, i, "0X00430000");
                    }
                } else {
                    // An item that decodes to null or zero bytes gets a different error code from
                    // one with the wrong length.
                    failedFlag[0] = true;
                    RequestMethodSM2.sendBatchError(client, i, "0X00400000");
                }
            }
        }
    }

    @Override
    public void onItemFailure(int index, String error) {
        failedFlag[0] = true;
        RequestMethodSM2.sendBatchError(client, index, error);
    }
}
