/*
 * Advances the Facebook fragment's embedded web view one entry forward in its browsing history
 * when the forward button is clicked.
 */
package app.listener.main;

import android.view.View;

import com.belraria.videodownloader.fragment.FacebookFragment;

public final class FacebookForwardClick implements View.OnClickListener {
    public final FacebookFragment facebookFragment;

    @Override
    public final void onClick(View view) {
        this.facebookFragment.web.goForward();
    }

    public FacebookForwardClick(FacebookFragment facebookFragment) {
        this.facebookFragment = facebookFragment;
    }
}
