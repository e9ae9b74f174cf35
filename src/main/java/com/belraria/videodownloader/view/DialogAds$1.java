package com.belraria.videodownloader.view;

import android.content.Intent;

import com.belraria.videodownloader.vo.ConstValue;
import com.belraria.videodownloader.vo.VideoHistoryModel;

/**
 * DialogAds' delete callback: the history list reloads.
 */
public class DialogAds$1 implements PopupMenuMore.IMenuOperatorCallback {
    public final DialogAds dialog;

    public DialogAds$1(DialogAds dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDelete(VideoHistoryModel videoHistory) {
        dialog.mCtx.sendBroadcast(new Intent(ConstValue.ACTION_REFRESH_HISTORY_LIST));
    }

    @Override
    public void onMovePrivate(VideoHistoryModel videoHistory) {
    }
}
