/*
 * Click handler that only dismisses the DialogHowTo given to its constructor; HowToOpenInsClick is
 * the variant that also calls ViewUtils.openIns.
 */
package app.ui.listener2;

import android.view.View;

import com.belraria.videodownloader.view.DialogHowTo;

public final class HowToDismissClick implements View.OnClickListener {
    public final DialogHowTo dialog;

    public HowToDismissClick(DialogHowTo dialogHowTo) {
        this.dialog = dialogHowTo;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
