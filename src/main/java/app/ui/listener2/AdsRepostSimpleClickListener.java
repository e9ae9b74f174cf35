/*
 * Reposts the ads dialog's video history item through a throwaway PopupMenuMore with no callback.
 * It neither logs an event nor closes the dialog.
 */
package app.ui.listener2;

import android.view.View;

import com.belraria.videodownloader.view.DialogAds;
import com.belraria.videodownloader.view.PopupMenuMore;

public final class AdsRepostSimpleClickListener implements View.OnClickListener {
    public final DialogAds adsDialog;

    public AdsRepostSimpleClickListener(DialogAds dialog) {
        adsDialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        (new PopupMenuMore(adsDialog.mCtx, adsDialog.mVideoHistoryModel, null)).repost();
    }
}
