/*
 * Handles the copy-all entry of a history row's popup menu. It closes the adapter's popup, then
 * runs PopupMenuMore.copyAll for the entry bound at construction.
 */
package app.listener.main;

import android.view.View;

import com.belraria.videodownloader.fragment.DownloadFragment;
import com.belraria.videodownloader.view.PopupMenuMore;
import com.belraria.videodownloader.vo.VideoHistoryModel;

public final class VideoCopyAllClick implements View.OnClickListener {
    public final DownloadFragment.VideoHistoryAdapter historyAdapter;
    public final VideoHistoryModel historyModel;

    @Override
    public final void onClick(View view) {
        // The entry comes from the constructor, not the view tag, so each listener instance is
        // tied to one row. The popup is dismissed before the copy runs.
        historyAdapter.mPopupMenu.dismiss();
        new PopupMenuMore(historyAdapter.mCtx, historyModel, null).copyAll();
    }

    public VideoCopyAllClick(DownloadFragment.VideoHistoryAdapter videoHistoryAdapter, VideoHistoryModel videoHistoryModel) {
        this.historyAdapter = videoHistoryAdapter;
        this.historyModel = videoHistoryModel;
    }
}
