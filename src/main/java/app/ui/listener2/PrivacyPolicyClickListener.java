/*
 * Opens the privacy policy in WebActivity, titled with the menu_privacy_policy string. Before
 * that, it reports MENU_TYPE_NONE to the menu callback.
 */
package app.ui.listener2;

import android.content.Context;
import android.view.View;

import com.belraria.videodownloader.activity.WebActivity;
import com.belraria.videodownloader.utils.StringUtils;
import com.belraria.videodownloader.view.MenuView;

public final class PrivacyPolicyClickListener implements View.OnClickListener {
    public final MenuView menuView;
    public final MenuView.IMenuItemOnClickedCallback callback;

    public PrivacyPolicyClickListener(MenuView view,
                                 MenuView.IMenuItemOnClickedCallback back) {
        menuView = view;
        callback = back;
    }

    @Override
    public final void onClick(View v) {
        // A click arriving while the menu's bIsLongPressed flag is set does nothing: no callback
        // and no navigation.
        if (!menuView.bIsLongPressed) {
            callback.onItemClicked(MenuView.MENU_TYPE.MENU_TYPE_NONE);
            Context ctx = menuView.mCtx;
            WebActivity.navThis(ctx,
                    "https://policy-host.example/Video+downloader+Privacy+Policy.html", StringUtils.getRsString(ctx, "menu_privacy_policy"));
        }
    }
}
