/*
 * Opens the login page in the shared web screen after expiring any session cookie it held. After
 * each page load it checks for a session cookie; once found it saves the cookie to storage, to the
 * global setting and to the database, shows a toast, and finishes with RESULT_OK, passing back the
 * item it was started for if there is one.
 */
package com.belraria.videodownloader.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.CookieManager;
import com.belraria.videodownloader.R;
import com.belraria.videodownloader.utils.*;
import com.belraria.videodownloader.viewmodel.DbViewModel;
import com.belraria.videodownloader.vo.ConstValue;
import com.belraria.videodownloader.vo.VideoHistoryModel;

/**
 * Instagram's login page; keeps the cookie once it holds a session.
 */
public class InsLoginWebActivity extends WebActivity {
    /**
     * The host whose cookies are read and cleared; the login page and the database key are built
     * from it.
     */
    public static final String HOST = SpUtils.DEFAULT_INS_WEB_HOST;

    // isFromDownload: once logged in, the user is told to download again
    public static void navThis(Context ctx, boolean isFromDownload) {
        start(ctx, login(ctx, isFromDownload), 0);
    }

    // for a result: RESULT_OK with the item as "videoHistory"
    public static void navThis(Context ctx, VideoHistoryModel model, int requestCode) {
        // The item goes back in the result data so MainActivity can broadcast it again for
        // REQUEST_LOGIN_FOR_CAPTION.
        start(ctx, login(ctx, true).putExtra(ConstValue.EXTRA_VIDEO_HISTORY, model), requestCode);
    }

    static Intent login(Context ctx, boolean isFromDownload) {
        // from_download only picks which success message is shown.
        return intent(ctx, InsLoginWebActivity.class, HOST + "/accounts/login/", ctx.getString(R.string.story_login_title))
                .putExtra("from_download", isFromDownload);
    }

    public static boolean isLoggedIn(String cookie) {
        // Logged in means sessionid has a value; a missing or empty value means not logged in.
        return !Utility.isNullOrEmpty(cookieValue(cookie, "sessionid"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // a new login: expire the session the web view still holds, before the page loads
        CookieManager.getInstance().setCookie(HOST, "sessionid=; Max-Age=0");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPageDone() {
        String cookie = CookieManager.getInstance().getCookie(HOST);
        // isFinishing stops a second page load after finish from saving and answering twice.
        if (isFinishing() || !isLoggedIn(cookie)) return;
        // The user name falls back to ds_user_id, and then to the literal "instagram", so the
        // database key is never built from an empty name.
        String user = cookieValue(cookie, "ds_user");
        if (Utility.isNullOrEmpty(user)) user = cookieValue(cookie, "ds_user_id");
        if (Utility.isNullOrEmpty(user)) user = "instagram";
        SpUtils.setInsCookie(mCtx, cookie);
        GlobalSetting.COOKIE_INS = cookie;
        // Saved under the key HOST + "/" + user + "/", so a second login with the same user name
        // writes to the same key.
        DbViewModel.sharedInstance().updateCookie(HOST + "/" + user + "/", user, cookie);
        Utility.toastMakeSuccess(mCtx, getString(getIntent().getBooleanExtra("from_download", false)
                ? R.string.story_login_ok_download : R.string.story_login_ok));
        Intent data = new Intent();
        if (getIntent().hasExtra(ConstValue.EXTRA_VIDEO_HISTORY))
            data.putExtra(ConstValue.EXTRA_VIDEO_HISTORY, getIntent().getSerializableExtra(ConstValue.EXTRA_VIDEO_HISTORY));
        // The result data is set even without an item; MainActivity skips the caption broadcast
        // when the returned extra is missing.
        setResult(RESULT_OK, data);
        finish();
    }
}
