/*
 * Builds the free story login tip from the shared login layout; login goes to LoginClickListener
 * and close to FreeStoryLoginDismissClick.
 */
package com.belraria.videodownloader.view;

import android.content.Context;
import android.view.View;
import app.ui.listener2.FreeStoryLoginDismissClick;
import app.ui.listener2.LoginClickListener;
import com.belraria.videodownloader.R;

/**
 * A post needs login (stories still work without): log in, close.
 */
public class DialogLoginWithFreeStory extends BaseDialogView {

    public DialogLoginWithFreeStory(Context ctx) {
        super(ctx);
    }

    @Override
    public View getView() {
        // Both listeners are non-null, so the login button shows.
        return DialogLoginInsTip.loginView(mCtx, R.string.story_login_title, R.string.story_free_story_msg, new LoginClickListener(this), new FreeStoryLoginDismissClick(this));
    }
}
