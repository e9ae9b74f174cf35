/*
 * Logs an event, then reposts the dialog's video history item through a one-off PopupMenuMore with
 * a null callback. The dialog is left open; AdsRepostSimpleClickListener does the same without the
 * event.
 */
package app.ui.listener2;

import android.view.View;

import com.belraria.videodownloader.utils.FirebaseUtils;
import com.belraria.videodownloader.view.DialogAds;
import com.belraria.videodownloader.view.PopupMenuMore;

public final class AdsRepostLogClickListener implements View.OnClickListener {
    public final DialogAds adsDialog;

    public AdsRepostLogClickListener(DialogAds dialog) {
        adsDialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        FirebaseUtils.logEvent(adsDialog.mCtx,"NATIVE_NEWDLG_CLICK_REPOST");

        (new PopupMenuMore(adsDialog.mCtx, adsDialog.mVideoHistoryModel, null)).repost();

    }
}
