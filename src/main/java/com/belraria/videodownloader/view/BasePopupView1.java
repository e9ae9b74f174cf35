/*
 * Base for small drop-down popups: a subclass supplies the content through getView,
 * setShowAsDropdown optionally stores an anchor and offsets, and showDialogView shows a
 * wrap-content focusable PopupWindow below that anchor, or below the given parent when no anchor
 * was stored.
 */
package com.belraria.videodownloader.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A small popup shown as a drop-down under an anchor.
 */
public abstract class BasePopupView1 {
    public Context mCtx;
    public View mView;
    public PopupWindow mPopWindow;
    public View mAnchor;
    public int mOffsetX;
    public int mOffsetY;

    public BasePopupView1(Context ctx) {
        mCtx = ctx;
    }

    public abstract View getView();

    public void setShowAsDropdown(View anchor, int x, int y) {
        mAnchor = anchor;
        mOffsetX = x;
        mOffsetY = y;
    }

    public void showDialogView(View parent) {
        mView = getView();
        mPopWindow = new PopupWindow(mView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A background drawable is set so the outside-touch setting takes effect; a tap outside
        // then closes the popup.
        mPopWindow.setOutsideTouchable(true);
        View anchor = mAnchor != null ? mAnchor : parent;
        // Offsets stay 0 until setShowAsDropdown is called, so by default the popup sits flush
        // under the anchor's left edge.
        mPopWindow.showAsDropDown(anchor, mOffsetX, mOffsetY);
    }

    public void dismiss() {
        if (mPopWindow != null && mPopWindow.isShowing())
            mPopWindow.dismiss();
    }
}
