/*
 * Shows the private download list only after a password is given. When none is saved yet, the
 * first non-empty input becomes the password; after that input has to match it. Unlocking hides
 * the password panel, attaches the empty view and loads the first page of items.
 */
package com.belraria.videodownloader.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.*;

import androidx.fragment.app.FragmentActivity;

import app.listener.story.ShowInputListener;

import com.belraria.videodownloader.R;
import com.belraria.videodownloader.fragment.DownloadFragment;
import com.belraria.videodownloader.utils.Utility;
import com.belraria.videodownloader.viewmodel.DbViewModel;

/**
 * The private folder: a password (the first one entered is kept), then the private items.
 */
public class PrivateFolderActivity extends FragmentActivity {
    public Context mCtx;
    public EditText et_input;
    public View ll_password;
    public ListView lv_private;
    public DownloadFragment.VideoHistoryAdapter mAdapter;

    public static void navThis(Context ctx) {
        Intent intent = new Intent(ctx, PrivateFolderActivity.class);
        if (!(ctx instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCtx = this;
        setContentView(R.layout.activity_private_folder);
        et_input = findViewById(R.id.et_input);
        ll_password = findViewById(R.id.ll_password);
        ((TextView) findViewById(R.id.tv_password_tip)).setText(savedPassword().isEmpty() ? R.string.history_private_set : R.string.history_private_enter);
        lv_private = findViewById(R.id.lv_private);
        // The same adapter also serves as the list's scroll listener, so it hears scrolling, for
        // example to load more pages.
        mAdapter = new DownloadFragment.VideoHistoryAdapter(this, null, lv_private, 1);
        lv_private.setAdapter(mAdapter);
        lv_private.setOnScrollListener(mAdapter);
        findViewById(R.id.btn_keyboard).setOnClickListener(new ShowInputListener(this));
        // The open button only checks the password; the list stays unloaded until the check
        // passes.
        findViewById(R.id.btn_open).setOnClickListener(v -> checkPassword());
    }

    /**
     * Read from the database on each call, so a password saved in checkPassword counts at once.
     */
    public String savedPassword() {
        return DbViewModel.sharedInstance().getParamValue(DbViewModel.PN_PRIVATE_PASSWORD);
    }

    public void checkPassword() {
        String password = et_input.getText().toString().trim(), saved = savedPassword();
        // Read as empty input, or a saved password that differs. Saved "1234": "" fails as empty,
        // "12" fails as wrong, "1234" passes; nothing saved: any non-empty input passes.
        if (password.isEmpty() || !saved.isEmpty() && !saved.equals(password)) {
            Utility.toastMakeError(mCtx, getString(password.isEmpty() ? R.string.history_private_empty : R.string.history_private_wrong));
            return;
        }
        // Only the first password is stored; with one already saved, this line does nothing.
        if (saved.isEmpty()) DbViewModel.sharedInstance().updateSystemParam(DbViewModel.PN_PRIVATE_PASSWORD, password);
        Utility.hiddenInput(mCtx, et_input);
        ll_password.setVisibility(View.GONE);
        // The empty view is attached only after unlocking, so the empty message never shows while
        // the password panel is up.
        lv_private.setEmptyView(findViewById(R.id.tv_empty)); // shows the list, or that it is empty
        // Items are loaded from page 1 only after a correct password.
        mAdapter.loadPage(1);
    }
}
