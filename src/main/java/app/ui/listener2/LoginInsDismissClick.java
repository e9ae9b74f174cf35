/*
 * Click handler whose single effect is dismissing the DialogLoginIns passed in at construction; it
 * logs nothing and shows no ad.
 */
package app.ui.listener2;

import android.view.View;

import com.belraria.videodownloader.view.DialogLoginIns;

public final class LoginInsDismissClick implements View.OnClickListener {
    public final DialogLoginIns dialog;

    public LoginInsDismissClick(DialogLoginIns dialogLoginIns) {
        this.dialog = dialogLoginIns;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
