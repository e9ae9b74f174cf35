/*
 * Closes a DialogLoginInsTip and may follow this with an interstitial ad.
 */
package app.ui.listener2;

import android.view.View;

import com.belraria.videodownloader.utils.FirebaseUtils;
import com.belraria.videodownloader.utils.GlobalSetting;
import com.belraria.videodownloader.utils.GoogleAdsUtils;
import com.belraria.videodownloader.view.DialogLoginInsTip;

public final class LoginTipDismissAdClick implements View.OnClickListener {
    public final DialogLoginInsTip dialog;

    public LoginTipDismissAdClick(DialogLoginInsTip dialogLoginInsTip) {
        this.dialog = dialogLoginInsTip;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // Both conditions must hold. A VIP user (GlobalSetting.isVip true) never sees the ad, and
        // a non-VIP user sees it only when one is loaded. The ADS_FULLSCREEN_DISPLAY_CLOSELOGINDLG
        // event is logged only in that case.
        if (!GlobalSetting.isVip && GoogleAdsUtils.getInstance().isInterstitialAdLoaded()) {
            FirebaseUtils.logEvent(dialog.mCtx, "ADS_FULLSCREEN_DISPLAY_CLOSELOGINDLG");
            GoogleAdsUtils.getInstance().showAds();
        }
    }
}
