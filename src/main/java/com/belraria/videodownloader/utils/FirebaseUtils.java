/*
 * Records the named analytics event with no parameters, through the FirebaseAnalytics instance for
 * the given context.
 */
package com.belraria.videodownloader.utils;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseUtils {
    public static void logEvent(Context ctx, String event) {
        FirebaseAnalytics.getInstance(ctx).logEvent(event, null);
    }
}
