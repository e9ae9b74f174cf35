/*
 * Logs that the reward dialog was opened from the home icon, then shows the reward-ad dialog from
 * the main activity's context with a null second argument.
 */
package app.ui.listener;

import android.view.View;

import com.belraria.videodownloader.MainActivity;
import com.belraria.videodownloader.utils.FirebaseUtils;
import com.belraria.videodownloader.view.ViewUtils;

public final class RewardAdListener implements View.OnClickListener {
    public final MainActivity activity;
    public RewardAdListener(MainActivity mainActivity){activity=mainActivity;}
    @Override
    public final void onClick(View view) {
        FirebaseUtils.logEvent(activity.mCtx, "REWARD_DLG_DISPLAY_FROM_HOMEICON");
        ViewUtils.showRewardAds(activity.mCtx, null);
    }
}
