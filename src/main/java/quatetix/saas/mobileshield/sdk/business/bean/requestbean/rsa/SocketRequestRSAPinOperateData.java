/*
 * Request holder for a PIN change. RSAPinOperateData carries the current and new PIN along with
 * user, device, app, key and client-type fields, and SignV carries a signature, its algorithm and
 * a certificate. The field named Data has type RSAPinOperateData; inner classes need an enclosing
 * instance.
 */
package quatetix.saas.mobileshield.sdk.business.bean.requestbean.rsa;

import java.io.Serializable;

public class SocketRequestRSAPinOperateData implements Serializable {
    public class RSAPinOperateData {
        public String newPin;   //新密码
        public String pin;      //密码
        public String command;   //发起该操作的方法名称
        public String userId;        //用户id
        public String udid;          //设备id
        public String companyId;     //开发者id
        public String keyType;       //算法类型
        /**
         * A primitive int, so it reads 0 when never set.
         */
        public int keyLen;           //密钥长度
        public String appId;         //appId
        public String secretKey;     //appkey
        public String clientType;   //设备类型
        public String username;     //用户名
    }

    public class SignV {
        public String signature;        //签名串
        public String signAlgorithm;    //签名算法
        public String cert;             //证书
    }

    public RSAPinOperateData Data;
    public SignV SignV;
}
