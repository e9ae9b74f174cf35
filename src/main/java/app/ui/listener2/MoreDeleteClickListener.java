/*
 * Closes the PopupMenuMore and then runs its deleteItem on the video history item the menu holds.
 */
package app.ui.listener2;

import android.view.View;

import com.belraria.videodownloader.view.PopupMenuMore;

public final class MoreDeleteClickListener implements View.OnClickListener {
    public final PopupMenuMore menuMore;

    public MoreDeleteClickListener(PopupMenuMore menuMore1) {
        menuMore = menuMore1;
    }

    @Override
    public final void onClick(View v) {
        menuMore.dismiss();

        menuMore.deleteItem();
    }
}
