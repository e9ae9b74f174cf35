/*
 * Base for full-screen popups: showDialogView inflates the content through getView and shows it in
 * a focusable PopupWindow that fills the parent's window from the bottom, over a tinted background
 * that defaults to half-transparent black. mPopWindow stays null until shown, so dismiss does
 * nothing before then.
 */
package com.belraria.videodownloader.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A popup window over the whole parent, holding the view that getView() makes.
 */
public abstract class BasePopupView {
    public Context mCtx;
    public View mView;
    public PopupWindow mPopWindow;

    public BasePopupView(Context ctx) {
        mCtx = ctx;
    }

    public abstract View getView();

    public void showDialogView(View parent) {
        showDialogView(parent, "#80000000");
    }

    public void showDialogView(View parent, String bgColor) {
        mView = getView();
        mPopWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // parseColor takes #RRGGBB or #AARRGGBB; "#80000000" is black at alpha 0x80, about half
        // opacity, and a malformed string throws IllegalArgumentException.
        mPopWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor(bgColor)));
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        if (mPopWindow != null && mPopWindow.isShowing())
            mPopWindow.dismiss();
    }

    public PopupWindow getDlg() {
        return mPopWindow;
    }

    public void setBackgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Alpha applies to the whole activity window, from 0 for transparent to 1 for opaque;
        // nothing in this class sets it back.
        params.alpha = bgAlpha;
        activity.getWindow().setAttributes(params);
    }
}
