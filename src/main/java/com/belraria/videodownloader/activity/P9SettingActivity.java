/*
 * Shows the settings fragment as the whole content of this activity.
 */
package com.belraria.videodownloader.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.belraria.videodownloader.fragment.SettingFragment;

/**
 * Package 9's settings screen: it holds SettingFragment.
 */
public class P9SettingActivity extends FragmentActivity {
    public Context mCtx;

    public static void navThis(Context ctx) {
        ctx.startActivity(new Intent(ctx, P9SettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCtx = this;
        // Added only on first creation; after recreation the fragment manager restores the
        // fragment itself, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new SettingFragment()).commitNow();
        }
    }
}
