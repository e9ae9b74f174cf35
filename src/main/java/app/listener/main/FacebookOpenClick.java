/*
 * Hands off to ViewUtils.openFacebook with the Facebook fragment's context, leaving the choice of
 * how Facebook is opened to that helper. The clicked view is not used.
 */
package app.listener.main;

import android.view.View;

import com.belraria.videodownloader.fragment.FacebookFragment;
import com.belraria.videodownloader.view.ViewUtils;

public final class FacebookOpenClick implements View.OnClickListener {
    public final FacebookFragment facebookFragment;

    @Override
    public final void onClick(View view) {
        ViewUtils.openFacebook(this.facebookFragment.mCtx);
    }

    public FacebookOpenClick(FacebookFragment facebookFragment) {
        this.facebookFragment = facebookFragment;
    }
}
