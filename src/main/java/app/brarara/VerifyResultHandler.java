/*
 * Receives a SignFlow result for QrCodeHandler, opens the screen matching the action type it was
 * built with, then closes EsscSDK.
 */
package app.brarara;

import android.text.TextUtils;

import hc.mhis.paic.com.essclibrary.EsscSDK;

public class VerifyResultHandler implements SignFlow.SignResultListener {
    public final QrCodeHandler owner;
    public final int actionType;
    public final String uuid;
    public final String deviceId;

    public VerifyResultHandler(QrCodeHandler owner, int actionType, String uuid, String deviceId) {
        this.owner = owner;
        this.actionType = actionType;
        this.uuid = uuid;
        this.deviceId = deviceId;
    }

    @Override
    public void onResult(Object data) {
        // 处理行为：1 授权登录，3 选择医院
        switch (actionType) {
            case 1:
                // Login proceeds only for the String "1"; the uuid is passed on as the coded
                // content.
                if (data instanceof String && TextUtils.equals("1", (String) data)) {
                    QrCodeHandler.triggerAuthorizedLogin(owner, uuid, deviceId);
                }
                break;
            case 2:
                break;
            case 3:
                QrCodeHandler.triggerOpenSelectHospital(owner);
                break;
        }

        // Runs for every action type, including 2 and unmatched values.
        EsscSDK.getInstance().closeSDK();
    }
}
