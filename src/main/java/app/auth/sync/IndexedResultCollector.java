/*
 * Gathers the results of a batch's items into the dispatcher's shared results map, keyed by the
 * item index as a string. It sends one batch success once the map holds as many entries as there
 * are items, or one batch error on the first failure.
 */
package app.auth.sync;

import m.a.a.a.a.callbacks.IndexedResultCallback;
import quatetix.saas.mobileshield.sdk.business.utils.RequestMethodSM2;

public class IndexedResultCollector implements IndexedResultCallback {
    public final BatchDispatcher target;

    public IndexedResultCollector(BatchDispatcher batch) {
        target = batch;
    }

    @Override
    public void onItemSuccess(int index, String encryptedData) {
        // The result is stored before the failure flag is read, so entries keep building up after
        // a failure, but no success is sent.
        target.results.put(String.valueOf(index), encryptedData);
        if (target.failedFlag[0]) {
            return;
        }
        if (target.results.size() == target.items.size()) {
            RequestMethodSM2.sendBatchSuccess(target.client, target.results);
        }
    }

    @Override
    public void onItemFailure(int index, String error) {
        // failedFlag[0] is shared with the dispatcher. Only the first failure is reported, and
        // later ones are dropped.
        if (!target.failedFlag[0]) {
            target.failedFlag[0] = true;
            RequestMethodSM2.sendBatchError(target.client, index, error);
        }
    }
}
