/*
 * Reacts to a location fix on the list screen. It closes the loading dialog, stores the
 * coordinates, stops the location client and fills the city choices. It then restarts the list
 * from page 1 and calls loadData. A null location does nothing, so the dialog stays open and the
 * client is not stopped.
 */
package app.belleren.listener;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.weltevex.meishan.activity.sbjg.BelleRenActivity;

import app.util.AppUtils;

public class BelleRenLocationListener implements BDLocationListener {
    public final BelleRenActivity activity;

    public BelleRenLocationListener(BelleRenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null) {
            BelleRenActivity.getLoadingDialog(activity).dismiss();
            BelleRenActivity.setLatitude(activity, location.getLatitude());
            BelleRenActivity.setLongitude(activity, location.getLongitude());
            BelleRenActivity.getLocationClient(activity).stop();
            // The "nearby" option is only offered when a valid location was obtained
            if (Double.compare(BelleRenActivity.getLatitude(activity), Double.MIN_VALUE) == 0 ||
                    Double.compare(BelleRenActivity.getLongitude(activity), Double.MIN_VALUE) == 0) {
                // Reaching here means a coordinate exactly equalled Double.MIN_VALUE, the smallest
                // positive double, which counts as no fix. The list then lacks 附近, so every other
                // entry sits one position earlier than in the other branch.
                BelleRenActivity.setCityItems(activity,
                        new String[]{"眉山市", "东坡区", "彭山区", "仁寿县", "洪雅县", "丹棱县", "青神县"});
                AppUtils.showToastText(activity, "定位失败，请重试");
                // The label and the selected name fall back to the first entry of the list set
                // above.
                BelleRenActivity.getCityText(activity).setText("眉山市");
                BelleRenActivity.setSelectedName(activity, "眉山市");
            } else {
                BelleRenActivity.setCityItems(activity,
                        new String[]{"附近", "眉山市", "东坡区", "彭山区", "仁寿县", "洪雅县", "丹棱县", "青神县"});
            }
            BelleRenActivity.setPage(activity, 1);
            if (BelleRenActivity.getDataList(activity) != null && BelleRenActivity.getDataList(activity).size() > 0)
                BelleRenActivity.getDataList(activity).clear();
            BelleRenActivity.getListAdapter(activity).notifyDataSetChanged();
            activity.loadData();
        }
    }
}
