/*
 * Opens the HowToUsedActivity help screen using the URL fragment's context. Unlike the
 * settings-screen variant, no package check is made here.
 */
package app.listener.main;

import android.view.View;

import com.belraria.videodownloader.activity.HowToUsedActivity;
import com.belraria.videodownloader.fragment.UrlFragment;

public final class HowToUseClick implements View.OnClickListener {
    public final UrlFragment urlFragment;

    @Override
    public final void onClick(View view) {
        HowToUsedActivity.navThis(this.urlFragment.mCtx);
    }

    public HowToUseClick(UrlFragment urlFragment) {
        this.urlFragment = urlFragment;
    }
}
