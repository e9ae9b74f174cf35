/*
 * Shows the Instagram login as a popup built from the shared login layout; login closes the popup,
 * opens the web login page and then tells the optional callback.
 */
package com.belraria.videodownloader.view;

import android.content.Context;
import android.view.View;
import app.ui.listener2.LoginInsDismissClick;
import com.belraria.videodownloader.R;
import com.belraria.videodownloader.activity.InsLoginWebActivity;

/**
 * The login popup (ViewUtils.showPopupInsLogin): log in, close.
 */
public class DialogLoginIns extends BasePopupView {
    /**
     * Passed on to InsLoginWebActivity.navThis when login is tapped.
     */
    public boolean mIsFromDownload;
    /**
     * May be null, which the login handler checks.
     */
    public ILoginInsCallback mCallback;

    public interface ILoginInsCallback {
        // the login page was opened
        void onLoginClicked();
    }

    public DialogLoginIns(Context ctx, boolean isFromDownload, ILoginInsCallback callback) {
        super(ctx);
        mIsFromDownload = isFromDownload;
        mCallback = callback;
    }

    @Override
    public View getView() {
        // The popup is dismissed first, then the login page is started, then the callback runs, so
        // a callback that closes another dialog does so after navigation has begun.
        return DialogLoginInsTip.loginView(mCtx, R.string.story_login_title, R.string.story_login_ins_msg, v -> {
            dismiss();
            InsLoginWebActivity.navThis(mCtx, mIsFromDownload);
            // A null callback just skips the notice.
            if (mCallback != null) mCallback.onLoginClicked();
        }, new LoginInsDismissClick(this));
    }
}
