/*
 * Receives results for the later segments of a PartRequestHandler request and reports completion
 * or the first failure through that handler's shared map and done flag.
 */
package app.auth.sync;

import m.a.a.a.a.callbacks.IndexedResultCallback;
import quatetix.saas.mobileshield.sdk.business.utils.RequestMethodRSA;

/**
 * PartRequestHandler 的结果收集器，各分段结果全部到齐后统一返回。
 */
public class ReversePartCollector implements IndexedResultCallback {
    public final PartRequestHandler collector;

    public ReversePartCollector(PartRequestHandler collector) {
        this.collector = collector;
    }

    /**
     * Each result is stored. Success is sent when done is false and the map has one key per part,
     * and a repeated index does not add to the count.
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
     * The first failure sets done, so every later callback stays silent.
     */
    @Override
    public void onItemFailure(int index, String errorMsg) {
        if (!collector.done[0]) {
            collector.done[0] = true;
            RequestMethodRSA.sendErrorMessageStatic(collector.rsaSender, index, errorMsg);
        }
    }
}
