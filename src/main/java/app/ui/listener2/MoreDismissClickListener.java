/*
 * Only dismisses the PopupMenuMore. Its behaviour matches MoreCancelClickListener, so either can
 * be bound to a close control.
 */
package app.ui.listener2;

import android.view.View;

import com.belraria.videodownloader.view.PopupMenuMore;

public final class MoreDismissClickListener implements View.OnClickListener {
    public final PopupMenuMore menuMore;

    public MoreDismissClickListener(PopupMenuMore menuMore1) {
        menuMore = menuMore1;
    }

    @Override
    public final void onClick(View v) {
        menuMore.dismiss();
    }
}
