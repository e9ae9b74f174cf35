/*
 * Reloads the page currently shown in the Facebook fragment's embedded web view when the reload
 * button is clicked.
 */
package app.listener.main;

import android.view.View;

import com.belraria.videodownloader.fragment.FacebookFragment;

public final class FacebookReloadClick implements View.OnClickListener {
    public final FacebookFragment facebookFragment;

    @Override
    public final void onClick(View view) {
        this.facebookFragment.web.reload();
    }

    public FacebookReloadClick(FacebookFragment facebookFragment) {
        this.facebookFragment = facebookFragment;
    }
}
