package com.belraria.videodownloader;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;

import com.belraria.videodownloader.utils.SpUtils;
import com.belraria.videodownloader.viewmodel.DbViewModel;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.*;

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

    /**
     * From now on the app's database lookups go through a DbViewModel that keeps each cursor it opens.
     */
    public static List<Cursor> recordCursors() {
        List<Cursor> cursors = Collections.synchronizedList(new ArrayList<>());
        DbViewModel._this = new DbViewModel() {
            @Override
            public Cursor execQuery(String sql) {
                return add(super.execQuery(sql));
            }

            @Override
            public Cursor getQueryCursor(String sql, Object[] params) {
                return add(super.getQueryCursor(sql, params));
            }

            Cursor add(Cursor c) {
                cursors.add(c);
                return c;
            }
        };
        return cursors;
    }

    public static void assertClosed(List<Cursor> cursors) {
        synchronized (cursors) {
            if (cursors.isEmpty()) throw new AssertionError("no lookup");
            for (Cursor c : cursors) if (!c.isClosed()) throw new AssertionError("a cursor is left open");
        }
    }
}
