/*
 * Keeps one loading dialog per Context, shared by all requests started from it, and counts how
 * many of them still need it. Each show raises the count and each release lowers it, never below
 * zero. At zero the dialog is dismissed and the manager is dropped from the instances map, so the
 * next getInstance for that context builds a new one. The cancel listeners gathered here are all
 * notified through CancelAllListener when the user cancels the dialog.
 */
package app.api;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;

import app.dialog.LoadingDialog;

import com.weltevex.meishan.R;

import java.util.HashMap;
import java.util.Vector;

public class LoadingManager {

    public static HashMap<Context, LoadingManager> instances = new HashMap<Context, LoadingManager>();
    public Vector<DialogInterface.OnCancelListener> cancelListeners = new Vector<DialogInterface.OnCancelListener>();
    public Context context;
    public int count = 0;
    public LoadingDialog dialog;

    /**
     * A dialog is created only for an Activity that is not finishing; for any other context both
     * dialog and context stay null, so show only counts and setCancelable does nothing.
     */
    public LoadingManager(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing()) {
                this.context = context;
                dialog = new LoadingDialog(context);
                dialog.setContentLayout(R.layout.dialog_loading);
                dialog.setOnCancelListener(new CancelAllListener(this));
            }
        }
    }

    public static LoadingManager getInstance(Context context) {
        LoadingManager manager;
        if (context == null)
            throw new NullPointerException();
        manager = instances.get(context);
        if (manager == null) {
            manager = new LoadingManager(context);
            instances.put(context, manager);
        }
        return manager;
    }

    public static Vector getCancelListeners(LoadingManager manager) {
        return manager.cancelListeners;
    }

    public void release() {
        count--;
        if (count < 0)
            count = 0;
        if (count == 0) {
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
            // The map is keyed by context, so the entry is removed by looking up this manager
            // among the values.
            instances.values().remove(this);
        }
    }

    public void addCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        cancelListeners.add(onCancelListener);
    }

    public void show(boolean enforce) {
        count++;
        if (dialog != null) {
            // A dialog that is already visible is not shown again, but the count has still gone
            // up, so a matching release is still needed.
            if (dialog.isShowing())
                return;
            // without enforce, show only while the owning activity is on top
            if (enforce || ((ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE))
                    .getRunningTasks(1).get(0)
                    .topActivity.getClassName().equals(context.getClass().getName()))
                dialog.show();
        }
    }

    public void removeCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        cancelListeners.remove(onCancelListener);
    }

    public void setCancelable(boolean cancelable) {
        if (dialog != null)
            dialog.setCancelable(cancelable);
    }
}
