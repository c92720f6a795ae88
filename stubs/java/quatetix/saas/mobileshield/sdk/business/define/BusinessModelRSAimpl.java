/* Stand-in for the mobile-shield SDK's RSA key store (see README: stubs): the same key files as SM2. */
package quatetix.saas.mobileshield.sdk.business.define;

import android.content.Context;

public class BusinessModelRSAimpl extends BusinessModelSM2impl {

    public BusinessModelRSAimpl(Context context, String companyId, String secretKey) {
        super(context, companyId, secretKey);
    }
}
