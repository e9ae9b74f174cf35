/*
 * Builds a new home-screen more-options popup on each click and shows it under the settings icon,
 * with a callback bound to the activity.
 */
package app.ui.listener;

import android.view.View;

import com.belraria.videodownloader.MainActivity;
import com.belraria.videodownloader.MainActivityHomeMoreCallback;
import com.belraria.videodownloader.view.PopupHomeMore;

public final class HomeMoreListener implements View.OnClickListener {
    public final MainActivity activity;
    public HomeMoreListener(MainActivity mainActivity){activity=mainActivity;}
    @Override
    public final void onClick(View view) {
        // Replaces any earlier popup held in mPopupHomeMore with this new one, so the field always
        // refers to the latest popup.
        activity.mPopupHomeMore = new PopupHomeMore(activity.mCtx);
        activity.mPopupHomeMore.showDialogView(activity.img_set, new MainActivityHomeMoreCallback(activity));
    }
}
