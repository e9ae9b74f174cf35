/*
 * Copy-URL entry of PopupMenuMore. It closes the popup and then calls its copyUrl(), so the copy
 * runs after dismiss() returns.
 */
package app.ui.listener2;

import android.view.View;

import com.belraria.videodownloader.view.PopupMenuMore;

public final class MoreMenuCopyUrlClick implements View.OnClickListener {
    public final PopupMenuMore popupMenu;

    public MoreMenuCopyUrlClick(PopupMenuMore popupMenuMore) {
        this.popupMenu = popupMenuMore;
    }

    @Override
    public final void onClick(View view) {
        popupMenu.dismiss();
        popupMenu.copyUrl();
    }
}
