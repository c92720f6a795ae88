/*
 * Implementations in app.auth.sync key results by the index as text and share a single failure
 * flag across the items of a batch.
 */
package m.a.a.a.a.callbacks;

/**
 * 带索引的结果回调接口。
 * 用于批量操作中各子项的成功/失败通知，携带索引以定位具体操作项。
 */
public interface IndexedResultCallback {
    void onItemSuccess(int index, String resultData);
    void onItemFailure(int index, String errorMessage);
}
