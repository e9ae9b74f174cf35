/*
 * Click handler for the login action of a DialogFreeReel. Each click logs the
 * REEL_WEBVIEWDLG_LOGIN event, dismisses the dialog, and then opens InsLoginWebActivity through
 * navThis, passing the dialog's mCtx and false.
 */
package app.ui.listener2;

import android.view.View;

import com.belraria.videodownloader.activity.InsLoginWebActivity;
import com.belraria.videodownloader.utils.FirebaseUtils;
import com.belraria.videodownloader.view.DialogFreeReel;

public final class FreeReelLoginClick implements View.OnClickListener {
    public final DialogFreeReel dialog;

    public FreeReelLoginClick(DialogFreeReel dialogFreeReel) {
        this.dialog = dialogFreeReel;
    }

    @Override
    public final void onClick(View view) {
        FirebaseUtils.logEvent(dialog.mCtx, "REEL_WEBVIEWDLG_LOGIN");
        dialog.dismiss();
        InsLoginWebActivity.navThis(dialog.mCtx, false);
    }
}
