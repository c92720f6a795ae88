/*
 * Stores each location fix's latitude and longitude on the detail activity, where the map chooser
 * reads them as the route origin. A null location is ignored, and since nothing here stops the
 * client, later fixes overwrite earlier ones.
 */
package app.belleren.listener;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.weltevex.meishan.activity.sbjg.BelleRenDetailActivity;

public class BelleRenDetailLocationListener implements BDLocationListener {
    public final BelleRenDetailActivity activity;

    public BelleRenDetailLocationListener(BelleRenDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null) {
            BelleRenDetailActivity.setLatitude(activity, location.getLatitude());
            BelleRenDetailActivity.setLongitude(activity, location.getLongitude());
        }
    }
}
