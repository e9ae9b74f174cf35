/*
 * Closes the PopupMenuMore on click and takes no other action. MoreDismissClickListener behaves
 * the same way.
 */
package app.ui.listener2;

import android.view.View;

import com.belraria.videodownloader.view.PopupMenuMore;

public final class MoreCancelClickListener implements View.OnClickListener {
    public final PopupMenuMore menuMore;

    public MoreCancelClickListener(PopupMenuMore menuMore1) {
        menuMore = menuMore1;
    }

    @Override
    public final void onClick(View v) {
        menuMore.dismiss();
    }
}
