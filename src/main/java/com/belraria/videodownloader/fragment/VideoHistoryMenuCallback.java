/*
 * Keeps the history adapter's list in step with its more-menu: a deleted or moved item is removed
 * and the list redrawn. A delete also drops the item's row from the link tab's latest list, when
 * the adapter's DownloadFragment holds a UrlFragment.
 */
package com.belraria.videodownloader.fragment;

import com.belraria.videodownloader.view.PopupMenuMore;
import com.belraria.videodownloader.vo.VideoHistoryModel;

/**
 * The history list's more-menu callback: a deleted or moved item leaves the list.
 */
public class VideoHistoryMenuCallback implements PopupMenuMore.IMenuOperatorCallback {
    public final DownloadFragment.VideoHistoryAdapter adapter;

    public VideoHistoryMenuCallback(DownloadFragment.VideoHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    public void onDelete(VideoHistoryModel videoHistory) {
        // Delete reuses the move path for the adapter side, then also updates the link tab.
        onMovePrivate(videoHistory);
        DownloadFragment fragment = adapter.mDownloadFragment;
        if (fragment != null && fragment.mUrlFragment != null) fragment.mUrlFragment.removeLastestItemView(videoHistory);
    }

    public void onMovePrivate(VideoHistoryModel videoHistory) {
        // Removes the first entry equal to the given model, and the whole list is redrawn.
        adapter.mArrayDatas.remove(videoHistory);
        adapter.notifyDataSetChanged();
    }
}
