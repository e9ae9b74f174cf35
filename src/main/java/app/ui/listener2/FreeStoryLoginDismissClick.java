/*
 * Closes a DialogLoginWithFreeStory and then shows an interstitial ad through the shared
 * GoogleAdsUtils instance, but only when one is reported as loaded.
 */
package app.ui.listener2;

import android.view.View;

import com.belraria.videodownloader.utils.GoogleAdsUtils;
import com.belraria.videodownloader.view.DialogLoginWithFreeStory;

public final class FreeStoryLoginDismissClick implements View.OnClickListener {
    public final DialogLoginWithFreeStory dialog;

    public FreeStoryLoginDismissClick(DialogLoginWithFreeStory dialogLoginWithFreeStory) {
        this.dialog = dialogLoginWithFreeStory;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        // The loaded check guards showAds(), so a click with no ad ready only closes the dialog.
        if (GoogleAdsUtils.getInstance().isInterstitialAdLoaded()) {
            GoogleAdsUtils.getInstance().showAds();
        }
    }
}
