/*
 * Opens the social network's mobile login page in the shared web screen and closes once the login
 * cookie is present.
 */
package com.belraria.videodownloader.activity;

import android.content.Context;
import android.webkit.CookieManager;
import com.belraria.videodownloader.utils.Utility;

/**
 * Facebook's login page; closes once the c_user cookie is there.
 */
public class FbLoginWebActivity extends WebActivity {
    public static void navThis(Context ctx) {
        start(ctx, intent(ctx, FbLoginWebActivity.class, "https://m.facebook.com/login/", "Facebook"), 0);
    }

    @Override
    public void onPageDone() {
        // Checked after each page load; while c_user has no value the page stays open for the next
        // step.
        if (!Utility.isNullOrEmpty(cookieValue(CookieManager.getInstance().getCookie("https://www.facebook.com"), "c_user")))
            finish();
    }
}
