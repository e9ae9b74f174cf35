/*
 * Click handler whose only action is to call dismiss() on the DialogHowDownload it was constructed
 * with; nothing is logged or opened.
 */
package app.ui.listener2;

import android.view.View;

import com.belraria.videodownloader.view.DialogHowDownload;

public final class HowDownloadDismissClick implements View.OnClickListener {
    public final DialogHowDownload dialog;

    public HowDownloadDismissClick(DialogHowDownload dialogHowDownload) {
        this.dialog = dialogHowDownload;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
