/*
 * Menu entry handler that passes MT_EXIT_INS to the IMenuItemOnClickedCallback given at
 * construction. It logs nothing, and what follows is left to that callback.
 */
package app.ui.listener2;

import android.view.View;

import com.belraria.videodownloader.view.MenuView;

public final class MenuExitInsClick implements View.OnClickListener {
    public final MenuView.IMenuItemOnClickedCallback callback;

    public MenuExitInsClick(MenuView.IMenuItemOnClickedCallback iMenuItemOnClickedCallback) {
        this.callback = iMenuItemOnClickedCallback;
    }

    @Override
    public final void onClick(View view) {
        this.callback.onItemClicked(MenuView.MENU_TYPE.MT_EXIT_INS);
    }
}
