/*
 * Dismisses the new-version dialog and opens this app's Google Play listing.
 */
package app.ui.listener2;

import android.view.View;

import com.belraria.videodownloader.MyApplication;
import com.belraria.videodownloader.view.DialogNewVersion;
import com.belraria.videodownloader.view.ViewUtils;

public final class NewVersionUpdateClickListener implements View.OnClickListener {
    public final DialogNewVersion newVersionDialog;

    public NewVersionUpdateClickListener(DialogNewVersion dialog) {
        newVersionDialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        newVersionDialog.dismiss();

        // The listing address is the fixed details prefix followed by the package name, for
        // example the prefix plus com.example.app.
        ViewUtils.openMarket(newVersionDialog.mCtx, "https://play.google.com/store/apps/details?id="
                + MyApplication.getContext().getPackageName());
    }
}
