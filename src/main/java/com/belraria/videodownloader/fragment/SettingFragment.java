/*
 * Builds the settings screen: two switch images show their current state, and five rows get click
 * handlers that each receive this fragment. The clipboard switch shows whether ClipboardMonService
 * is running at this moment. The sound switch shows the stored download notification sound
 * preference read through SpUtils. The images and both drawables are public fields, so the
 * handlers, which hold this fragment, can reach them.
 */
package com.belraria.videodownloader.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.*;
import android.widget.ImageView;

import app.listener.main.*;

import com.belraria.videodownloader.R;
import com.belraria.videodownloader.activity.SettingActivity;
import com.belraria.videodownloader.base.BaseFragment;
import com.belraria.videodownloader.service.ClipboardMonService;
import com.belraria.videodownloader.utils.SpUtils;

/**
 * P9SettingActivity's settings: clipboard monitor, notification sound, disclaimer, privacy, how-to.
 */
public class SettingFragment extends BaseFragment {
    public ImageView img_switch;
    public ImageView img_switch_notify_sound;
    public Drawable drawableOn;
    public Drawable drawableOff;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_setting, container, false);
        // Both drawables are loaded once per view and shared by the two switches, so either switch
        // can be set to on or off from the same pair.
        drawableOn = getResources().getDrawable(R.drawable.set_switch_on);
        drawableOff = getResources().getDrawable(R.drawable.set_switch_off);
        img_switch = v.findViewById(R.id.img_switch);
        // The state comes from whether the service is running now, not from a saved flag, so the
        // image matches the real monitor state each time the view is built.
        img_switch.setImageDrawable(isServiceWork(ClipboardMonService.class.getName()) ? drawableOn : drawableOff);
        img_switch_notify_sound = v.findViewById(R.id.img_switch_notify_sound);
        img_switch_notify_sound.setImageDrawable(SpUtils.isDownloadNotifySound() ? drawableOn : drawableOff);
        v.findViewById(R.id.ll_clipboard).setOnClickListener(new ClipboardMonToggleClick(this));
        v.findViewById(R.id.ll_notify_sound).setOnClickListener(new NotifySoundToggleClick(this));
        v.findViewById(R.id.ll_disclaimer).setOnClickListener(new DisclaimerClick(this));
        v.findViewById(R.id.ll_privacy_policy).setOnClickListener(new PrivacyPolicyClick(this));
        v.findViewById(R.id.ll_how_to).setOnClickListener(new HowToClick(this));
        return v;
    }

    /**
     * Delegates to SettingActivity's static check with the fragment's context; onCreateView passes
     * the service's fully qualified class name here.
     */
    public boolean isServiceWork(String serviceName) {
        return SettingActivity.isServiceWork(mCtx, serviceName);
    }
}
