/*
 * Logs the settings click on the lock screen and opens a new popup menu anchored to its settings
 * icon.
 */
package app.listener.story;

import android.view.View;

import com.belraria.videodownloader.activity.LockScreenActivity;
import com.belraria.videodownloader.utils.FirebaseUtils;
import com.belraria.videodownloader.utils.Utility;
import com.belraria.videodownloader.view.PopupLockScreenMenu;

public final class LockScreenMenuListener implements View.OnClickListener {
    public final LockScreenActivity activity;
    public LockScreenMenuListener(LockScreenActivity lockScreenActivity){activity=lockScreenActivity;}
    @Override
    public final void onClick(View view) {
        FirebaseUtils.logEvent(activity.mCtx, "LOCKSCREEN_SETTING_CLICK");
        PopupLockScreenMenu popupLockScreenMenu = new PopupLockScreenMenu(activity.mCtx);
        // Passes an x offset of 0 and a y offset of minus 12dp, converted to pixels by
        // Utility.dip2px.
        popupLockScreenMenu.setShowAsDropdown(activity.img_set, 0, -Utility.dip2px(activity.mCtx, 12.0f));
        popupLockScreenMenu.showDialogView(activity.img_set);
    }
}
