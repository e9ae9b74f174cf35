/*
 * Forwards each click to the stored TextView via performClick(), which runs that view's own click
 * handling.
 */
package app.ui.listener2;

import android.view.View;
import android.widget.TextView;

public final class TextPerformClick implements View.OnClickListener {
    public final TextView textView;

    public TextPerformClick(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        this.textView.performClick();
    }
}
