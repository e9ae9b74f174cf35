/*
 * Menu callback used by the download dialog: a delete sends the ACTION_REFRESH_HISTORY_LIST
 * broadcast through the dialog's context, and moving an item to private does nothing here.
 */
package com.belraria.videodownloader.view;

import android.content.Intent;

import com.belraria.videodownloader.vo.ConstValue;
import com.belraria.videodownloader.vo.VideoHistoryModel;

/**
 * DialogAds' delete callback: the history list reloads.
 */
public class DialogAdsMenuCallback implements PopupMenuMore.IMenuOperatorCallback {
    public final DialogAds dialog;

    public DialogAdsMenuCallback(DialogAds dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDelete(VideoHistoryModel videoHistory) {
        // The broadcast carries no extras; the deleted item itself is not sent.
        dialog.mCtx.sendBroadcast(new Intent(ConstValue.ACTION_REFRESH_HISTORY_LIST));
    }

    @Override
    public void onMovePrivate(VideoHistoryModel videoHistory) {
    }
}
