/*
 * Receives a location fix for the hospital selection screen and stores its latitude and longitude
 * on the activity. It then stops the location service and builds the area list, adding a leading
 * 附近 (nearby) entry only when the fix holds a usable position.
 */
package app.ca;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.weltevex.meishan.activity.SelectHospitalActivity;

import app.util.AppUtils;

public class SelectHospitalLocationListener implements BDLocationListener {
    public final SelectHospitalActivity activity;

    public SelectHospitalLocationListener(SelectHospitalActivity activity) {
        this.activity = activity;
    }

    @Override // com.baidu.location.BDLocationListener
    public void onReceiveLocation(BDLocation location) {
        // A null fix does nothing, which leaves the loading dialog showing and the service
        // running.
        if (location != null) {
            SelectHospitalActivity.getLoadingDialog(this.activity).dismiss();
            SelectHospitalActivity.setLatitude(this.activity, location.getLatitude());
            SelectHospitalActivity.setLongitude(this.activity, location.getLongitude());
            // Stopping the service here means one non-null fix ends the lookup.
            SelectHospitalActivity.getLocationService(this.activity).stop();
            // without a usable position the "nearby" entry is left out
            if (SelectHospitalActivity.getLatitude(this.activity) == Double.MIN_VALUE || SelectHospitalActivity.getLongitude(this.activity) == Double.MIN_VALUE) {
                // Double.MIN_VALUE, the smallest positive double, marks a missing position. On
                // this path the list drops nearby, the title and area fall back to the first city
                // entry, and a toast asks the user to retry.
                SelectHospitalActivity.setAreas(this.activity, new String[]{"眉山市", "东坡区", "彭山区", "仁寿县", "洪雅县", "丹棱县", "青神县"});
                AppUtils.showToast(this.activity, "定位失败，请重试");
                SelectHospitalActivity.getAreaTitle(this.activity).setText("眉山市");
                SelectHospitalActivity.setArea(this.activity, "眉山市");
                return;
            }
            SelectHospitalActivity.setAreas(this.activity, new String[]{"附近", "眉山市", "东坡区", "彭山区", "仁寿县", "洪雅县", "丹棱县", "青神县"});
        }
    }
}
