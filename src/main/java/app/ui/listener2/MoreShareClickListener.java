/*
 * Closes the PopupMenuMore and then shares its item through share(). Unlike the ads dialog share
 * listener, it logs no event.
 */
package app.ui.listener2;

import android.view.View;

import com.belraria.videodownloader.view.PopupMenuMore;

public final class MoreShareClickListener implements View.OnClickListener {
    public final PopupMenuMore menuMore;

    public MoreShareClickListener(PopupMenuMore menuMore1) {
        menuMore = menuMore1;
    }

    @Override
    public final void onClick(View v) {
        menuMore.dismiss();
        menuMore.share();
    }
}
