/*
 * Closes the PopupMenuMore and then calls its viewOnIns method for the menu's item. No other state
 * is touched here.
 */
package app.ui.listener2;

import android.view.View;

import com.belraria.videodownloader.view.PopupMenuMore;

public final class MoreViewOnInsClickListener implements View.OnClickListener {
    public final PopupMenuMore menuMore;

    public MoreViewOnInsClickListener(PopupMenuMore menuMore1) {
        menuMore = menuMore1;
    }

    @Override
    public final void onClick(View v) {
        menuMore.dismiss();
        menuMore.viewOnIns();
    }
}
