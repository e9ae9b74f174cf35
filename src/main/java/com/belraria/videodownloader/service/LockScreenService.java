/*
 * Starting the service sets a static running flag and registers a screen-off receiver once. On
 * each screen-off the receiver opens LockScreenActivity if the sticky battery broadcast shows a
 * power source plugged in. START_STICKY asks the system to restart the service after it is killed.
 * onDestroy clears the flag and unregisters the receiver.
 */
package com.belraria.videodownloader.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.IBinder;

import com.belraria.videodownloader.activity.LockScreenActivity;

/**
 * While running: the screen going off while the phone charges opens LockScreenActivity.
 */
public class LockScreenService extends Service {
    /**
     * Static and per process, so other code can read it without binding; only onStartCommand and
     * onDestroy change it.
     */
    public static boolean isServerRunning = false;
    public ScreenOffReceiver mReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        isServerRunning = true;
        // onStartCommand runs again on each start, and the null check keeps a single registration.
        if (mReceiver == null) {
            mReceiver = new ScreenOffReceiver();
            // Screen-off broadcasts reach only receivers registered at run time, which is why it
            // is done here and not in the manifest.
            registerReceiver(mReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        isServerRunning = false;
        if (mReceiver != null) unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    // plugged in, by the sticky battery broadcast
    public static boolean isCharging(Context ctx) {
        // A null receiver only returns the last sticky battery intent, registering nothing.
        // EXTRA_PLUGGED is 0 on battery, and any nonzero source such as AC or USB counts as
        // charging.
        Intent battery = ctx.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return battery != null && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }

    public static class ScreenOffReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isCharging(context)) {
                // NEW_TASK is needed to start an activity from a receiver's context.
                context.startActivity(new Intent(context, LockScreenActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    }
}
