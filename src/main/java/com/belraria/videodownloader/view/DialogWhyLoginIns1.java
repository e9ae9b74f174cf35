/*
 * Explains why login is asked, using the shared login layout with the login button hidden and an
 * optional custom title.
 */
package com.belraria.videodownloader.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import com.belraria.videodownloader.R;
import com.belraria.videodownloader.utils.Utility;

/**
 * Why the app asks for an Instagram login.
 */
public class DialogWhyLoginIns1 extends BaseDialogView {

    public DialogWhyLoginIns1(Context ctx) {
        super(ctx);
    }

    // title: "" keeps the default one
    public void showDialogView(String title) {
        // Shown first, because the title view exists only after the base dialog has built mView.
        showDialogView();
        // A null or empty title keeps the layout's default from R.string.story_why_title.
        if (mView != null && !Utility.isNullOrEmpty(title)) ((TextView) mView.findViewById(R.id.tv_title)).setText(title);
    }

    @Override
    public View getView() {
        // A null login listener makes loginView hide the login button, so only close remains.
        return DialogLoginInsTip.loginView(mCtx, R.string.story_why_title, R.string.story_why_msg, null, v -> dismiss());
    }
}
