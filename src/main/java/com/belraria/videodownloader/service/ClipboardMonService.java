/*
 * Listens to the system clipboard from onCreate to onDestroy. Each time the primary clip changes
 * and its first item's text passes UrlFragment.isInsUrl, it posts a notification. The notification
 * carries the trimmed link in EXTRA_PASTE_URL and opens MainActivity in a new task. The service
 * cannot be bound; onBind returns null.
 */
package com.belraria.videodownloader.service;

import android.app.*;
import android.content.*;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.belraria.videodownloader.MainActivity;
import com.belraria.videodownloader.R;
import com.belraria.videodownloader.fragment.UrlFragment;
import com.belraria.videodownloader.vo.ConstValue;

/**
 * While it runs, a copied Instagram link is offered by a notification that opens MainActivity to paste it.
 */
public class ClipboardMonService extends Service implements ClipboardManager.OnPrimaryClipChangedListener {
    /**
     * Also used as the notification id through hashCode, so each new offer replaces the one before
     * instead of stacking.
     */
    private static final String CHANNEL = "clipboard_monitor";
    public ClipboardManager mClipboard;

    @Override
    public void onCreate() {
        super.onCreate();
        mClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        mClipboard.addPrimaryClipChangedListener(this);
    }

    @Override
    public void onPrimaryClipChanged() {
        ClipData clip = mClipboard.getPrimaryClip();
        // getText, unlike the paste button's coerceToText, gives null for clips that hold only a
        // URI or intent, so those are ignored.
        CharSequence text = clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).getText();
        if (text != null && UrlFragment.isInsUrl(text.toString())) offer(text.toString().trim());
    }

    private void offer(String url) {
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from API 26; creating one whose id already exists does not add a
        // second.
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, getString(R.string.set_clipboard_monitor), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open = new Intent(this, MainActivity.class).putExtra(ConstValue.EXTRA_PASTE_URL, url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT means one pending intent whose extra is replaced
        // by the newest link.
        PendingIntent pi = PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        nm.notify(CHANNEL.hashCode(), new NotificationCompat.Builder(this, CHANNEL).setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(getString(R.string.set_clip_offer_title)).setContentText(url).setContentIntent(pi).setAutoCancel(true).build());
    }

    @Override
    public void onDestroy() {
        // Paired with the registration in onCreate, so a stopped service no longer hears clipboard
        // changes.
        mClipboard.removePrimaryClipChangedListener(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
