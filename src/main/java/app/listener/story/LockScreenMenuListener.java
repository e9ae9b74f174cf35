package app.listener.story;

import android.view.View;

import com.belraria.videodownloader.activity.LockScreenActivity;
import com.belraria.videodownloader.utils.FirebaseUtils;
import com.belraria.videodownloader.utils.Utility;
import com.belraria.videodownloader.view.PopupLockScreenMenu;

public final class LockScreenMenuListener implements View.OnClickListener {
    public final LockScreenActivity activity;
    public LockScreenMenuListener(LockScreenActivity lockScreenActivity){activity=lockScreenActivity;}
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LockScreenActivity lockScreenActivity = this.activity;
        FirebaseUtils.logEvent(lockScreenActivity.mCtx, "LOCKSCREEN_SETTING_CLICK");
        PopupLockScreenMenu popupLockScreenMenu = new PopupLockScreenMenu(lockScreenActivity.mCtx);
        popupLockScreenMenu.setShowAsDropdown(lockScreenActivity.img_set, 0, -Utility.dip2px(lockScreenActivity.mCtx, 12.0f));
        popupLockScreenMenu.showDialogView(lockScreenActivity.img_set);
    }
}
