/*
 * Moves the how-to pager forward or leaves the guide, depending on the current page and whether
 * this is the first launch.
 */
package app.listener.story;

import android.content.Intent;
import android.view.View;

import com.belraria.videodownloader.MainActivity;
import com.belraria.videodownloader.activity.HowToUsedActivity;
import com.belraria.videodownloader.utils.PackageConfigUtils;
import com.belraria.videodownloader.utils.SpUtils;
import com.belraria.videodownloader.view.DialogVipPurchase;

public final class HowToUsedNextListener implements View.OnClickListener {
    public final HowToUsedActivity activity;
    public HowToUsedNextListener(HowToUsedActivity howToUsedActivity){activity=howToUsedActivity;}
    @Override
    public final void onClick(View view) {
        int i;
        int currentItem = activity.vp_pager.getCurrentItem();
        // Only page 0 moves forward, with smooth scrolling, to page 1; any later page is treated
        // as the last one.
        if (currentItem == 0) {
            i = currentItem + 1;
        } else if (SpUtils.isFirstLuanch(activity.mCtx)) {
            if (PackageConfigUtils.isPackage3()) {
                new DialogVipPurchase(activity.mCtx).showDialogView();
                return;
            } else {
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
                return;
            }
        } else {
            activity.finish();
            return;
        }
        activity.vp_pager.setCurrentItem(i, true);
    }
}
