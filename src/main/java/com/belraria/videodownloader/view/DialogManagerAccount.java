/*
 * Lists the saved accounts and lets the user switch, delete or add. getView reloads all accounts
 * from DbViewModel into mArrayDatas, and the adapter reads that field on every call rather than
 * keeping a copy. Each row's switch and delete buttons carry the row's AccountModel as a tag,
 * which is how the shared listeners know the account. sendRefreshStoryBroadcast sends a cookie out
 * as a broadcast.
 */
package com.belraria.videodownloader.view;

import android.content.Context;
import android.content.Intent;
import android.view.*;
import android.widget.*;
import app.ui.listener2.*;
import com.belraria.videodownloader.R;
import com.belraria.videodownloader.viewmodel.DbViewModel;
import com.belraria.videodownloader.vo.AccountModel;
import com.belraria.videodownloader.vo.ConstValue;
import java.util.ArrayList;

/**
 * The saved Instagram accounts: switch, delete, add.
 */
public class DialogManagerAccount extends BaseDialogView {
    /**
     * The list the adapter shows; getView replaces it, and the adapter reads it through the
     * dialog, so a new list is seen without rebuilding the adapter.
     */
    public ArrayList<AccountModel> mArrayDatas = new ArrayList<>();

    public DialogManagerAccount(Context ctx) {
        super(ctx);
    }

    @Override
    public View getView() {
        View v = LayoutInflater.from(mCtx).inflate(R.layout.dialog_manager_account, null);
        // Loaded before the adapter is set, so the first layout already has the rows.
        mArrayDatas = DbViewModel.sharedInstance().allAccount();
        ((ListView) v.findViewById(R.id.lv_accounts)).setAdapter(new AccountAdapter(this));
        v.findViewById(R.id.btn_add).setOnClickListener(new AccountAddClickListener(this));
        // Close only dismisses.
        v.findViewById(R.id.btn_close).setOnClickListener(b -> dismiss());
        return v;
    }

    // StoryFragment makes the cookie the current one
    public void sendRefreshStoryBroadcast(String cookie) {
        // Carries the cookie under EXTRA_COOKIE with ACTION_REFRESH_STORY.
        mCtx.sendBroadcast(new Intent(ConstValue.ACTION_REFRESH_STORY).putExtra(ConstValue.EXTRA_COOKIE, cookie));
    }

    /**
     * The account rows; their buttons are tagged with the row's AccountModel.
     */
    public static class AccountAdapter extends BaseAdapter {
        public Context mCtx;
        public DialogManagerAccount dialog;

        public AccountAdapter(DialogManagerAccount dialog) {
            this.dialog = dialog;
            mCtx = dialog.mCtx;
        }

        public int getCount() {
            // Read from the dialog each time, so it follows mArrayDatas after it is replaced.
            return dialog.mArrayDatas.size();
        }

        public Object getItem(int i) {
            return dialog.mArrayDatas.get(i);
        }

        public long getItemId(int i) {
            // The position serves as the id, so ids are not stable across changes to the list.
            return i;
        }

        public View getView(int i, View v, ViewGroup parent) {
            // Listeners are attached only when a row is first inflated; recycled rows keep theirs,
            // and only the data and tags below change.
            if (v == null) {
                v = LayoutInflater.from(mCtx).inflate(R.layout.item_account, parent, false);
                v.findViewById(R.id.btn_switch).setOnClickListener(new AccountSwitchClickListener(this));
                v.findViewById(R.id.btn_delete).setOnClickListener(new AccountDeleteClickListener(this));
            }
            AccountModel m = dialog.mArrayDatas.get(i);
            ((TextView) v.findViewById(R.id.tv_name)).setText(m.user_name);
            // Only is_checked equal to 1 marks the current account; any other value hides the
            // marker.
            v.findViewById(R.id.tv_current).setVisibility(m.is_checked == 1 ? View.VISIBLE : View.GONE);
            // Tags are set on every bind because recycled rows would otherwise point at the
            // account they showed before.
            v.findViewById(R.id.btn_switch).setTag(m);
            v.findViewById(R.id.btn_delete).setTag(m);
            return v;
        }
    }
}
