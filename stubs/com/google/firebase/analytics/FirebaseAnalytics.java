// Stand-in for the analytics SDK: each event is written to the log (tag "FirebaseAnalytics"), nothing is sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    public static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics sInstance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (sInstance == null)
            sInstance = new FirebaseAnalytics();
        return sInstance;
    }

    // Logs "event NAME {key=value, ...}".
    public void logEvent(String name, Bundle params) {
        StringBuilder sb = new StringBuilder("event ").append(name);
        if (params != null && !params.isEmpty()) {
            sb.append(" {");
            boolean first = true;
            for (String key : params.keySet()) {
                if (!first) sb.append(", ");
                first = false;
                sb.append(key).append('=').append(params.get(key));
            }
            sb.append('}');
        }
        Log.i(TAG, sb.toString());
    }
}
