/*
 * Response holder: Data carries the result and msg strings, and SignV holds a SocketResponseSignV.
 */
package quatetix.saas.mobileshield.sdk.business.bean.responsebean;

import java.io.Serializable;

public class SocketResponseForm implements Serializable{

    public class SocketResponseData {
        public String result;
        public String msg;
    }

    public SocketResponseData Data;
    public SocketResponseSignV SignV;
}
