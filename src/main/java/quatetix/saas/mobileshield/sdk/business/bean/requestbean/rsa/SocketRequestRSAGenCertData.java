/*
 * Serializable request holder with two public parts: Data holds user, device, PIN, app and key
 * fields, and SignV holds a signature, its algorithm and a certificate. Both are inner, non-static
 * classes, so code outside must create them as form.new Data().
 */
package quatetix.saas.mobileshield.sdk.business.bean.requestbean.rsa;

import java.io.Serializable;

public class SocketRequestRSAGenCertData implements Serializable {
    public class Data {
        public String userId;   //用户id
        public String command;  //方法名称
        public String udid;     //设备id
        public String pin;      //密码
        public String companyId;//开发者id
        public String keyType;  //算法类型
        /**
         * A primitive int, so it is 0 until assigned, while the String fields start as null.
         */
        public int keyLen;      //密钥长度
        public String appId;    //appId
        public String secretKey;//appkey
        public String username; //用户姓名
    }

    public class SignV {
        public String signature;        //签名串
        public String signAlgorithm;    //签名算法
        public String cert;             //证书
    }

    public Data Data;
    public SignV SignV;
}
