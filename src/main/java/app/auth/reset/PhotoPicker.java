/*
 * Starts a camera capture into a file-provider URI and turns activity results back into Bitmaps.
 * takePhoto must run first on the same instance, because codes 12373 and 12372 read the photoUri
 * it sets. Code 12371 reads a picked image from the result Intent instead. A cancelled result, an
 * IOException or an unknown request code returns null.
 */
package app.auth.reset;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

public class PhotoPicker {
    
    /**
     * Set only by takePhoto, and only when external storage is mounted.
     */
    public File photoFile;
    
    /**
     * Content URI for photoFile from the app's file provider. Codes 12373 and 12372 load from it,
     * so it stays null or keeps an earlier value if takePhoto skipped setting it.
     */
    public Uri photoUri;
    
    public Bitmap onPhotoResult(Activity activity, int requestCode, int resultCode, Intent resultIntent) {
        // A non-OK result, such as a user cancel, returns null before the request code is looked
        // at.
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        switch (requestCode) {
            case 12371:
                if (resultIntent == null)// 打开相冊取消
                    return null;
                
                // The picked image's content URI is the data of the result Intent.
                Uri uri1 = resultIntent.getData();
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), uri1);
                    return bitmap;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 12373:
                // The mount state is checked again when the result arrives. If storage is gone, a
                // toast is shown and null is returned.
                if (isSdCardMounted()) {// 是否存在SD卡
                    try {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), photoUri);
                        Matrix m = new Matrix();
                        int x = 0;
                        int y = 0;
                        // Both axes are scaled by 0.2 with filtering, so a 4000 by 3000 photo
                        // becomes 800 by 600.
                        m.postScale((float) 0.2, (float) 0.2); // x方向上的缩放倍数, y方向上的缩放倍数
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        // Nothing is cropped, since x and y are 0 and the full width and height
                        // are used; only the matrix changes the size.
                        bitmap = Bitmap.createBitmap(bitmap, x, y, width, height, m, true);
                        return bitmap;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(activity, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
                }
                break;
            case 12372:
                // Unlike 12373, this case needs a non-null result Intent but still loads from
                // photoUri. It returns the image unscaled, and an IOException falls through to
                // null.
                if (resultIntent != null) {
                    try {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), photoUri);
                        return bitmap;
                    } catch (IOException e) {
                    }
                }
                break;
        }
        return null;
    }
    
    /**
     * Launches the system camera with request code 12373. With storage mounted, a fixed file
     * exposed through the file provider becomes EXTRA_OUTPUT. Without storage, no output is set
     * and photoFile and photoUri keep their earlier values.
     */
    public void takePhoto(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // 判断是否存在sd卡
        if (isSdCardMounted()) {
            photoFile = new File("/sdcard/syscamera.jpg");
            photoUri = FileProvider.getUriForFile(activity, "com.weltevex.meishan.provider", photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        }
        activity.startActivityForResult(intent, 12373);
    }
    
    /**
     * 判断是否存在sd卡
     *
     * @return true：存在；false：不存在
     */
    public final boolean isSdCardMounted() {
        // Only MEDIA_MOUNTED counts, so storage that is mounted read-only returns false.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }
}
