/*
 * Closes the rate-us dialog and sets no rating. It behaves the same as RateUsCloseClickListener.
 */
package app.ui.listener2;

import android.view.View;

import com.belraria.videodownloader.view.DialogRateUs;

public final class RateUsDismissClickListener implements View.OnClickListener {
    public final DialogRateUs rateUsDialog;

    public RateUsDismissClickListener(DialogRateUs dialog) {
        rateUsDialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        rateUsDialog.dismiss();
    }
}
