/*
 * Wraps a card-recognition SDK behind OcrlibInterface. The caller gets the shared instance,
 * activates the service, and lets a start method add scan options to the Intent that launches the
 * SDK's scan screen. It then passes that screen's result code and Intent to the matching result
 * method. The result methods read the SDK's scan-result extras, copy the fields into
 * com.brivono.ocrlib.* extras of that same Intent, and show a toast for every failure code or
 * missing result. Static fields carry the context and JPEG quality between calls, so getInstance
 * must run before any method that toasts or activates, and startScanIDCardActivity must run before
 * ScanIDCardActivityResult.
 */
package com.brivono.ocrlib.impl;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensetime.bankcard.BankCard;
import com.sensetime.idcard.IDCard;
import com.sensetime.idcard.IDCardRecognizer;
import com.sensetime.service.STService;
import com.brivono.ocrlib.util.DebugConfig;
import com.brivono.ocrlib.util.Logger;

import network.instrument.ImageDecoder;

import java.io.ByteArrayOutputStream;

@NBSInstrumented
public class OcrLibImpl implements OcrlibInterface {

    public static OcrLibImpl instance;
    public String logTag = "OcrLib";     //定义日志标签
    /**
     * Overwritten on every getInstance call, so the toasts and ocrService use whichever context
     * was passed last.
     */
    public static Context appContext;
    public static int idCardSide;   //身份证扫描模式
    /**
     * Set by startScanIDCardActivity and read when the avatar crop is compressed; it stays 0 if no
     * ID scan was started in this process.
     */
    public static int jpegQuality;    //JPEG压缩质量

    /**
     * The context is ignored here; all shared state lives in the static fields.
     */
    public OcrLibImpl(Context context) {
    }

    /**
     * Lazy singleton: only the first call builds the instance, but every call replaces appContext.
     */
    public static OcrLibImpl getInstance(Context context) {
        appContext = context;
        if (instance == null) {
            instance = new OcrLibImpl(context);
        }
        return instance;
    }

    @Override
    public void ocrService(String key, String secret) {
        // Uses appContext, so it fails unless getInstance has set it.
        final STService stService = STService.getInstance(appContext);
        //激活服务
        stService.activateInBackground(key, secret);
    }

    @Override
    public void setDebug(boolean setDebug) {
        DebugConfig.enabled = setDebug;
    }

    @Override
    public void startScanIDCardActivity(Intent intent, int scanType, int quality) {
        Logger.log(4, logTag, "startScanIDCardActivity start");
        //设置sdk提供的身份证包含人脸照,设置截取的图像包含证件图像
        idCardSide = scanType;
        jpegQuality = quality;
        // Only scan types 1 and 2 add a tip string; any other value adds no tip extra.
        switch (scanType) {
            case 1:
                intent.putExtra("com.sensetime.card.scanTips", "请将身份证正面与扫描边缘对齐\n并保持稳定和图像清晰");
                break;
            case 2:
                intent.putExtra("com.sensetime.card.scanTips", "请将身份证反面与扫描边缘对齐\n并保持稳定和图像清晰");
                break;
            default:
                break;
        }

        intent.putExtra("com.sensetime.card.orientation", Configuration.ORIENTATION_PORTRAIT);
        intent.putExtra("com.sensetime.idcard.recognizeMode", IDCardRecognizer.Mode.SMART);
        intent.putExtra("com.sensetime.idcard.face", true);
        intent.putExtra("com.sensetime.card.image", true);  //图片数据

        // Requests the rectified card image, which ScanIDCardActivityResult decodes to crop the
        // face region.
        intent.putExtra("com.sensetime.card.rectifiedImage", true);
        Logger.log(4, logTag, "startScanIDCardActivity stop");
    }

