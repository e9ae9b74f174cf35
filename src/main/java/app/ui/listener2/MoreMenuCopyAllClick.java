/*
 * Copy-all entry of PopupMenuMore: each click calls copyAll() on the popup. Unlike
 * MoreMenuCopyUrlClick, it does not dismiss the popup first.
 */
package app.ui.listener2;

import android.view.View;

import com.belraria.videodownloader.view.PopupMenuMore;

public final class MoreMenuCopyAllClick implements View.OnClickListener {
    public final PopupMenuMore popupMenu;

    public MoreMenuCopyAllClick(PopupMenuMore popupMenuMore) {
        this.popupMenu = popupMenuMore;
    }

    @Override
    public final void onClick(View view) {
        this.popupMenu.copyAll();
    }
}
