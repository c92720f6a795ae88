/*
 * Receives results for the later segments of a MultiPartRequestHandler request and reports
 * completion or the first failure through the handler's shared state.
 */
package app.auth.sync;

import m.a.a.a.a.callbacks.IndexedResultCallback;
import quatetix.saas.mobileshield.sdk.business.utils.RequestMethodRSA;

/**
 * 多段请求的结果收集器，各分段结果全部到齐后统一返回。
 */
public class PartResultCollector implements IndexedResultCallback {
    public final MultiPartRequestHandler collector;

    public PartResultCollector(MultiPartRequestHandler collector) {
        this.collector = collector;
    }

    /**
     * Results are stored even after a failure. Success is sent only while done is false and the
     * map holds one key per part, and a repeated index overwrites its entry without raising the
     * count.
     */
    @Override
    public void onItemSuccess(int index, String result) {
        collector.results.put(String.valueOf(index), result);
        if (!collector.done[0]
                && collector.results.size() == collector.parts.size()) {
            RequestMethodRSA.sendSuccessMessageStatic(collector.rsaSender, collector.results);
        }
    }

    /**
     * Only the first failure is reported, because setting done silences later failures and
     * successes.
     */
    @Override
    public void onItemFailure(int index, String errorMsg) {
        if (!collector.done[0]) {
            collector.done[0] = true;
            RequestMethodRSA.sendErrorMessageStatic(collector.rsaSender, index, errorMsg);
        }
    }
}
