/*
 * Closes the rate-us dialog without setting a rating. It matches RateUsDismissClickListener,
 * unlike RateUsStarFiveClickListener.
 */
package app.ui.listener2;

import android.view.View;

import com.belraria.videodownloader.view.DialogRateUs;

public final class RateUsCloseClickListener implements View.OnClickListener {
    public final DialogRateUs rateUsDialog;

    public RateUsCloseClickListener(DialogRateUs dialog) {
        rateUsDialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        rateUsDialog.dismiss();
    }
}
