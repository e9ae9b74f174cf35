/*
 * Menu entry handler that forwards MT_REMOVE_ADS to the IMenuItemOnClickedCallback and does
 * nothing else. Unlike MenuFbClick and MenuInsClick, it logs no event and needs no MenuView.
 */
package app.ui.listener2;

import android.view.View;

import com.belraria.videodownloader.view.MenuView;

public final class MenuRemoveAdsClick implements View.OnClickListener {
    public final MenuView.IMenuItemOnClickedCallback callback;

    public MenuRemoveAdsClick(MenuView.IMenuItemOnClickedCallback iMenuItemOnClickedCallback) {
        this.callback = iMenuItemOnClickedCallback;
    }

    @Override
    public final void onClick(View view) {
        this.callback.onItemClicked(MenuView.MENU_TYPE.MT_REMOVE_ADS);
    }
}
