/*
 * Opens a driving route from the stored location to the detail's destination in the map app chosen
 * from the action sheet. The 1-based selection picks a label from getMapItems. One label builds a
 * Baidu Map intent URI. The other opens the Amap app if its package is installed, or a web
 * navigation page in WebViewActivity if not. A label matching neither case does nothing.
 */
package app.belleren.listener;

import android.content.Intent;
import android.net.Uri;

import com.weltevex.meishan.activity.WebViewActivity;
import com.weltevex.meishan.activity.sbjg.BelleRenDetailActivity;

import app.dialog.ActionSheet;
import app.util.AppConstants;
import app.util.AppUtils;

public class BelleRenMapChooserListener implements ActionSheet.ActionSheetListener {
    public final BelleRenDetailClickListener owner;

    public BelleRenMapChooserListener(BelleRenDetailClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(int num) {
        // num counts from 1, so num 1 selects getMapItems()[0].
        switch (BelleRenDetailActivity.getMapItems(owner.activity)[num - 1]) {
            case "百度地图":
                try {
                    // Intent.getIntent parses the intent: URI, which names the target package
                    // after #Intent. A malformed string or a failing startActivity lands in the
                    // catch, which shows an error toast instead of crashing.
                    Intent intent = Intent.getIntent("intent://map/direction?" +
                            "origin=latlng:" + BelleRenDetailActivity.getLatitude(owner.activity) + "," + BelleRenDetailActivity.getLongitude(owner.activity) + "|name:我的位置" +
                            "&destination=latlng:" + BelleRenDetailActivity.getDestLatitude(owner.activity) + "," + BelleRenDetailActivity.getDestLongitude(owner.activity) + "|name:" + BelleRenDetailActivity.getDestName(owner.activity) +
                            "&mode=driving" + "&src=示例应用" + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                    owner.activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.showToastText(owner.activity, "地址解析错误");
                }
                break;
            case "高德地图":
                // Without the Amap app installed, the route is opened in the web map instead
                if (!AppUtils.isAppInstalled(owner.activity, "com.autonavi.minimap")) {
                    Intent intent = new Intent();
                    intent.setClass(owner.activity, WebViewActivity.class);
                    intent.putExtra(AppConstants.titleKey, "高德地图");
                    // The web URL puts longitude before latitude, so a start at latitude 30.0 and
                    // longitude 103.8 becomes from=103.8,30.0,我的位置. The app URI below uses
                    // separate slat and slon parameters instead.
                    intent.putExtra(AppConstants.webUrlKey, "https://uri.amap.com/navigation" +
                            "?from=" + BelleRenDetailActivity.getLongitude(owner.activity) + "," +
                            BelleRenDetailActivity.getLatitude(owner.activity) + ",我的位置&to=" +
                            BelleRenDetailActivity.getDestLongitude(owner.activity) + "," + BelleRenDetailActivity.getDestLatitude(owner.activity) +
                            "," + BelleRenDetailActivity.getDestName(owner.activity) + "&via=,midwaypoint&mode=car&policy=1&src=mypage&coordinate=gaode&callnative=0");
                    owner.activity.startActivity(intent);
                } else {
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW",
                                Uri.parse("amapuri://route/plan/?sid=BGVIS1&slat=" + BelleRenDetailActivity.getLatitude(owner.activity) +
                                        "&slon=" + BelleRenDetailActivity.getLongitude(owner.activity) + "&sname=我的位置&did=BGVIS2&dlat=" +
                                        BelleRenDetailActivity.getDestLatitude(owner.activity) + "&dlon=" + BelleRenDetailActivity.getDestLongitude(owner.activity) +
                                        "&dname=" + BelleRenDetailActivity.getDestName(owner.activity) + "&dev=0&t=0"));
                        intent.addCategory("android.intent.category.DEFAULT");
                        // Setting the package confines the VIEW intent to the Amap app, and any
                        // failure starting it is caught and shown as a toast.
                        intent.setPackage("com.autonavi.minimap");
                        owner.activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppUtils.showToastText(owner.activity, "地址解析错误");
                    }
                }
                break;
        }
    }
}
