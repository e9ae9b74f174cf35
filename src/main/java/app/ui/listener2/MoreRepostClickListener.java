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
        PopupMenuMore menu = menuMore;

        // The menu closes first; the repost then uses this same menu's history item.
        menu.dismiss();

        FirebaseUtils.logEvent(menu.mCtx,"LIST_MORE_REPOST");

        menu.repost();

    }
}
