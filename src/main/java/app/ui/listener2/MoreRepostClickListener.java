/*
 * Closes the PopupMenuMore, logs an event and reposts the menu's item. The event is logged after
 * dismissal and before the repost call.
 */
package app.ui.listener2;

import android.view.View;

import com.belraria.videodownloader.utils.FirebaseUtils;
import com.belraria.videodownloader.view.PopupMenuMore;

public final class MoreRepostClickListener implements View.OnClickListener {
    public final PopupMenuMore menuMore;

    public MoreRepostClickListener(PopupMenuMore popup) {
        menuMore = popup;
    }

    @Override
    public final void onClick(View v) {
        menuMore.dismiss();

        FirebaseUtils.logEvent(menuMore.mCtx,"LIST_MORE_REPOST");

        menuMore.repost();

    }
}
