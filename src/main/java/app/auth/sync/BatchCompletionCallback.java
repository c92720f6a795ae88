/*
 * Per-item callback for the signing requests that an ExtendedBatchDispatcher sends out. It writes
 * into the dispatcher's shared results map and failure flag, sends one batch success once every
 * item has a result, and reports only the first failure.
 */
package app.auth.sync;

import quatetix.saas.mobileshield.sdk.business.utils.RequestMethodSM2;
import m.a.a.a.a.callbacks.IndexedResultCallback;

public class BatchCompletionCallback implements IndexedResultCallback {
    public final ExtendedBatchDispatcher batch;

    public BatchCompletionCallback(ExtendedBatchDispatcher dispatcher) {
        batch = dispatcher;
    }

    @Override
    public void onItemSuccess(int index, String signResult) {
        batch.results.put(String.valueOf(index), signResult);
        // Results are keyed by the index as text, so a repeated index overwrites its entry rather
        // than counting twice. For example, 3 items need keys "0", "1" and "2" before success is
        // sent.
        if (!batch.failedFlag[0] && batch.results.size() == batch.items.size()) {
            RequestMethodSM2.sendBatchSuccess(batch.client, batch.results);
        }
    }

    @Override
    public void onItemFailure(int index, String error) {
        if (!batch.failedFlag[0]) {
            batch.failedFlag[0] = true;
            RequestMethodSM2.sendBatchError(batch.client, index, error);
        }
    }
}
