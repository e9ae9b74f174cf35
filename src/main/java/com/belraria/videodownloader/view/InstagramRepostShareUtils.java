/*
 * Hands a finished download to the Instagram app with ACTION_SEND. It checks that Instagram is
 * installed and that the download is finished before building a FileProvider URI, and shows an
 * error toast when any step fails.
 */
package com.belraria.videodownloader.view;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.FileProvider;

import com.belraria.videodownloader.R;
import com.belraria.videodownloader.utils.MediaStoreUtils;
import com.belraria.videodownloader.utils.Utility;
import com.belraria.videodownloader.vo.VideoHistoryModel;

import java.io.File;

/**
 * Hands a downloaded file to the Instagram app for a repost.
 */
public class InstagramRepostShareUtils {
    public static void showShare(Context ctx, VideoHistoryModel model) {
        // local_file_path may hold several comma-separated files; only the first is shared.
        String pkg = "com.instagram.android", path = Utility.getSafeString(model.local_file_path).split(",")[0];
        // The checks run in order: not installed wins over unfinished, and 0 means share.
        int error = !Utility.isInstallSomeApp(ctx, pkg) ? R.string.no_install_ins
                : model.is_download_finished != 1 ? R.string.file_no_download_finished : 0;
        if (error == 0) try {
            ctx.startActivity(new Intent(Intent.ACTION_SEND).setPackage(pkg).setType(MediaStoreUtils.isVideoFile(path) ? "video/*" : "image/*")
                    .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ctx, ctx.getPackageName() + ".fileprovider", new File(path)))
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK));
            // Success returns before the toast.
            return;
        } catch (Exception e) {
            // Any failure in building or starting the intent is reported with the not-installed
            // message.
            error = R.string.no_install_ins;
        }
        Utility.toastMakeError(ctx, ctx.getString(error));
    }
}
