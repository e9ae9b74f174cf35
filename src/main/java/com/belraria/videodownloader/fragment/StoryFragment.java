/*
 * Stories tab: a link field, fetch and login buttons whose handlers receive this fragment, and a
 * button that opens the saved accounts dialog. A receiver lives for the whole fragment, from
 * onCreate to onDestroy. On each ACTION_REFRESH_STORY broadcast it makes the cookie it carries the
 * current Instagram cookie, both in memory and in preferences.
 */
package com.belraria.videodownloader.fragment;

import android.content.*;
import android.os.Bundle;
import android.view.*;
import android.widget.EditText;
import app.listener.main.StoryFetchClick;
import app.listener.main.StoryLoginClick;
import com.belraria.videodownloader.R;
import com.belraria.videodownloader.base.BaseFragment;
import com.belraria.videodownloader.utils.GlobalSetting;
import com.belraria.videodownloader.utils.SpUtils;
import com.belraria.videodownloader.view.DialogManagerAccount;
import com.belraria.videodownloader.vo.ConstValue;

/**
 * Stories tab: a stories link to fetch, login, the saved accounts.
 */
public class StoryFragment extends BaseFragment {
    public EditText et_url;

    // an account was switched to: its cookie is the current one
    public BroadcastReceiver mRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The static GlobalSetting field is what later requests read, for example
            // UrlFragment.readPost, so the switch takes effect at once; a broadcast without the
            // extra leaves it null.
            GlobalSetting.COOKIE_INS = intent.getStringExtra(ConstValue.EXTRA_COOKIE);
            SpUtils.setInsCookie(mCtx, GlobalSetting.COOKIE_INS);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate rather than onCreateView keeps cookie switches arriving while
        // the view is torn down but the fragment is kept; onDestroy is the matching unregister.
        mCtx.registerReceiver(mRefreshReceiver, new IntentFilter(ConstValue.ACTION_REFRESH_STORY));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_story, container, false);
        et_url = v.findViewById(R.id.et_url);
        v.findViewById(R.id.btn_fetch).setOnClickListener(new StoryFetchClick(this));
        v.findViewById(R.id.btn_login).setOnClickListener(new StoryLoginClick(this));
        // A fresh dialog is built on each tap.
        v.findViewById(R.id.btn_accounts).setOnClickListener(b -> new DialogManagerAccount(mCtx).showDialogView());
        return v;
    }

    @Override
    public void onDestroy() {
        mCtx.unregisterReceiver(mRefreshReceiver);
        super.onDestroy();
    }
}
