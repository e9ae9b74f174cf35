/*
 * Reads and writes the app's settings and ad counters in one private SharedPreferences file,
 * returning a fixed default for each key never written. Writes go through apply, so the new value
 * is seen by reads at once while the disk write happens later. The banner-request flag is the one
 * value held only in memory, so it starts false in each new process.
 */
package com.belraria.videodownloader.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.belraria.videodownloader.MyApplication;

/**
 * The app's saved settings (SharedPreferences). The members without a context use
 * MyApplication.getContext().
 */
public class SpUtils {
    public static final String SP_NAME = "video_downloader";
    public static final String DEFAULT_INS_WEB_HOST = "https://www.instagram.com";

    // the banner is requested once a process
    private static boolean sAdBannerHasRequest = false;

    /**
     * getSharedPreferences hands back the same cached instance for this name within the process,
     * so every member here works on one shared store.
     */
    private static SharedPreferences sp(Context ctx) {
        return ctx.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences sp() {
        return sp(MyApplication.getContext());
    }

    public static boolean isFirstLuanch(Context ctx) {
        // Defaults to true, so a fresh install reports a first launch until setFirstLuanch stores
        // false.
        return sp(ctx).getBoolean("first_launch", true);
    }

    public static void setFirstLuanch(Context ctx, boolean first) {
        sp(ctx).edit().putBoolean("first_launch", first).apply();
    }

    public static String getInsCookie(Context ctx) {
        return sp(ctx).getString("ins_cookie", "");
    }

    public static void setInsCookie(Context ctx, String cookie) {
        sp(ctx).edit().putString("ins_cookie", cookie).apply();
    }

    public static boolean isShowHowToUse(Context ctx) {
        // Defaults to false, unlike the clipboard and sound switches below, which default to on.
        return sp(ctx).getBoolean("show_how_to_use", false);
    }

    public static void setIsShowHowToUse(Context ctx, boolean show) {
        sp(ctx).edit().putBoolean("show_how_to_use", show).apply();
    }

    public static boolean isMonClipboardOn() {
        return sp().getBoolean("mon_clipboard", true);
    }

    public static void setIsMonClipboardOn(boolean on) {
        sp().edit().putBoolean("mon_clipboard", on).apply();
    }

    public static boolean isDownloadNotifySound() {
        return sp().getBoolean("notify_sound", true);
    }

    public static void setDownloadNotifySound(boolean on) {
        sp().edit().putBoolean("notify_sound", on).apply();
    }

    public static boolean isBrowseFbClicked() {
        return sp().getBoolean("browse_fb_clicked", false);
    }

    /**
     * Like setKeyDisableChargingLockscreen, this only ever stores true; nothing in this class sets
     * the flag back to false.
     */
    public static void setBrowseFbClicked() {
        sp().edit().putBoolean("browse_fb_clicked", true).apply();
    }

    public static boolean isDisableChargingLockscreen() {
        return sp().getBoolean("disable_charging_lockscreen", false);
    }

    public static void setKeyDisableChargingLockscreen() {
        sp().edit().putBoolean("disable_charging_lockscreen", true).apply();
    }

    public static int getRateUsUI() {
        // Returns 1 when no layout choice has been saved yet.
        return sp().getInt("rate_us_ui", 1);
    }

    public static void setRateUsUI(int ui) {
        sp().edit().putInt("rate_us_ui", ui).apply();
    }

    // backend's address: the saved setting, else package_config.json's SERVER_URL
    public static String getServerUrl() {
        // A saved server_url always wins over the config; with no saved value and no config loaded
        // the result is the empty string.
        String def = GoogleAdsUtils.mPackageConfigModel == null ? "" : GoogleAdsUtils.mPackageConfigModel.SERVER_URL;
        return sp().getString("server_url", def);
    }

    public static void setServerUrl(String url) {
        sp().edit().putString("server_url", url).apply();
    }

    // the Instagram web host that post pages are read from
    public static String getInsWebHost() {
        return sp().getString("ins_web_host", DEFAULT_INS_WEB_HOST);
    }

    public static void setInsWebHost(String host) {
        sp().edit().putString("ins_web_host", host).apply();
    }

    //------------------------------ ads ------------------------------
    public static boolean getAdBannerHasRequest() {
        // Kept in a static field rather than preferences, so a restart of the process allows the
        // banner to be requested again.
        return sAdBannerHasRequest;
    }

    public static void setAdBannerHasRequest() {
        sAdBannerHasRequest = true;
    }

    public static void setBannerConfig(boolean failed) {
        sp().edit().putBoolean("banner_failed", failed).apply();
    }

    public static void setBannerLoadSuccess() {
        // Reads the count, defaulting to 0, and stores one more, so a stored 3 becomes 4.
        sp().edit().putInt("banner_load_success", sp().getInt("banner_load_success", 0) + 1).apply();
    }

    public static int getFullAdsLoadedAdded() {
        return sp().getInt("full_ads_loaded", 0);
    }

    public static void setFullAdsLoadedAdded() {
        // Same read-then-store increment, starting from 0 when never written.
        sp().edit().putInt("full_ads_loaded", getFullAdsLoadedAdded() + 1).apply();
    }

    public static int getFullAdsShowTimes() {
        return sp().getInt("full_ads_show_times", 0);
    }

    public static void setFullAdsShowTimesAdded() {
        sp().edit().putInt("full_ads_show_times", getFullAdsShowTimes() + 1).apply();
    }

    public static boolean getHasShowFullScreenAds() {
        return sp().getBoolean("has_show_full_ads", false);
    }

    public static void setHasShowFullScreenAds() {
        sp().edit().putBoolean("has_show_full_ads", true).apply();
    }

    public static void setHasAutoShowFullScreenAds() {
        sp().edit().putBoolean("has_auto_show_full_ads", true).apply();
    }

    public static void setNativeAdsShowedAdded() {
        sp().edit().putInt("native_ads_showed", sp().getInt("native_ads_showed", 0) + 1).apply();
    }

    public static String getUserAdsType(String level) {
        // The level string itself is the preference key; an unset level returns "".
        return sp().getString(level, "");
    }

    public static void setUserAdsType(String level, String type) {
        sp().edit().putString(level, type).apply();
    }
}
