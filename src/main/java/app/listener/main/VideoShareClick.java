/*
 * Logs a LIST_MORE_SHARE analytics event, then runs PopupMenuMore.share for the history entry
 * stored as the clicked view's tag. The menu is built with a null callback only to reach that
 * action.
 */
package app.listener.main;

import android.view.View;

import com.belraria.videodownloader.fragment.DownloadFragment;
import com.belraria.videodownloader.utils.FirebaseUtils;
import com.belraria.videodownloader.view.PopupMenuMore;
import com.belraria.videodownloader.vo.VideoHistoryModel;

public final class VideoShareClick implements View.OnClickListener {
    public final DownloadFragment.VideoHistoryAdapter historyAdapter;

    @Override
    public final void onClick(View view) {
        FirebaseUtils.logEvent(historyAdapter.mCtx, "LIST_MORE_SHARE");
        VideoHistoryModel videoHistoryModel = (VideoHistoryModel) view.getTag();
        new PopupMenuMore(historyAdapter.mCtx, videoHistoryModel, null).share();
    }

    public VideoShareClick(DownloadFragment.VideoHistoryAdapter videoHistoryAdapter) {
        this.historyAdapter = videoHistoryAdapter;
    }
}
