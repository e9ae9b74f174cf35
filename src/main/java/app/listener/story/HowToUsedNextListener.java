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
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i;
        HowToUsedActivity howToUsedActivity = this.activity;
        int currentItem = howToUsedActivity.vp_pager.getCurrentItem();
        if (currentItem == 0) {
            i = currentItem + 1;
        } else if (SpUtils.isFirstLuanch(howToUsedActivity.mCtx)) {
            if (PackageConfigUtils.isPackage3()) {
                new DialogVipPurchase(howToUsedActivity.mCtx).showDialogView();
                return;
            } else {
                howToUsedActivity.startActivity(new Intent(howToUsedActivity, MainActivity.class));
                howToUsedActivity.finish();
                return;
            }
        } else {
            howToUsedActivity.finish();
            return;
        }
        howToUsedActivity.vp_pager.setCurrentItem(i, true);
    }
}
