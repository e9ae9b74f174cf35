/*
 * Settings screen started for a result with MainActivity.REQUEST_SETTINGS, so the home screen
 * reloads the cookie and menu when it comes back with RESULT_OK. It shows the clipboard monitor
 * switch from whether that service is running now, and rows for the disclaimer, how-to, logout,
 * privacy policy and sharing the app. The share row is visible only when the starter passed
 * package5 as true.
 */
package com.belraria.videodownloader.activity;

import android.app.Activity;
import android.content.*;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.listener.story.*;

import com.belraria.videodownloader.MainActivity;
import com.belraria.videodownloader.R;
import com.belraria.videodownloader.service.ClipboardMonService;
import com.belraria.videodownloader.utils.PackageConfigUtils;

/**
 * The home bar's settings, opened for MainActivity.REQUEST_SETTINGS; in package 5 its package icon adds share-app.
 */
public class P2SettingActivity extends FragmentActivity {
    public Context mCtx;
    public ImageView img_switch;
    public Drawable drawableOn;
    public Drawable drawableOff;

    public static void navThis(Context ctx) {
        // This entry always hides the share row.
        start(ctx, false);
    }

    public static void navThisPackage5(Context ctx) {
        // The share row is shown only when the package check is true.
        start(ctx, PackageConfigUtils.isPackage5());
    }

    /**
     * ctx must be an Activity, since it is cast to one to start for a result.
     */
    private static void start(Context ctx, boolean package5) {
        Intent intent = new Intent(ctx, P2SettingActivity.class).putExtra("package5", package5);
        ((Activity) ctx).startActivityForResult(intent, MainActivity.REQUEST_SETTINGS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCtx = this;
        setContentView(R.layout.activity_p2_setting);
        // Both switch images are kept in fields so either one can be set without loading it again.
        drawableOn = getResources().getDrawable(R.drawable.set_switch_on);
        drawableOff = getResources().getDrawable(R.drawable.set_switch_off);
        img_switch = findViewById(R.id.img_switch);
        // The first image reflects whether the clipboard service is running at this moment, not a
        // saved setting.
        img_switch.setImageDrawable(isServiceWork(ClipboardMonService.class.getName()) ? drawableOn : drawableOff);
        findViewById(R.id.ll_clipboard).setOnClickListener(new ClipboardMonToggleListener(this));
        findViewById(R.id.ll_disclaimer).setOnClickListener(new DisclaimerListener(this));
        findViewById(R.id.ll_how_download).setOnClickListener(new HowToDownloadListener(this));
        findViewById(R.id.ll_logout).setOnClickListener(new InsLogoutListener(this));
        findViewById(R.id.ll_privacy_policy).setOnClickListener(new PrivacyPolicyLinkListener(this));
        View share = findViewById(R.id.ll_share_app);
        share.setOnClickListener(new ShareAppListener(this));
        // The extra defaults to false, so a missing extra hides the row.
        share.setVisibility(getIntent().getBooleanExtra("package5", false) ? View.VISIBLE : View.GONE);
    }

    /**
     * Uses the running-service check in SettingActivity with this activity's context.
     */
    public boolean isServiceWork(String serviceName) {
        return SettingActivity.isServiceWork(mCtx, serviceName);
    }
}
