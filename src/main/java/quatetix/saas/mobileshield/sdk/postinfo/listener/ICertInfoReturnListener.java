package quatetix.saas.mobileshield.sdk.postinfo.listener;

import java.security.cert.CertificateParsingException;

import quatetix.saas.mobileshield.sdk.postinfo.bean.CertInfoDataBean;

/**
 * <p>
 * 接口名称：证书信息返回
 * </p>
 */
public interface ICertInfoReturnListener extends IBaseListener {
    /**
     * 证书信息返回时调用
     *
     * @param mCertInfoDataBean 证书信息数据
     */
    void onSuccess(CertInfoDataBean mCertInfoDataBean) throws CertificateParsingException;
}
