/*
 * Closes the tip dialog and then opens FbLoginWebActivity with the dialog's context. Dismissal
 * runs before navigation.
 */
package app.ui.listener2;

import android.view.View;

import com.belraria.videodownloader.activity.FbLoginWebActivity;
import com.belraria.videodownloader.view.DialogFbTip;

public final class FbTipLoginClickListener implements View.OnClickListener {
    public final DialogFbTip fbTipDialog;

    public FbTipLoginClickListener(DialogFbTip dialog) {
        fbTipDialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        fbTipDialog.dismiss();

        FbLoginWebActivity.navThis(fbTipDialog.mCtx);
    }
}
