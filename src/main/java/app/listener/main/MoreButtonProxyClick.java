/*
 * Redirects a click to the same row's img_more button via performClick. This view thus triggers
 * exactly the listener registered on img_more and has no logic of its own.
 */
package app.listener.main;

import android.view.View;

import com.belraria.videodownloader.fragment.DownloadFragment;

public final class MoreButtonProxyClick implements View.OnClickListener {
    public final DownloadFragment.VideoHistoryAdapter.ViewHolder viewHolder;

    @Override
    public final void onClick(View view) {
        this.viewHolder.img_more.performClick();
    }

    public MoreButtonProxyClick(DownloadFragment.VideoHistoryAdapter.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }
}
