/*
 * Wraps one lazily built dialog that shows a spinner on a transparent background. showDialog
 * creates it on first use and shows it. closeProgressDlg hides it only while it is showing and
 * keeps it for reuse.
 */
package com.belraria.videodownloader.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * A spinner over the screen while something loads.
 */
public class ProgressDlg {
    public Context mCtx;
    public Dialog mDlg;

    public ProgressDlg(Context ctx) {
        mCtx = ctx;
    }

    public void showDialog() {
        if (mDlg == null) {
            mDlg = new Dialog(mCtx);
            mDlg.setContentView(new ProgressBar(mCtx));
            // Not cancelable, so the back key can't dismiss it; only closeProgressDlg does.
            mDlg.setCancelable(false);
            mDlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mDlg.show();
    }

    public void closeProgressDlg() {
        if (mDlg != null && mDlg.isShowing()) {
            mDlg.dismiss();
        }
    }
}
