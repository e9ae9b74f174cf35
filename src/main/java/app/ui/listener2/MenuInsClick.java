/*
 * Menu entry handler that logs MENU_INSDOWNLOADER_TAP using the MenuView's mCtx and then reports
 * MT_SWITCH_INS to the callback. The MenuView is read only for its context; the callback decides
 * what the switch does.
 */
package app.ui.listener2;

import android.view.View;

import com.belraria.videodownloader.utils.FirebaseUtils;
import com.belraria.videodownloader.view.MenuView;

public final class MenuInsClick implements View.OnClickListener {
    public final MenuView menuView;
    public final MenuView.IMenuItemOnClickedCallback callback;

    public MenuInsClick(MenuView menuView, MenuView.IMenuItemOnClickedCallback iMenuItemOnClickedCallback) {
        this.menuView = menuView;
        this.callback = iMenuItemOnClickedCallback;
    }

    @Override
    public final void onClick(View view) {
        FirebaseUtils.logEvent(menuView.mCtx, "MENU_INSDOWNLOADER_TAP");
        callback.onItemClicked(MenuView.MENU_TYPE.MT_SWITCH_INS);
    }
}
