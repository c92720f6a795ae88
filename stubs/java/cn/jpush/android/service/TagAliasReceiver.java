/** Stand-in for the JPush push SDK's tag/alias result receiver: a no-op receiver (see README). */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TagAliasReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
