/*
 * Click handler for DialogHowTo that dismisses the dialog and then calls ViewUtils.openIns with
 * the dialog's mCtx, so the dialog is closed before openIns runs.
 */
package app.ui.listener2;

import android.view.View;

import com.belraria.videodownloader.view.DialogHowTo;
import com.belraria.videodownloader.view.ViewUtils;

public final class HowToOpenInsClick implements View.OnClickListener {
    public final DialogHowTo dialog;

    public HowToOpenInsClick(DialogHowTo dialogHowTo) {
        this.dialog = dialogHowTo;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        ViewUtils.openIns(dialog.mCtx);
    }
}
