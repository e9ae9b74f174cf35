/*
 * Closes the PopupMenuMore and passes the menu's video history item to MediaStoreUtils.syncGalley
 * with false as the third argument. No event is logged.
 */
package app.ui.listener2;

import android.view.View;

import com.belraria.videodownloader.utils.MediaStoreUtils;
import com.belraria.videodownloader.view.PopupMenuMore;

public final class MoreSyncGalleryClickListener implements View.OnClickListener {
    public final PopupMenuMore menuMore;

    public MoreSyncGalleryClickListener(PopupMenuMore menuMore1) {
        menuMore = menuMore1;
    }

    @Override
    public final void onClick(View v) {
        menuMore.dismiss();
        MediaStoreUtils.syncGalley(menuMore.mCtx, menuMore.mVideoHistoryModel, false);
    }
}
