/*
 * Share menu entry. It first reports MENU_TYPE_NONE to the menu callback, then sends the app's
 * store page through the system share sheet built with Share2.
 */
package app.ui.listener2;

import android.app.Activity;
import android.view.View;

import com.belraria.videodownloader.R;
import com.belraria.videodownloader.thirdpackage.share2.Share2;
import com.belraria.videodownloader.view.MenuView;

public final class MenuShareClick implements View.OnClickListener {
    public final MenuView menuView;
    public final MenuView.IMenuItemOnClickedCallback callback;

    public MenuShareClick(MenuView menuView, MenuView.IMenuItemOnClickedCallback iMenuItemOnClickedCallback) {
        this.menuView = menuView;
        this.callback = iMenuItemOnClickedCallback;
    }

    @Override
    public final void onClick(View view) {
        callback.onItemClicked(MenuView.MENU_TYPE.MENU_TYPE_NONE);
        // The running package name is appended as the id parameter, so a package named a.b yields
        // a text ending in details?id=a.b.
        String storeUrl = "https://play.google.com/store/apps/details?id=" + menuView.mCtx.getPackageName();
        // Shared as text/plain with the app_name string as the title. The Activity cast requires
        // mCtx to be an Activity, or a ClassCastException is thrown.
        new Share2.Builder((Activity) menuView.mCtx).setContentType("text/plain").setTitle(menuView.mCtx.getResources().getString(R.string.app_name)).setTextContent(storeUrl).build().shareBySystem();
    }
}
