/*
 * Logs an event, then copies the URL of the dialog's video history item. It uses a PopupMenuMore
 * built for this one call with a null callback, and this listener does not dismiss the dialog.
 */
package app.ui.listener2;

import android.view.View;

import com.belraria.videodownloader.utils.FirebaseUtils;
import com.belraria.videodownloader.view.DialogAds;
import com.belraria.videodownloader.view.PopupMenuMore;

public final class AdsCopyUrlClickListener implements View.OnClickListener {
    public final DialogAds adsDialog;

    public AdsCopyUrlClickListener(DialogAds dialog) {
        adsDialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        FirebaseUtils.logEvent(adsDialog.mCtx,"NATIVE_NEWDLG_CLICK_COPYURL");

        (new PopupMenuMore(adsDialog.mCtx, adsDialog.mVideoHistoryModel, null)).copyUrl();

    }
}
