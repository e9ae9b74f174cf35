/*
 * Gathers stateless helpers used across the screens: pixel conversion, the download folder,
 * language checks, lenient number parsing, null-safe string tests, a stories link test, an
 * installed-package check, soft keyboard control and toasts. Each works only from its arguments,
 * the default locale or the application context.
 */
package com.belraria.videodownloader.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.belraria.videodownloader.MyApplication;

import java.io.File;
import java.util.Locale;

/**
 * Small helpers shared by the screens.
 */
public class Utility {

    public static int dip2px(Context ctx, float dp) {
        // Adding 0.5 rounds to the nearest pixel before the cast drops the fraction: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * ctx.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The folder downloads are saved in; created when missing.
     */
    public static String getDir() {
        Context ctx = MyApplication.getContext();
        // getExternalFilesDir returns null when shared storage is unavailable; the app's internal
        // files/download folder is then used instead.
        File dir = ctx.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) dir = new File(ctx.getFilesDir(), "download");
        // mkdirs returns false when the folder already exists; the result is not checked and the
        // path is returned either way.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String getNativeLangCode() {
        return Locale.getDefault().getLanguage();
    }

    public static boolean isEnLanguageCode() {
        return "en".equals(getNativeLangCode());
    }

    public static int getSafeInt32(String s) {
        try {
            // Trimming lets " 42 " parse to 42; null, "", "4.2" and values beyond int range such
            // as "3000000000" all give 0.
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getSafeString(String s) {
        return s == null ? "" : s;
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * An Instagram stories link: https://instagram.com/stories/NAME/ID, with or without www.
     */
    public static boolean isStoriesUrl(String url) {
        if (url == null) return false;
        String u = url.trim().replace("https://instagram.com", "https://www.instagram.com");
        return u.startsWith("https://www.instagram.com/stories/");
    }

    public static boolean isInstallSomeApp(Context ctx, String packageName) {
        try {
            // No flags are needed just to learn whether the package exists; NameNotFoundException
            // is the not-installed answer.
            ctx.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void hiddenInput(Context ctx, View view) {
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showInput(Context ctx, View view) {
        // The view takes focus first so the keyboard has a focused target to type into.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void toastMakeError(Context ctx, String msg) {
        // Error toasts use LENGTH_LONG; the success and system toasts below use LENGTH_SHORT.
        Toast.makeText(ctx, msg, Toast.LENGTH_LONG).show();
    }

    public static void toastMakeSuccess(Context ctx, String msg) {
        Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
    }

    public static void toastMakeSystem(Context ctx, String msg) {
        Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
    }
}
