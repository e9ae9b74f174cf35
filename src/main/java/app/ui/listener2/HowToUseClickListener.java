/*
 * Closes the home menu's popup window, then opens HowToUsedActivity with the popup's context. The
 * popup is closed before navigation.
 */
package app.ui.listener2;

import android.view.View;

import com.belraria.videodownloader.activity.HowToUsedActivity;
import com.belraria.videodownloader.view.PopupHomeMore;

public final class HowToUseClickListener implements View.OnClickListener {
    public final PopupHomeMore homeMorePopup;

    public HowToUseClickListener(PopupHomeMore popup) {
        homeMorePopup = popup;
    }

    @Override
    public final void onClick(View v) {
        homeMorePopup.mPopWindow.dismiss();

        HowToUsedActivity.navThis(homeMorePopup.mCtx);
    }
}
