/*
 * Selects five stars and submits at once through the rate button.
 */
package app.ui.listener2;

import android.view.View;

import com.belraria.videodownloader.view.DialogRateUs;

public final class RateUsStarFiveClickListener implements View.OnClickListener {
    public final DialogRateUs rateUsDialog;

    public RateUsStarFiveClickListener(DialogRateUs dialog) {
        rateUsDialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // performClick runs the button's handler synchronously, so the rating must be set first,
        // or the handler would read the earlier value.
        rateUsDialog.nSelRateStar = 5;
        rateUsDialog.btn_rate.performClick();
    }
}
