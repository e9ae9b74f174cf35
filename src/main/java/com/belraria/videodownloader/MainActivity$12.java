package com.belraria.videodownloader;

import com.belraria.videodownloader.view.PopupHomeMore;

/**
 * The home popup's callback; PopupHomeMore never calls it.
 */
public class MainActivity$12 implements PopupHomeMore.IPopupHomeMoreCallback {
    public final MainActivity activity;

    public MainActivity$12(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onAddBookmarkClicked() {
    }
}
