/*
 * Receives the OkHttp result for ContentActivity's content request. The body is read on the
 * callback thread, and every screen update is posted to the UI thread. A network failure, a
 * non-success status and any exception during reading each show the same network-error view, while
 * success hands the loaded content to the activity.
 */
package app.ralrotor.callback;

import android.util.Log;

import com.weltevex.meishan.activity.zcfg.ContentActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ContentCallback implements Callback {
    public final ContentActivity activity;

    public ContentCallback(ContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.d("h_bl", "onFailure");
        activity.runOnUiThread(new FailureRunnable(this));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (!response.isSuccessful()) {
            // Closing the unused body releases the connection before the method returns.
            response.body().close();
            activity.runOnUiThread(new NotSuccessRunnable(this));
            return;
        }
        try {
            ContentActivity.readStream(activity, response.body().byteStream());
            // The viewer is set up on the main thread, as ContentActivity's own callback does.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ContentActivity.setContent(activity, ContentActivity.getContent(activity));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            activity.runOnUiThread(new ExceptionRunnable(this));
        }
    }
}
