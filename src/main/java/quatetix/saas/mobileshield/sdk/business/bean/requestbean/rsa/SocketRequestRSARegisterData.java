/*
 * Request holder with a single Data part: user, device, PIN, app and key fields plus dn and
 * username, and no SignV part. Data is an inner class, so creating it needs an enclosing instance.
 */
package quatetix.saas.mobileshield.sdk.business.bean.requestbean.rsa;

import java.io.Serializable;

public class SocketRequestRSARegisterData implements Serializable {
    public class Data {
        public String userId;   //用户id
        public String command;  //命令名称
        public String udid;     //设备id
        public String pin;      //密码
        public String companyId;//开发者id
        public String keyType;  //算法类型
        public int keyLen;      //密钥长度
        public String appId;    //appid
        public String secretKey;//appkey
        public String dn;       //dn串
        public String username;
    }

    public Data Data;
}
