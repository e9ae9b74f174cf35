/*
 * Opens the more-actions menu for a history row whose model is the clicked view's tag. A
 * LIST_MORE_CLICK analytics event is logged first.
 */
package app.listener.main;

import android.view.View;

import com.belraria.videodownloader.fragment.DownloadFragment;
import com.belraria.videodownloader.fragment.VideoHistoryMenuCallback;
import com.belraria.videodownloader.utils.FirebaseUtils;
import com.belraria.videodownloader.view.PopupMenuMore;
import com.belraria.videodownloader.vo.VideoHistoryModel;

public final class VideoMoreClick implements View.OnClickListener {
    public final DownloadFragment.VideoHistoryAdapter historyAdapter;

    @Override
    public final void onClick(View view) {
        FirebaseUtils.logEvent(historyAdapter.mCtx, "LIST_MORE_CLICK");
        VideoHistoryModel videoHistoryModel = (VideoHistoryModel) view.getTag();
        // the adapter's own menu callback handles the item actions
        historyAdapter.mMenuMore = new PopupMenuMore(historyAdapter.mCtx, videoHistoryModel, new VideoHistoryMenuCallback(historyAdapter));
        // The new menu is stored in the adapter's mMenuMore before being shown with mViewParent.
        // This replaces any earlier reference, so the adapter holds the menu for the row clicked
        // last.
        historyAdapter.mMenuMore.showDialogView(historyAdapter.mViewParent);
    }

    public VideoMoreClick(DownloadFragment.VideoHistoryAdapter videoHistoryAdapter) {
        this.historyAdapter = videoHistoryAdapter;
    }
}
