/*
 * Static helpers that open the app's dialogs, start other apps or the market, and show toasts.
 * Dialog helpers create a new instance on each call, so repeated calls can stack dialogs.
 */
package com.belraria.videodownloader.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.belraria.videodownloader.R;
import com.belraria.videodownloader.utils.GlobalSetting;
import com.belraria.videodownloader.utils.StringUtils;
import com.belraria.videodownloader.utils.Utility;

/**
 * Opens the app's dialogs and the other apps it hands on to.
 */
public class ViewUtils {

    /**
     * A null positive listener means the OK button just closes the alert.
     */
    public static void showDisclaimer(Context ctx) {
        new AlertDialog.Builder(ctx).setTitle(R.string.disclaimer).setMessage(R.string.disclaimer_content)
                .setPositiveButton(R.string.ok_1, null).show();
    }

    public static void openFacebook(Context ctx) {
        // The message is passed as a resource name and resolved by StringUtils.getRsString.
        openApp(ctx, "com.facebook.katana", "no_install_fb");
    }

    public static void openIns(Context ctx) {
        openApp(ctx, "com.instagram.android", "no_install_ins");
    }

    // starts the installed app, or says that it is not there
    private static void openApp(Context ctx, String pkg, String notInstalledMsg) {
        // Resolved before the install check; a missing package gives no launch intent.
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(pkg);
        // Both the install check and a non-null intent are needed; either failing shows the toast.
        if (Utility.isInstallSomeApp(ctx, pkg) && intent != null) {
            ctx.startActivity(intent);
        } else {
            Utility.toastMakeError(ctx, StringUtils.getRsString(ctx, notInstalledMsg));
        }
    }

    public static void showHowTo(Context ctx) {
        new DialogHowTo(ctx).showDialogView();
    }

    public static void showHowDownload(FragmentManager fm, boolean isFirst) {
        // The flag goes into the fragment's arguments under "is_first", so it survives recreation
        // of the fragment.
        DialogHowDownload dlg = new DialogHowDownload();
        Bundle args = new Bundle();
        args.putBoolean("is_first", isFirst);
        dlg.setArguments(args);
        // Tagged "how_download" in the fragment manager.
        dlg.show(fm, "how_download");
    }

    public static void showPopupInsLogin(Context ctx, View parent, boolean isFromDownload, DialogLoginIns.ILoginInsCallback callback) {
        // A popup, anchored to parent, unlike the other dialogs.
        new DialogLoginIns(ctx, isFromDownload, callback).showDialogView(parent);
    }

    /**
     * With no callback, the reward makes the user free-VIP and shows the tips.
     */
    public static void showRewardAds(Context ctx, DialogRewardAds.IOnRewardClickCallback callback) {
        // Without a caller callback, the default grants free VIP and shows DialogRewardTips.
        if (callback == null) {
            callback = () -> {
                // Set only when the callback runs, that is, after the reward.
                GlobalSetting.isFreeVip = true;
                new DialogRewardTips(ctx).showDialogView();
            };
        }
        new DialogRewardAds(ctx, callback).showDialogView();
    }

    public static void showVip(Context ctx) {
        new DialogVipPurchase(ctx).showDialogView();
    }

    public static void openMarket(Context ctx, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets callers pass a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // No exception is caught here; if no app handles the URL, the exception reaches the
        // caller.
        ctx.startActivity(intent);
    }

    public static void showCopiedToClipboard(Context ctx) {
        // Shows the success toast.
        Utility.toastMakeSuccess(ctx, ctx.getResources().getString(R.string.copied_to_clipboard));
    }
}
