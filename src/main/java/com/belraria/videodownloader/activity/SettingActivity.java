/*
 * Shows whether the clipboard monitor service is running and lets a tap on the clipboard row
 * toggle it. onCreate loads the on and off switch images and picks one using isServiceWork. It
 * hands the row's clicks to SettingsClipboardToggleListener, which receives this activity.
 * isServiceWork answers by scanning the system's running services for a matching class name.
 */
package com.belraria.videodownloader.activity;

import android.app.ActivityManager;
import android.content.*;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.listener.story.SettingsClipboardToggleListener;

import com.belraria.videodownloader.R;
import com.belraria.videodownloader.service.ClipboardMonService;

/**
 * The side menu's settings: the clipboard monitor switch.
 */
public class SettingActivity extends FragmentActivity {
    public Context mCtx;
    public ImageView img_switch;
    public Drawable drawableOn;
    public Drawable drawableOff;

    /**
     * Starts the screen with a plain intent; no extras are read.
     */
    public static void navThis(Context ctx) {
        ctx.startActivity(new Intent(ctx, SettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCtx = this;
        setContentView(R.layout.activity_setting);
        drawableOn = getResources().getDrawable(R.drawable.set_switch_on);
        drawableOff = getResources().getDrawable(R.drawable.set_switch_off);
        img_switch = findViewById(R.id.img_switch);
        // The switch image is set once here, from the service's state when the screen is created.
        img_switch.setImageDrawable(isServiceWork(ClipboardMonService.class.getName()) ? drawableOn : drawableOff);
        findViewById(R.id.ll_clipboard).setOnClickListener(new SettingsClipboardToggleListener(this));
    }

    public boolean isServiceWork(String serviceName) {
        return isServiceWork(mCtx, serviceName);
    }

    // a service of this class name is running
    public static boolean isServiceWork(Context ctx, String serviceName) {
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most 100 running services and compares each class name exactly, so the fully
        // qualified name must be passed, as onCreate does with getName().
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(100)) {
            if (info.service.getClassName().equals(serviceName)) return true;
        }
        return false;
    }
}
