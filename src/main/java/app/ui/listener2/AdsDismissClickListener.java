/*
 * Closes the ads dialog on click and does nothing else. The dialog reference is fixed at
 * construction.
 */
package app.ui.listener2;

import android.view.View;

import com.belraria.videodownloader.view.DialogAds;

public final class AdsDismissClickListener implements View.OnClickListener {
    public final DialogAds adsDialog;

    public AdsDismissClickListener(DialogAds dialog) {
        adsDialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        adsDialog.dismiss();
    }
}
