/*
 * Shows a small drop-down popup under a parent view, with how-to-use and settings rows whose
 * listeners each receive this object. showDialogView builds a new PopupWindow on every call and
 * stores it in mPopWindow, so dismiss and isShowing need at least one earlier call. Window alpha
 * is set to 1.0 both on show and on dismiss, so this popup never dims the activity behind it.
 */
package com.belraria.videodownloader.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import app.ui.listener2.HomeMoreSettingClickListener;
import app.ui.listener2.HowToUseClickListener;

import com.belraria.videodownloader.R;
import com.belraria.videodownloader.utils.Utility;

public class PopupHomeMore {

    public View mView = null;
    public Context mCtx = null;
    public PopupWindow mPopWindow;
    public boolean mIsHome = false;

    public PopupHomeMore(Context ctx) {
        mCtx = ctx;
    }

    private View getView() {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        return inflater.inflate(R.layout.popup_menu_home_more, null);
    }

    public void dismiss() {
        mPopWindow.dismiss();
    }

    public boolean isShowing() {
        return mPopWindow.isShowing();
    }


    /**
     * 设置屏幕透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(Activity activity, float bgAlpha) {
        // An alpha of exactly 1 clears FLAG_DIM_BEHIND and any other value adds it; setAttributes
        // then applies the new alpha.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = bgAlpha;
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(params);
    }

    private void copyText(String text, String prompt) {
        ClipboardManager clipboardManager = (ClipboardManager) mCtx.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("", text);
        clipboardManager.setPrimaryClip(clipData);

        if (!TextUtils.isEmpty(prompt))
            Utility.toastMakeSuccess(mCtx, prompt);
    }

    public void showDialogView(View parent, final IPopupHomeMoreCallback callback) {

        Activity act = (Activity)mCtx;
        if (act == null)
            return;

        // A finishing activity gets no popup, and mView and mPopWindow keep their earlier values.
        if (act.isFinishing())
            return;

        mView = getView();

        mPopWindow = new PopupWindow(mCtx);
        mPopWindow.setAnimationStyle(R.style.style_ani_from_top);
        mPopWindow.setContentView(mView);
        mPopWindow.setTouchable(true);
        mPopWindow.setOutsideTouchable(true);
        // A transparent background together with outside-touchable lets a tap outside the popup
        // close it.
        mPopWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        mPopWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setBackgroundAlpha((Activity) mCtx, 1.0f);

        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha((Activity) mCtx, 1.0f);
            }
        });

        // Anchors below parent, shifted 22 dp left and 1 dp down and aligned by BOTTOM|RIGHT;
        // dip2px turns dp into pixels for this display.
        mPopWindow.showAsDropDown(parent, -Utility.dip2px(mCtx, 22), Utility.dip2px(mCtx, 1), Gravity.BOTTOM | Gravity.RIGHT);

        // Listeners are attached after the popup is shown, and each receives this object.
        LinearLayout ll_how_to_use = (LinearLayout)mView.findViewById(R.id.ll_how_to_use);
        ll_how_to_use.setOnClickListener(new HowToUseClickListener(this));

        LinearLayout ll_settings = (LinearLayout)mView.findViewById(R.id.ll_settings);
        ll_settings.setOnClickListener(new HomeMoreSettingClickListener(this));

    }

    public interface IPopupHomeMoreCallback { // 回调方法
        void onAddBookmarkClicked();
    }
}
