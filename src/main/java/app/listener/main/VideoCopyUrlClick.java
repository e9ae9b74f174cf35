/*
 * Runs PopupMenuMore.copyUrl for the history entry carried as the clicked view's tag, which must
 * be a VideoHistoryModel. The menu is built with a null callback only to reach that action.
 */
package app.listener.main;

import android.view.View;

import com.belraria.videodownloader.fragment.DownloadFragment;
import com.belraria.videodownloader.view.PopupMenuMore;
import com.belraria.videodownloader.vo.VideoHistoryModel;

public final class VideoCopyUrlClick implements View.OnClickListener {
    public final DownloadFragment.VideoHistoryAdapter historyAdapter;

    @Override
    public final void onClick(View view) {
        VideoHistoryModel videoHistoryModel = (VideoHistoryModel) view.getTag();
        new PopupMenuMore(historyAdapter.mCtx, videoHistoryModel, null).copyUrl();
    }

    public VideoCopyUrlClick(DownloadFragment.VideoHistoryAdapter videoHistoryAdapter) {
        this.historyAdapter = videoHistoryAdapter;
    }
}
