/*
 * Sets up shared state when the process starts: the database, the stored login cookie, ads and
 * billing. It also watches every activity's lifecycle to know whether the app is in the background
 * and which activity is in front, and shows an open ad when the app comes back to the foreground.
 */
package com.belraria.videodownloader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.belraria.videodownloader.pay.BillingManager;
import com.belraria.videodownloader.utils.DbHelper;
import com.belraria.videodownloader.utils.GlobalSetting;
import com.belraria.videodownloader.utils.GoogleAdsUtils;
import com.belraria.videodownloader.utils.SpUtils;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Set once in onCreate; getContext returns null before that.
     */
    private static Context sContext;
    public static BillingManager mBillingSubscribe;

    // activities started and not yet stopped
    private int mStartedCount = 0;

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
        DbHelper.init(this);
        // The saved cookie is loaded before any screen opens so every screen starts with the same
        // login state.
        GlobalSetting.COOKIE_INS = SpUtils.getInsCookie(this);
        GoogleAdsUtils.getInstance().initAds(this);
        mBillingSubscribe = new BillingManager(this);
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mStartedCount++;
        // back from the background: the open ad on this activity
        if (GlobalSetting.isAppEnterBackground) GoogleAdsUtils.getInstance().showOpenAdIfAvailable(activity);
        GlobalSetting.isAppEnterBackground = false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        GlobalSetting.activityCurrent = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        mStartedCount--;
        // Less than or equal, not equal, so a count pushed below zero still means background.
        GlobalSetting.isAppEnterBackground = mStartedCount <= 0;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the destroyed activity is still the current one, so a later resumed
        // activity is not lost.
        if (GlobalSetting.activityCurrent == activity)
            GlobalSetting.activityCurrent = null;
    }
}
