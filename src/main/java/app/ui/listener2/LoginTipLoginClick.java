/*
 * Login action of DialogLoginInsTip. It logs a login event, closes the tip dialog, and opens the
 * Ins login popup anchored to the activity's decor view, handing the tip dialog to a
 * DialogLoginInsTipLoginCallback.
 */
package app.ui.listener2;

import android.app.Activity;
import android.view.View;

import com.belraria.videodownloader.utils.FirebaseUtils;
import com.belraria.videodownloader.utils.PackageConfigUtils;
import com.belraria.videodownloader.view.DialogLoginInsTip;
import com.belraria.videodownloader.view.DialogLoginInsTipLoginCallback;
import com.belraria.videodownloader.view.ViewUtils;

public final class LoginTipLoginClick implements View.OnClickListener {
    public final DialogLoginInsTip dialog;

    public LoginTipLoginClick(DialogLoginInsTip dialogLoginInsTip) {
        this.dialog = dialogLoginInsTip;
    }

    @Override
    public final void onClick(View view) {
        // The event name depends on PackageConfigUtils.isPackage3(): NEWHOME_NEEDLOGDLG_LOGIN when
        // it returns true, HOME_NEEDLOGINDLG_LOGIN otherwise.
        if (PackageConfigUtils.isPackage3()) {
            FirebaseUtils.logEvent(dialog.mCtx, "NEWHOME_NEEDLOGDLG_LOGIN");
        } else {
            FirebaseUtils.logEvent(dialog.mCtx, "HOME_NEEDLOGINDLG_LOGIN");
        }
        dialog.dismiss();
        // The cast requires mCtx to be an Activity. Any other Context throws ClassCastException
        // here, after the dialog has already been dismissed.
        ViewUtils.showPopupInsLogin(dialog.mCtx, ((Activity) dialog.mCtx).getWindow().getDecorView(), false, new DialogLoginInsTipLoginCallback(dialog));
    }
}
