/*
 * Base for the app's dialogs: a subclass supplies the content through getView, and showDialogView
 * wraps it in a title-less Dialog with a transparent window background, so the layout draws its
 * own shape. mView and mDlg stay null until showDialogView has run, so getDlg returns null before
 * then and setMaxSize must be called after it.
 */
package com.belraria.videodownloader.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog holding the view that getView() makes.
 */
public abstract class BaseDialogView {
    public Context mCtx;
    public View mView;
    public Dialog mDlg;

    public BaseDialogView(Context ctx) {
        mCtx = ctx;
    }

    public abstract View getView();

    public void showDialogView() {
        // nothing is shown over a finishing activity; mView stays null
        if (mCtx instanceof Activity && ((Activity) mCtx).isFinishing())
            return;
        mView = getView();
        mDlg = new Dialog(mCtx);
        // The title feature has to be requested before setContentView, because Android refuses
        // window features once content is set.
        mDlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDlg.setContentView(mView);
        mDlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDlg.show();
    }

    public void dismiss() {
        if (mDlg != null && mDlg.isShowing())
            mDlg.dismiss();
    }

    public Dialog getDlg() {
        return mDlg;
    }

    /**
     * Widens the dialog to 90% of the screen.
     */
    public void setMaxSize() {
        WindowManager.LayoutParams params = mDlg.getWindow().getAttributes();
        // Example: a 1080 px wide screen gives a dialog 972 px wide; the height is left as it was.
        params.width = (int) (mCtx.getResources().getDisplayMetrics().widthPixels * 0.9f);
        mDlg.getWindow().setAttributes(params);
    }
}
