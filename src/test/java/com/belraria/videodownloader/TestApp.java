package com.belraria.videodownloader;

import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.belraria.videodownloader.utils.SpUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

/**
 * Starts the app here as the launcher does, against the stand-in server on a free loopback port.
 */
public class TestApp {
    public static StandInServer server;

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Starts the stand-in server once and points the app's settings at it.
     */
    public static StandInServer pointAtServer() {
        if (server == null) server = StandInServer.start();
        SpUtils.setServerUrl(server.baseUrl() + "/api");
        SpUtils.setInsWebHost(server.baseUrl());
        return server;
    }

    /**
     * MainActivity from the launcher intent; the guide counts as seen unless firstLaunch.
     */
    public static ActivityController<MainActivity> launch(boolean firstLaunch) {
        pointAtServer();
        clearFileProviderCache();
        Context ctx = context();
        SpUtils.setFirstLuanch(ctx, firstLaunch);
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup().visible();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /**
     * FileProvider keeps its roots in a static cache: drop the last test's temporary folders.
     */
    public static void clearFileProviderCache() {
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public static MainActivity launch() {
        return launch(false).get();
    }

    /**
     * Lets background threads and the main looper run until cond holds (at most 10 s).
     */
    public static void waitFor(java.util.function.BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
