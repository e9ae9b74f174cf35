/*
 * Click handler that closes a DialogFreeReel. The dialog is passed in at construction, and each
 * click calls its dismiss() with no other side effect.
 */
package app.ui.listener2;

import android.view.View;

import com.belraria.videodownloader.view.DialogFreeReel;

public final class FreeReelDismissClick implements View.OnClickListener {
    public final DialogFreeReel dialog;

    public FreeReelDismissClick(DialogFreeReel dialogFreeReel) {
        this.dialog = dialogFreeReel;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
