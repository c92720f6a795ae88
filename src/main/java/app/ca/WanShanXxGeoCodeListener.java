/*
 * Handles reverse-geocoding results for the WanShanXx screen. It first switches the location icon,
 * then on success copies province, city, district and street onto the activity and fills the place
 * name, place input and address views. Forward geocoding results are ignored. A null or failed
 * result only shows a toast asking the user to fill in the location by hand.
 */
package app.ca;

import android.text.TextUtils;
import android.widget.TextView;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.WanShanXxActivity;

import app.util.AppUtils;

public class WanShanXxGeoCodeListener implements OnGetGeoCoderResultListener {
    public final WanShanXxActivity activity;

    public WanShanXxGeoCodeListener(WanShanXxActivity activity) {
        this.activity = activity;
    }

    @Override // com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
    public void onGetGeoCodeResult(GeoCodeResult result) {
    }

    @Override // com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // The located flag is set only by the first result. That result shows the reset icon and
        // every later one shows the unreset icon, whether or not the lookup succeeded.
        if (!WanShanXxActivity.isLocated(this.activity)) {
            WanShanXxActivity.setLocated(this.activity, true);
            WanShanXxActivity.getLocationIcon(this.activity).setImageResource(R.drawable.icon_reseted_loc);
        } else {
            WanShanXxActivity.getLocationIcon(this.activity).setImageResource(R.drawable.icon_unreset_loc);
        }
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            ReverseGeoCodeResult.AddressComponent addressComponent = result.getAddressDetail();
            if (result.getPoiList() != null && !result.getPoiList().isEmpty()) {
                // The first POI's address is only printed to standard output.
                System.out.println(result.getPoiList().get(0).address + "===-----");
            }
            if (addressComponent != null) {
                // The fields are set before the address line is built, because that line reads
                // them back through the getters.
                WanShanXxActivity.setProvince(this.activity, addressComponent.province);
                WanShanXxActivity.setCity(this.activity, addressComponent.city);
                WanShanXxActivity.setDistrict(this.activity, addressComponent.district);
                WanShanXxActivity.setStreet(this.activity, addressComponent.street);
                if (result.getPoiList() != null && !result.getPoiList().isEmpty()) {
                    // Both place views receive the first POI's name, or an empty string when that
                    // name is null or empty.
                    WanShanXxActivity.getPlaceNameView(this.activity).setText(TextUtils.isEmpty(result.getPoiList().get(0).name) ? "" : result.getPoiList().get(0).name);
                    WanShanXxActivity.getPlaceInputView(this.activity).setText(TextUtils.isEmpty(result.getPoiList().get(0).name) ? "" : result.getPoiList().get(0).name);
                }
                // For example, province A, an empty city and district C give AC. An empty province
                // gives an empty address even when city and district are known.
                TextView textView = WanShanXxActivity.getAddressView(this.activity);
                // the address stays empty unless its first part is known
                textView.setText(TextUtils.isEmpty(WanShanXxActivity.getProvince(this.activity)) ? "" : WanShanXxActivity.getProvince(this.activity) + (TextUtils.isEmpty(WanShanXxActivity.getCity(this.activity)) ? "" : WanShanXxActivity.getCity(this.activity)) + (TextUtils.isEmpty(WanShanXxActivity.getDistrict(this.activity)) ? "" : WanShanXxActivity.getDistrict(this.activity)));
                return;
            }
            // A successful result with no address detail changes no views and shows no toast.
            return;
        }
        AppUtils.showToast(this.activity, "无法获取您的位置，请手动填写");
    }
}