    @Override
    public void ScanIDCardActivityResult(int resultCode, Intent data) {
        //显示识别结果 toast
        Logger.log(4, logTag, "ScanIDCardActivityResult start");
        // Codes 0 to 3 mean cancelled, success, camera unavailable and recognizer not initialised,
        // matching the toast texts; any other code shows the unknown-result toast.
        switch (resultCode) {
            case 0:
                Toast.makeText(appContext, "扫描被取消", Toast.LENGTH_SHORT).show();
                break;
            case 1: {
                IDCard idCard = data.getParcelableExtra("com.sensetime.card.scanResult");
                byte[] rectifiedImage = data.getByteArrayExtra("com.sensetime.card.rectifiedImage");
                Bitmap orgImgBp = null;
                // Without the image there is no picture extra and no avatar, but the text fields
                // below are still copied.
                if (rectifiedImage != null) {
                    //得到原始图片数据
                    orgImgBp = ImageDecoder.decode(rectifiedImage, 0, rectifiedImage.length);
                    // Results are written back into the same Intent that was passed in. Callers
                    // read the "com.brivono.ocrlib.*" extras from it after this returns.
                    data.putExtra("com.brivono.ocrlib.picture", rectifiedImage);
                }

                if (idCard != null) {
                    //显示正面
                    if (idCard.getSide() == IDCard.Side.FRONT) {
                        data.putExtra("com.brivono.ocrlib.side", "com.brivono.ocrlib.front");
                        data.putExtra("com.brivono.ocrlib.name", idCard.getStrName());
                        data.putExtra("com.brivono.ocrlib.sex", idCard.getStrSex());
                        //对人头像区域进行截图，然后发送出去。
                        if (orgImgBp != null) {
                            int orgHeight = orgImgBp.getHeight();
                            int orgWidth = orgImgBp.getWidth();
                            // Integer division runs before each multiply; for an 800x500 image the
                            // crop starts at x=100*5=500, y=71, with width 266 and height
                            // 100*3=300, ending at 766 and 371 inside the bounds.
                            Bitmap avatarBitmap = Bitmap.createBitmap(orgImgBp, orgWidth / 8 * 5, orgHeight / 7, orgWidth / 3, orgHeight / 5 * 3);  //从原图中切出人脸图片
                            ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            // Uses the quality stored by the preceding startScanIDCardActivity
                            // call; the resulting JPEG bytes go out as the avatar extra.
                            avatarBitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, bos);    //压缩头像图片并保存至字节数组
                            byte[] avatarTemp = bos.toByteArray();
                            data.putExtra("com.brivono.ocrlib.avatar", avatarTemp);
                        }

                        data.putExtra("com.brivono.ocrlib.nation", idCard.getStrNation());
                        data.putExtra("com.brivono.ocrlib.date", idCard.getStrDate());
                        data.putExtra("com.brivono.ocrlib.address", idCard.getStrAddress());
                        data.putExtra("com.brivono.ocrlib.id", idCard.getStrID());
                    } else if (idCard.getSide() == IDCard.Side.BACK) {
                        data.putExtra("com.brivono.ocrlib.side", "com.brivono.ocrlib.back");
                        data.putExtra("com.brivono.ocrlib.authority", idCard.getStrAuthority());
                        data.putExtra("com.brivono.ocrlib.validity", idCard.getStrValidity());
                    } else {
                        // Reached when the side is neither FRONT nor BACK; only the picture extra,
                        // if any, was written.
                        Toast.makeText(appContext, "身份证识别结果出现异常", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A null scan result still leaves the picture extra set if an image came back.
                    Toast.makeText(appContext, "身份证识别结果出现异常", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 2:
                Toast.makeText(appContext, "摄像头不可用，或用户拒绝授权使用", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(appContext, "Recognizer无法初始化", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(appContext, "未知结果", Toast.LENGTH_SHORT).show();
                break;
        }
        Logger.log(4, logTag, "ScanIDCardActivityResult stop");
    }

    @Override
    public void startScanBankCardActivity(Intent intent) {
        Logger.log(4, logTag, "startScanBankCardActivity start");
        //设置截取的图像包含证件图像
        intent.putExtra("com.sensetime.card.rectifiedImage", true);
        // Unlike the ID-card start, no recognize mode, face or image flags are set; only the
        // rectified image, orientation and tip.
        intent.putExtra("com.sensetime.card.orientation", Configuration.ORIENTATION_PORTRAIT);
        intent.putExtra("com.sensetime.card.scanTips", "请将银行卡正面与扫描边缘对齐，并保持设备稳定");
        Logger.log(4, logTag, "startScanBankCardActivity stop");
    }

    @Override
    public void ScanBankCardActivityResult(int resultCode, Intent data) {
        //显示识别结果 toast
        Logger.log(4, logTag, "ScanBankCardActivityResult start");
        switch (resultCode) {
            case 0:
                Toast.makeText(appContext, "扫描被取消", Toast.LENGTH_LONG).show();
                break;
            case 1:
                BankCard bankCard = data.getParcelableExtra("com.sensetime.card.scanResult");

                byte[] rectifiedImage = data.getByteArrayExtra("com.sensetime.card.rectifiedImage");
                // Stored raw under the bitmap key rather than picture, and never decoded here.
                if (rectifiedImage != null) {
                    //得到原始图片数据
                    data.putExtra("com.brivono.ocrlib.bitmap", rectifiedImage);
                }

                if (bankCard != null) {
                    StringBuffer sb = new StringBuffer();
                    int count = 4;
                    // Rounds up to whole groups of four: 16 digits gives 16/4=4 groups, while 19
                    // digits gives 19%4=3, so 19/4+1=5 groups.
                    int group = bankCard.getNumber().length() % count == 0 ? bankCard.getNumber().length() / count : bankCard.getNumber().length() / count + 1;  //分组个数
                    for (int i = 0; i < group; i++) { //循环分组
                        String part;
                        // The last group takes whatever remains; for 19 digits it is
                        // substring(16,19), three characters.
                        if (i == group - 1) {   //最后一组
                            part = bankCard.getNumber().substring(i * count, bankCard.getNumber().length());
                        } else {
                            part = bankCard.getNumber().substring(i * count, i * count + count);
                        }
                        sb.append(part);    //输出当前分组
                        // A space follows every group including the last, so "1234567890123456"
                        // becomes "1234 5678 9012 3456 " with a trailing space.
                        sb.append(" ");     //每组之间添加空格
                    }
                    data.putExtra("com.brivono.ocrlib.number", sb.toString());
                    data.putExtra("com.brivono.ocrlib.bankname", bankCard.getBankName());
                    data.putExtra("com.brivono.ocrlib.bankidentificationnumber", bankCard.getBankIdentificationNumber());
                    data.putExtra("com.brivono.ocrlib.cardname", bankCard.getCardName());
                    data.putExtra("com.brivono.ocrlib.cardtype", bankCard.getCardType());
                } else {
                    Toast.makeText(appContext, "银行卡识别结果出现异常", Toast.LENGTH_LONG).show();
                }
                break;
            case 2:
                Toast.makeText(appContext, "摄像头不可用，或用户拒绝授权使用", Toast.LENGTH_LONG).show();
                break;
            case 3:
                // The package name is appended to this toast only, unlike the ID-card result.
                String pagName = appContext.getPackageName();
                Toast.makeText(appContext, "Recognizer无法初始化" + pagName, Toast.LENGTH_LONG).show();
                break;
            default:
                Toast.makeText(appContext, "未知结果", Toast.LENGTH_LONG).show();
                break;
        }
        Logger.log(4, logTag, "ScanBankCardActivityResult stop");
    }

    /**
     * 使用空的激活参数在后台激活服务
     *
     * @param context
     */
    public static void activateSdk(Context context) {

        // Takes its own context instead of appContext, so it does not depend on getInstance having
        // run.
        final STService stService = STService.getInstance(context);
        //激活服务
        stService.activateInBackground("", "");
    }
}
