/*
 * Closes the home menu's popup window and then opens P9SettingActivity with the popup's context.
 * The popup is closed before navigation starts.
 */
package app.ui.listener2;

import android.view.View;

import com.belraria.videodownloader.activity.P9SettingActivity;
import com.belraria.videodownloader.view.PopupHomeMore;

public final class HomeMoreSettingClickListener implements View.OnClickListener {
    public final PopupHomeMore homeMorePopup;

    public HomeMoreSettingClickListener(PopupHomeMore popup) {
        homeMorePopup = popup;
    }

    @Override
    public final void onClick(View v) {
        homeMorePopup.mPopWindow.dismiss();

        P9SettingActivity.navThis(homeMorePopup.mCtx);
    }
}
