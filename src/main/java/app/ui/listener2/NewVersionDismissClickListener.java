/*
 * Closes the new-version dialog without opening the store. NewVersionUpdateClickListener handles
 * the update path.
 */
package app.ui.listener2;

import android.view.View;

import com.belraria.videodownloader.view.DialogNewVersion;

public final class NewVersionDismissClickListener implements View.OnClickListener {
    public final DialogNewVersion newVersionDialog;

    public NewVersionDismissClickListener(DialogNewVersion dialog) {
        newVersionDialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        newVersionDialog.dismiss();
    }
}
