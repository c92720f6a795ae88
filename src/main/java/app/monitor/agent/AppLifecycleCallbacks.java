/*
 * Implements Android's activity lifecycle callbacks, but every callback body is empty, so
 * registering it observes nothing. The class mainly holds static state: a shared TraceInfo created
 * in the static initializer, and the registered and enabled flags, both reset to false there.
 */
package app.monitor.agent;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.agent.logging.Logger;
import app.agent.logging.LoggerFactory;

public class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    public static final Logger logger = LoggerFactory.getLogger();

    public static TraceInfo config;
    public static boolean registered = false;

    public static boolean enabled = false;

    static {
        registered = false;
        enabled = false;
        config = new TraceInfo();

    }

    /**
     * Returns the single static instance rather than a copy, so any change a caller makes is seen
     * by every other caller.
     */
    public static TraceInfo getConfig() {
        return config;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

}
