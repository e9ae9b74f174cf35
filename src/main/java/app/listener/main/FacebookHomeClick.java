/*
 * Returns the embedded web view to the Facebook start page by loading URL_FACEBOOK, whatever page
 * or history it currently has.
 */
package app.listener.main;

import android.view.View;

import com.belraria.videodownloader.fragment.FacebookFragment;

public final class FacebookHomeClick implements View.OnClickListener {
    public final FacebookFragment facebookFragment;

    @Override
    public final void onClick(View view) {
        this.facebookFragment.web.loadUrl(FacebookFragment.URL_FACEBOOK);
    }

    public FacebookHomeClick(FacebookFragment facebookFragment) {
        this.facebookFragment = facebookFragment;
    }
}
