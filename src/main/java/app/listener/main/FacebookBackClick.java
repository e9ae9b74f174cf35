/*
 * Steps the Facebook fragment's embedded web view one entry back in its history, using
 * goBackOrForward with a step of -1.
 */
package app.listener.main;

import android.view.View;

import com.belraria.videodownloader.fragment.FacebookFragment;

public final class FacebookBackClick implements View.OnClickListener {
    public final FacebookFragment facebookFragment;

    @Override
    public final void onClick(View view) {
        this.facebookFragment.web.goBackOrForward(-1);
    }

    public FacebookBackClick(FacebookFragment facebookFragment) {
        this.facebookFragment = facebookFragment;
    }
}
