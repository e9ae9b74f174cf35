package com.belraria.videodownloader.utils;

import android.app.Activity;

/**
 * The app's state shared between screens, kept for the life of the process.
 */
public class GlobalSetting {
    public static String COOKIE_INS = "";
    // the resumed activity; MyApplication keeps it up to date
    public static Activity activityCurrent = null;
    // true while no activity is started
    public static boolean isAppEnterBackground = false;
    public static boolean isClipMonServiceRunning = false;
    public static boolean isFistGetFreeGift = true;
    public static boolean isVip = false;
    public static boolean isFreeVip = false;
    public static boolean isNeedShowWhyToLogin = true;
    public static boolean isShowDownloadFullScreen = true;
    public static long nDelayShowAdsMil = 2000;
}
