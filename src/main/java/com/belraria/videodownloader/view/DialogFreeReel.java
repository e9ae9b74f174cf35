/*
 * Builds the reel login tip from the shared login layout, with login and close each going to a
 * listener that is given this dialog.
 */
package com.belraria.videodownloader.view;

import android.content.Context;
import android.view.View;
import app.ui.listener2.FreeReelDismissClick;
import app.ui.listener2.FreeReelLoginClick;
import com.belraria.videodownloader.R;

/**
 * A reel needs login: log in, close.
 */
public class DialogFreeReel extends BaseDialogView {

    public DialogFreeReel(Context ctx) {
        super(ctx);
    }

    @Override
    public View getView() {
        // Both listeners are non-null, so the login button stays visible.
        return DialogLoginInsTip.loginView(mCtx, R.string.story_login_title, R.string.story_free_reel_msg, new FreeReelLoginClick(this), new FreeReelDismissClick(this));
    }
}
