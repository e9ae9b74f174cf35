/*
 * Receives ACTION_START_DOWNLOAD_INS from onCreate to onDestroy and fetches the model's
 * comma-separated video_url entries one at a time. download() plans every local path, startFile
 * starts one index, and each completion starts the next index or calls finish. Progress goes out
 * as a percentage across all files and into a notification whose channel follows the sound
 * preference. finish totals the file sizes, updates the database, syncs the gallery and broadcasts
 * completion.
 */
package com.belraria.videodownloader.service;

import android.app.*;
import android.content.*;
import android.net.Uri;
import android.os.*;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import app.service.NotificationCancelTask;
import c.e.a.p;

import com.belraria.videodownloader.MainActivity;
import com.belraria.videodownloader.R;
import com.belraria.videodownloader.utils.*;
import com.belraria.videodownloader.viewmodel.DbViewModel;
import com.belraria.videodownloader.vo.*;

import java.io.File;

/**
 * The download service: each item of ACTION_START_DOWNLOAD_INS is downloaded file by file into
 * Utility.getDir(), with a progress notification and the progress and finished broadcasts.
 */
public class MyService extends Service {
    /**
     * Two channels, because from API 26 a channel's sound is fixed once it is created; picking the
     * channel per notification lets the sound preference change take effect.
     */
    public static final String CHANNEL_SOUND = "download";
    public static final String CHANNEL_SILENT = "download_silent";

