/*
 * A click listener that ignores every click. It holds no state, so the single static instance can
 * be reused anywhere.
 */
package app.ui.listener2;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener instance = new EmptyClickListener();

    @Override
    public final void onClick(View v) {
    }
}
