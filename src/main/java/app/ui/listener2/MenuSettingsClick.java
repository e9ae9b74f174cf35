/*
 * Menu entry handler that opens SettingActivity via navThis with the MenuView's mCtx. It bypasses
 * the menu callback, so no menu type is reported.
 */
package app.ui.listener2;

import android.view.View;

import com.belraria.videodownloader.activity.SettingActivity;
import com.belraria.videodownloader.view.MenuView;

public final class MenuSettingsClick implements View.OnClickListener {
    public final MenuView menuView;

    public MenuSettingsClick(MenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity.navThis(this.menuView.mCtx);
    }
}
