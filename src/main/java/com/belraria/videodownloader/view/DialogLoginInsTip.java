/*
 * Builds the login tip with an extra "why" link, and also holds loginView, the shared builder that
 * the other login dialogs call with their own title, message and listeners.
 */
package com.belraria.videodownloader.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import app.ui.listener2.*;
import com.belraria.videodownloader.R;

/**
 * A post needs login: log in, why, close.
 */
public class DialogLoginInsTip extends BaseDialogView {

    public DialogLoginInsTip(Context ctx) {
        super(ctx);
    }

    @Override
    public View getView() {
        View v = loginView(mCtx, R.string.story_login_title, R.string.story_login_tip_msg, new LoginTipLoginClick(this), new LoginTipDismissAdClick(this));
        // Only this dialog sets tv_why visible and clickable; the other callers of loginView leave
        // it as the layout declares it.
        View tv_why = v.findViewById(R.id.tv_why);
        tv_why.setVisibility(View.VISIBLE);
        tv_why.setOnClickListener(new LoginTipWhyClick(this));
        return v;
    }

    // the login dialogs' view: title, message, login (hidden without a listener) and close
    static View loginView(Context ctx, int title, int msg, View.OnClickListener login, View.OnClickListener close) {
        // Inflated with no parent, since the caller returns it as the dialog's view.
        View v = LayoutInflater.from(ctx).inflate(R.layout.dialog_login_tip, null);
        ((TextView) v.findViewById(R.id.tv_title)).setText(title);
        ((TextView) v.findViewById(R.id.tv_msg)).setText(msg);
        View btn_login = v.findViewById(R.id.btn_login);
        // A null login listener removes the button with GONE, so it takes no space;
        // DialogWhyLoginIns1 relies on this.
        if (login == null) btn_login.setVisibility(View.GONE);
        else btn_login.setOnClickListener(login);
        // Close is wired whether or not login is shown.
        v.findViewById(R.id.btn_close).setOnClickListener(close);
        return v;
    }
}
