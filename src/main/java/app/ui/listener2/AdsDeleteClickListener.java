/*
 * Deletes the video history item shown in the ads dialog after logging an event. Unlike the copy,
 * repost and share listeners, it passes a DialogAdsMenuCallback wrapping the dialog instead of
 * null, so the delete has a callback tied to that dialog.
 */
package app.ui.listener2;

import android.view.View;

import com.belraria.videodownloader.utils.FirebaseUtils;
import com.belraria.videodownloader.view.DialogAds;
import com.belraria.videodownloader.view.DialogAdsMenuCallback;
import com.belraria.videodownloader.view.PopupMenuMore;

public final class AdsDeleteClickListener implements View.OnClickListener {
    public final DialogAds adsDialog;

    public AdsDeleteClickListener(DialogAds dialog) {
        adsDialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        FirebaseUtils.logEvent(adsDialog.mCtx,"DOWNLOADOK_DLG_CLICK_DELETE");

        // The dialog closes before deletion, which runs through PopupMenuMore with DialogAdsMenuCallback as
        // its callback.
        adsDialog.dismiss();

        (new PopupMenuMore(adsDialog.mCtx, adsDialog.mVideoHistoryModel, new DialogAdsMenuCallback(adsDialog))).deleteItem();
    }
}
