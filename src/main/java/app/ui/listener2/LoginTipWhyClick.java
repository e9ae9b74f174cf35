/*
 * Why link of DialogLoginInsTip. It logs NEWHOME_NEEDLOGDLG_WHY_TAP and opens a new
 * DialogWhyLoginIns1 on the same mCtx.
 */
package app.ui.listener2;

import android.view.View;

import com.belraria.videodownloader.utils.FirebaseUtils;
import com.belraria.videodownloader.view.DialogLoginInsTip;
import com.belraria.videodownloader.view.DialogWhyLoginIns1;

public final class LoginTipWhyClick implements View.OnClickListener {
    public final DialogLoginInsTip dialog;

    public LoginTipWhyClick(DialogLoginInsTip dialogLoginInsTip) {
        this.dialog = dialogLoginInsTip;
    }

    @Override
    public final void onClick(View view) {
        FirebaseUtils.logEvent(dialog.mCtx, "NEWHOME_NEEDLOGDLG_WHY_TAP");
        // The tip dialog is not dismissed here, unlike in the other tip listeners. showDialogView
        // receives an empty string.
        new DialogWhyLoginIns1(dialog.mCtx).showDialogView("");
    }
}
