/*
 * Runs PopupMenuMore.viewOnIns for the history entry held in the clicked view's tag, which must be
 * a VideoHistoryModel. The menu object is built with a null callback just for this call.
 */
package app.listener.main;

import android.view.View;

import com.belraria.videodownloader.fragment.DownloadFragment;
import com.belraria.videodownloader.view.PopupMenuMore;
import com.belraria.videodownloader.vo.VideoHistoryModel;

public final class VideoViewOnInsClick implements View.OnClickListener {
    public final DownloadFragment.VideoHistoryAdapter historyAdapter;

    @Override
    public final void onClick(View view) {
        VideoHistoryModel videoHistoryModel = (VideoHistoryModel) view.getTag();
        new PopupMenuMore(historyAdapter.mCtx, videoHistoryModel, null).viewOnIns();
    }

    public VideoViewOnInsClick(DownloadFragment.VideoHistoryAdapter videoHistoryAdapter) {
        this.historyAdapter = videoHistoryAdapter;
    }
}
