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
        PopupHomeMore popup = homeMorePopup;

        // The popup window closes before the settings activity starts, so it does not stay open
        // behind it.
        popup.mPopWindow.dismiss();

        P9SettingActivity.navThis(popup.mCtx);
    }
}
