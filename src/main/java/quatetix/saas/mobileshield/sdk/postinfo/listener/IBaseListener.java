package quatetix.saas.mobileshield.sdk.postinfo.listener;

/**
 * <p>
 * 基础接口
 * </p>
 *
 */
public interface IBaseListener {
    /**
     * 出错时调用。
     *
     * @param mErrorInfo 错误信息
     */
    void onError(String mErrorInfo);
}
