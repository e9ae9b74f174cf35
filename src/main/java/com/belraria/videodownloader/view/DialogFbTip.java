/*
 * Builds the Facebook login tip from the shared login layout, with login going to
 * FbTipLoginClickListener and close dismissing the dialog.
 */
package com.belraria.videodownloader.view;

import android.content.Context;
import android.view.View;
import app.ui.listener2.FbTipLoginClickListener;
import com.belraria.videodownloader.R;

/**
 * No Facebook login yet: log in, close.
 */
public class DialogFbTip extends BaseDialogView {

    public DialogFbTip(Context ctx) {
        super(ctx);
    }

    @Override
    public View getView() {
        // Both listeners are non-null, so loginView keeps the login button visible.
        return DialogLoginInsTip.loginView(mCtx, R.string.story_fb_title, R.string.story_fb_msg, new FbTipLoginClickListener(this), v -> dismiss());
    }
}
