/*
 * Logs an event, then shares the ads dialog's video history item. It uses a PopupMenuMore created
 * for this one call with a null callback, and the dialog is not dismissed here.
 */
package app.ui.listener2;

import android.view.View;

import com.belraria.videodownloader.utils.FirebaseUtils;
import com.belraria.videodownloader.view.DialogAds;
import com.belraria.videodownloader.view.PopupMenuMore;

public final class AdsShareClickListener implements View.OnClickListener {
    public final DialogAds adsDialog;

    public AdsShareClickListener(DialogAds dialog) {
        adsDialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        FirebaseUtils.logEvent(adsDialog.mCtx,"DOWNLOADOK_DLG_CLICK_SHARE");

        (new PopupMenuMore(adsDialog.mCtx, adsDialog.mVideoHistoryModel, null)).share();

    }
}
