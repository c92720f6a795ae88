/*
 * Holds one activity and finishes it on any broadcast delivered here; which broadcasts arrive
 * depends only on the filter it is registered with.
 */
package lib.app.core.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Finishes its activity on the "ExitApp" broadcast.
 */
public class ExitReceiver extends BroadcastReceiver {

    private final Activity activity;

    public ExitReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
