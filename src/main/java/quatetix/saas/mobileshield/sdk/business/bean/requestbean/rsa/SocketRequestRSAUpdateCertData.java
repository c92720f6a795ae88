/*
 * Request holder for a certificate update. UpdateCertBaseData has user, device, app and key fields
 * plus username and dn, but no pin, and SignV carries a signature, its algorithm and a
 * certificate. The field Data has type UpdateCertBaseData.
 */
package quatetix.saas.mobileshield.sdk.business.bean.requestbean.rsa;

public class SocketRequestRSAUpdateCertData {
    public class UpdateCertBaseData {
        public String userId;   //用户id
        public String command;  //命令名称
        public String udid;     //设备id
        public String companyId;//开发者id
        public String keyType;  //算法类型
        public int keyLen;      //密钥长度
        public String appId;    //appId
        public String secretKey;        //应用密钥
        public String username;
        public String dn;               //dn
    }

    public class SignV {
        public String signature;        //签名值
        public String signAlgorithm;    //签名算法
        public String cert;             //证书
    }

    public UpdateCertBaseData Data;
    public SignV SignV;
}
