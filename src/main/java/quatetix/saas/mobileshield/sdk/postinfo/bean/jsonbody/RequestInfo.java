/*
 * Holds one server request as a command name plus an OData record of optional fields. OData is a
 * non-static inner class, so creating one needs an enclosing RequestInfo; fields a caller leaves
 * unset stay null, or 0 for algLength.
 */
package quatetix.saas.mobileshield.sdk.postinfo.bean.jsonbody;

public class RequestInfo {
    public String command;

    public OData data;

    public class OData {
        public String loginid;

        public String companyId;

        public String appId;

        public String secretKey;

        public String udid;

        public String passwd;

        public String type;

        public int algLength;

        public String operType;

        public String comname;

        public String phone;

        public String email;

        public String encCert;

        public String signCert;

        public String encPrivate;
    }

}
