package com.weltevex.meishan.receiver;

import android.app.Activity;

import lib.app.core.ui.ExitReceiver;

/**
 * Receives the broadcast named after its activity's class and finishes that activity.
 */
public class ActivityReceiver extends ExitReceiver {

    public ActivityReceiver(Activity activity) {
        super(activity);
    }
}
