/*
 * Copies a finished download's files into the shared gallery through MediaStore, and later removes
 * both the gallery rows and the local files. local_file_path may hold several paths separated by
 * commas; each is handled on its own and sorted into video or image by its .mp4 ending, which
 * picks the collection, the MIME type and the public folder. syncGalley streams each file into a
 * new MediaStore row and toasts success or failure unless quiet; deleteFromMediaStore matches
 * gallery rows only by file name.
 */
package com.belraria.videodownloader.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore.MediaColumns;
import android.provider.MediaStore;

import com.belraria.videodownloader.R;
import com.belraria.videodownloader.vo.VideoHistoryModel;

import java.io.*;

/**
 * Copies an item's downloaded files into the gallery (MediaStore), and takes them out again.
 */
public class MediaStoreUtils {

    public static boolean isVideoFile(String path) {
        // The ending test ignores case, so ".MP4" counts; every other path is treated as a JPEG
        // image.
        return path.toLowerCase().endsWith(".mp4");
    }

    private static Uri collection(String path) {
        return isVideoFile(path) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    // quiet: no toast
    public static void syncGalley(Context ctx, VideoHistoryModel model, boolean quiet) {
        // An unfinished item or one with no path leaves ok false, and the loop below then runs
        // zero times, so only the failure toast can follow.
        boolean ok = model.is_download_finished == 1 && !Utility.isNullOrEmpty(model.local_file_path);
        ContentResolver resolver = ctx.getContentResolver();
        try {
            // Example: "a.mp4,b.jpg" gives two entries, the first going to Movies as video/mp4 and
            // the second to Pictures as image/jpeg.
            for (String path : ok ? model.local_file_path.split(",") : new String[0]) {
                File file = new File(path);
                String dir = isVideoFile(path) ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES;
                ContentValues values = new ContentValues();
                values.put(MediaColumns.DISPLAY_NAME, file.getName());
                values.put(MediaColumns.MIME_TYPE, isVideoFile(path) ? "video/mp4" : "image/jpeg");
                // From API 29 the folder is given as a relative path; older versions take an
                // absolute file path inside the public folder.
                if (Build.VERSION.SDK_INT >= 29) values.put(MediaColumns.RELATIVE_PATH, dir);
                else values.put(MediaColumns.DATA, new File(Environment.getExternalStoragePublicDirectory(dir), file.getName()).getPath());
                // insert creates the gallery row and openOutputStream gives the stream the file's
                // bytes are copied into; try-with-resources closes both streams even when the copy
                // throws.
                try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(resolver.insert(collection(path), values))) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The first failing file ends the loop; files copied before it stay in the gallery,
            // and the toast still reports failure.
            ok = false;
        }
        if (!quiet) {
            if (ok) Utility.toastMakeSuccess(ctx, ctx.getString(R.string.history_saved_to_gallery));
            else Utility.toastMakeError(ctx, ctx.getString(R.string.history_save_gallery_failed));
        }
    }

    // the gallery entries (by display name) and the local files go
    public static void deleteFromMediaStore(Context ctx, VideoHistoryModel model) {
        for (String path : Utility.getSafeString(model.local_file_path).split(",")) {
            File file = new File(path);
            try {
                // Matching is by display name only, so any row of that name in the chosen
                // collection is deleted.
                ctx.getContentResolver().delete(collection(path), MediaColumns.DISPLAY_NAME + "=?", new String[]{file.getName()});
            } catch (Exception ignored) { // not in the gallery
            }
            // The local file is deleted whether or not the gallery delete worked.
            file.delete();
        }
    }
}
