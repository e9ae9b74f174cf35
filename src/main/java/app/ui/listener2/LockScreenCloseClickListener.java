/*
 * Turns the lock-screen feature off from its menu. It closes the popup, logs an event, clears the
 * static isServerRunning flag and stops LockScreenService. It then finishes the hosting screen
 * when there is one and records the setting through SpUtils.
 */
package app.ui.listener2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belraria.videodownloader.service.LockScreenService;
import com.belraria.videodownloader.utils.FirebaseUtils;
import com.belraria.videodownloader.utils.SpUtils;
import com.belraria.videodownloader.view.PopupLockScreenMenu;

public final class LockScreenCloseClickListener implements View.OnClickListener {
    public final PopupLockScreenMenu lockScreenMenu;

    public LockScreenCloseClickListener(PopupLockScreenMenu popup) {
        lockScreenMenu = popup;
    }

    @Override
    public final void onClick(View v) {
        lockScreenMenu.dismiss();

        FirebaseUtils.logEvent(lockScreenMenu.mCtx,"LOCKSCREEN_SETTING_CLOSED");

        LockScreenService.isServerRunning = false;
        Intent intent = new Intent(lockScreenMenu.mCtx, LockScreenService.class);
        lockScreenMenu.mCtx.stopService(intent);


        // mCtx may be any Context, so finish is attempted only when it is an Activity; other
        // contexts skip straight to saving the setting.
        Context context = lockScreenMenu.mCtx;
        if(context instanceof Activity) {
            ((Activity) context).finish();
        }

        SpUtils.setKeyDisableChargingLockscreen();

    }
}
