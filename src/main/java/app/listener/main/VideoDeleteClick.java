/*
 * Deletes one history entry from the download list. It closes the popup, runs
 * PopupMenuMore.deleteItem for the entry, drops the entry from the adapter and refreshes the list,
 * then removes its view from the URL fragment's latest-items area when that fragment exists.
 */
package app.listener.main;

import android.view.View;

import com.belraria.videodownloader.fragment.DownloadFragment;
import com.belraria.videodownloader.fragment.UrlFragment;
import com.belraria.videodownloader.view.PopupMenuMore;
import com.belraria.videodownloader.vo.VideoHistoryModel;

public final class VideoDeleteClick implements View.OnClickListener {
    public final DownloadFragment.VideoHistoryAdapter historyAdapter;
    public final VideoHistoryModel historyModel;

    @Override
    public final void onClick(View view) {
        historyAdapter.mPopupMenu.dismiss();
        new PopupMenuMore(historyAdapter.mCtx, historyModel, null).deleteItem();
        // The adapter's own list is updated after deleteItem, and notifyDataSetChanged must follow
        // so the removed row disappears from the screen.
        historyAdapter.mArrayDatas.remove(historyModel);
        historyAdapter.notifyDataSetChanged();
        DownloadFragment downloadFragment = historyAdapter.mDownloadFragment;
        // Both the owning fragment and its URL fragment may be null. Each is checked before
        // removeLastestItemView is called.
        if (downloadFragment != null) {
            UrlFragment urlFragment = downloadFragment.mUrlFragment;
            if (urlFragment != null) {
                urlFragment.removeLastestItemView(historyModel);
            }
        }
    }

    public VideoDeleteClick(DownloadFragment.VideoHistoryAdapter videoHistoryAdapter, VideoHistoryModel videoHistoryModel) {
        this.historyAdapter = videoHistoryAdapter;
        this.historyModel = videoHistoryModel;
    }
}
