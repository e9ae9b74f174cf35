/*
 * Hides the Facebook guide panel and then records the dismissal through
 * SpUtils.setBrowseFbClicked. The hidden state is kept both on screen and as a stored flag.
 */
package app.listener.main;

import android.view.View;

import com.belraria.videodownloader.fragment.FacebookFragment;
import com.belraria.videodownloader.utils.SpUtils;

public final class FacebookGuideDismissClick implements View.OnClickListener {
    public final FacebookFragment facebookFragment;

    @Override
    public final void onClick(View view) {
        this.facebookFragment.ll_facebook_guider.setVisibility(View.GONE);
        SpUtils.setBrowseFbClicked();
    }

    public FacebookGuideDismissClick(FacebookFragment facebookFragment) {
        this.facebookFragment = facebookFragment;
    }
}
