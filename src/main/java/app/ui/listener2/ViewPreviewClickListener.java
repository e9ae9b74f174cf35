/*
 * Logs an event, closes the ads dialog and opens MultiplyPreviewActivity for its video history
 * item.
 */
package app.ui.listener2;

import android.content.Intent;
import android.view.View;

import com.belraria.videodownloader.activity.MultiplyPreviewActivity;
import com.belraria.videodownloader.utils.FirebaseUtils;
import com.belraria.videodownloader.view.DialogAds;
import com.belraria.videodownloader.vo.ConstValue;

public final class ViewPreviewClickListener implements View.OnClickListener {
    public final DialogAds adsDialog;

    public ViewPreviewClickListener(DialogAds dialog) {
        adsDialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        FirebaseUtils.logEvent(adsDialog.mCtx,"DOWNLOADOK_DLG_CLICK_VIEW");
        adsDialog.dismiss();

        MultiplyPreviewActivity.navThis(adsDialog.mCtx, adsDialog.mVideoHistoryModel);

        // Only when the dialog had no ads is ACTION_CLOSE_FREESTORY_DIALOG broadcast. With mHasAds
        // true, no broadcast is sent.
        if (!adsDialog.mHasAds) {
            Intent intent = new Intent();
            intent.setAction(ConstValue.ACTION_CLOSE_FREESTORY_DIALOG);
            adsDialog.mCtx.sendBroadcast(intent);
        }
    }
}
