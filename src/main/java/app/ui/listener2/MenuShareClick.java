package app.ui.listener2;

import android.app.Activity;
import android.view.View;

import com.belraria.videodownloader.R;
import com.belraria.videodownloader.thirdpackage.share2.Share2;
import com.belraria.videodownloader.view.MenuView;

import java.util.Objects;

public final class MenuShareClick implements View.OnClickListener {
    public final MenuView menuView;
    public final MenuView.IMenuItemOnClickedCallback callback;

    public MenuShareClick(MenuView menuView, MenuView.IMenuItemOnClickedCallback iMenuItemOnClickedCallback) {
        this.menuView = menuView;
        this.callback = iMenuItemOnClickedCallback;
    }

    @Override
    public final void onClick(View view) {
        MenuView menuView = this.menuView;
        MenuView.IMenuItemOnClickedCallback iMenuItemOnClickedCallback = this.callback;
        // Throws NullPointerException if menuView is null, before the callback can run.
        Objects.requireNonNull(menuView);
        // The callback is told MENU_TYPE_NONE before the share sheet opens.
        iMenuItemOnClickedCallback.onItemClicked(MenuView.MENU_TYPE.MENU_TYPE_NONE);
        // Shares this app's own store link. For example, package com.example.app gives
        // ...details?id=com.example.app.
        String str = "https://play.google.com/store/apps/details?id=" + menuView.mCtx.getPackageName();
        // mCtx is cast to Activity, so the menu must be built with an Activity context.
        new Share2.Builder((Activity) menuView.mCtx).setContentType("text/plain").setTitle(menuView.mCtx.getResources().getString(R.string.app_name)).setTextContent(str).build().shareBySystem();
    }
}
