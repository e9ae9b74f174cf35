/*
 * A lock-screen popup menu built on BasePopupView1 that inflates popup_lockscreen_menu and gives
 * its ll_disable_lockscreen row a LockScreenCloseClickListener holding this popup.
 */
package com.belraria.videodownloader.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.ui.listener2.LockScreenCloseClickListener;

import com.belraria.videodownloader.R;

public class PopupLockScreenMenu extends BasePopupView1 {


    public PopupLockScreenMenu(Context ctx) {
        super(ctx);
    }

    @Override
    public View getView() {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        return inflater.inflate(R.layout.popup_lockscreen_menu, null);
    }

    @Override
    public void showDialogView(View parent) {
        super.showDialogView(parent);
        // The base call can leave mView null, and then no listener is attached.
        if (mView == null) return;

        LinearLayout ll_disable_lockscreen = (LinearLayout)mView.findViewById(R.id.ll_disable_lockscreen);
        ll_disable_lockscreen.setOnClickListener(new LockScreenCloseClickListener(this));
    }

}