    public Handler mHandler = new Handler(Looper.getMainLooper());
    public StartReceiver mReceiver = new StartReceiver();

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(mReceiver, new IntentFilter(ConstValue.ACTION_START_DOWNLOAD_INS));
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel silent = new NotificationChannel(CHANNEL_SILENT, getString(R.string.link_channel_silent), NotificationManager.IMPORTANCE_LOW);
            // A null sound turns the channel's sound off.
            silent.setSound(null, null);
            nm().createNotificationChannel(silent);
            nm().createNotificationChannel(new NotificationChannel(CHANNEL_SOUND, getString(R.string.link_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        mHandler.post(new NotificationCancelTask(this));
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    public void download(VideoHistoryModel m) {
        // Example: "u1.mp4,u2.jpg" gives two urls and two paths, with each url trimmed later.
        String[] urls = m.video_url.split(",");
        String[] paths = new String[urls.length];
        for (int i = 0; i < urls.length; i++)
            paths[i] = new File(Utility.getDir(), fileName(m, i, urls[i].trim())).getPath();
        // All paths are stored before any file exists, so the row already lists every file.
        m.local_file_path = TextUtils.join(",", paths);
        // Taken from history_id, so each notification of this item replaces the previous one.
        m.notify_id = m.history_id.hashCode();
        m.is_download_finished = 0;
        // Only index 0 starts here; later files start from FileListener.onCompleted.
        startFile(m, urls, paths, 0);
        notify(m, R.string.link_downloading, 0);
        sendBroadcast(new Intent(ConstValue.ACTION_REFRESH_HISTORY_LIST)); // the running row is listed
    }

    // the i-th file; its download_id is kept so that a delete can pause it
    public void startFile(VideoHistoryModel m, String[] urls, String[] paths, int i) {
        // The value start returns is kept, and the row saved, for each file, so the stored
        // download_id is always that of the current file.
        m.download_id = p.a_2.a.start(urls[i].trim(), paths[i], new FileListener(m, urls, paths, i));
        DbViewModel.sharedInstance().updateVideoHistory(m);
    }

    public void finish(VideoHistoryModel m) {
        DbViewModel db = DbViewModel.sharedInstance();
        // Reset before summing so a repeated call does not double the size; a missing file adds 0,
        // since File.length returns 0.
        m.size = 0;
        for (String path : m.local_file_path.split(","))
            m.size += new File(path).length();
        m.is_download_finished = 1;
        db.updateLocalVideoFile(m.local_file_path, m.history_id);
        db.updateVideoSize(m.history_id, m.size);
        db.updateFinishDownload(m.history_id);
        MediaStoreUtils.syncGalley(this, m, true);
        // -1 switches to the done icon and makes the notification dismissable.
        notify(m, R.string.link_download_finished, -1);
        Intent intent = new Intent(ConstValue.ACTION_DOWNLOAD_FINISHED);
        intent.putExtra(ConstValue.EXTRA_HISTORY_ID, m.history_id);
        sendBroadcast(intent);
    }

    // progress < 0: the download is over
    public void notify(VideoHistoryModel m, int textId, int progress) {
        boolean sound = SpUtils.isDownloadNotifySound();
        Intent open = new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationCompat.Builder b = new NotificationCompat.Builder(this, sound ? CHANNEL_SOUND : CHANNEL_SILENT)
                .setContentTitle(Utility.getSafeString(m.user_name))
                .setContentText(getString(textId))
                .setContentIntent(PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_IMMUTABLE))
                .setOnlyAlertOnce(progress >= 0);
        if (progress >= 0)
            b.setSmallIcon(android.R.drawable.stat_sys_download).setOngoing(true).setProgress(100, progress, false);
        else
            b.setSmallIcon(android.R.drawable.stat_sys_download_done).setAutoCancel(true);
        b.setDefaults(sound ? Notification.DEFAULT_SOUND : 0);
        // Without sound the notification is also marked silent, in addition to using the silent
        // channel.
        if (!sound) b.setSilent(true);
        nm().notify(m.notify_id, b.build());
    }

    public NotificationManager nm() {
        return (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    // the item's id, a file index after the first, and the extension of the url or of the media type
    public static String fileName(VideoHistoryModel m, int i, String url) {
        // Example: ".../abc.mp4?x=1" has the last segment "abc.mp4", because the query is not part
        // of the path. The dot is at 3, and 7 minus 3 is 4, within 5, so ".mp4" is used. A segment
        // with no dot falls back to the media type.
        String seg = Utility.getSafeString(Uri.parse(url).getLastPathSegment());
        int dot = seg.lastIndexOf('.');
        String ext = dot >= 0 && seg.length() - dot <= 5 ? seg.substring(dot)
                : VideoHistoryModel.MEDIA_TYPE_MP4.equals(m.media_type) ? ".mp4" : ".jpg";
        // Non-word characters become underscores: an id "a1-b2" with i equal to 1 gives
        // "a1_b2_1.mp4", and the first file has no index.
        return m.history_id.replaceAll("\\W", "_") + (i > 0 ? "_" + i : "") + ext;
    }

    public class StartReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            VideoHistoryModel m = (VideoHistoryModel) intent.getSerializableExtra(ConstValue.EXTRA_VIDEO_INFO);
            // Broadcasts without a model or with an empty video_url are ignored.
            if (m != null && !Utility.isNullOrEmpty(m.video_url)) download(m);
        }
    }

    // the downloader's callbacks, handed to the main thread
    public class FileListener implements p.Listener {
        public final VideoHistoryModel m;
        public final String[] urls, paths;
        public final int index;

        public FileListener(VideoHistoryModel m, String[] urls, String[] paths, int index) {
            this.m = m;
            this.urls = urls;
            this.paths = paths;
            this.index = index;
        }

        @Override
        public void onProgress(int downloadId, long soFar, long total) {
            // Example: with 3 files, index 1 and 50 of 100 bytes, (1 + 0.5) * 100 / 3 = 50. An
            // unknown total counts as no progress within the file.
            float percent = (index + (total > 0 ? soFar / (float) total : 0f)) * 100f / urls.length;
            mHandler.post(() -> {
                Intent intent = new Intent(ConstValue.ACTION_DOWNLOAD_PROGRESS);
                intent.putExtra(ConstValue.EXTRA_HISTORY_ID, m.history_id);
                intent.putExtra(ConstValue.EXTRA_PROGRESS, percent);
                sendBroadcast(intent);
                MyService.this.notify(m, R.string.link_downloading, (int) percent);
            });
        }

        @Override
        public void onCompleted(int downloadId, String path) {
            mHandler.post(() -> {
                // a deleted item is not brought back
                if (DbViewModel.sharedInstance().videoHistoryById(m.history_id) == null) return;
                // Each completion starts the next index, which gets its own listener, until the
                // last one calls finish.
                if (index + 1 < urls.length) startFile(m, urls, paths, index + 1);
                else finish(m);
            });
        }

        @Override
        public void onError(int downloadId, Throwable e) {
            mHandler.post(() -> {
                // A failure ends the item: later files are not started, and -1 makes the
                // notification dismissable.
                MyService.this.notify(m, R.string.link_download_failed, -1);
                Utility.toastMakeError(MyService.this, getString(R.string.link_download_failed));
            });
        }
    }
}
