/*
 * Holds the home activity for the home popup's callback interface; its single callback, the
 * add-bookmark click, does nothing.
 */
package com.belraria.videodownloader;

import com.belraria.videodownloader.view.PopupHomeMore;

/**
 * The home popup's callback; PopupHomeMore never calls it.
 */
public class MainActivityHomeMoreCallback implements PopupHomeMore.IPopupHomeMoreCallback {
    public final MainActivity activity;

    public MainActivityHomeMoreCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onAddBookmarkClicked() {
    }
}
