/*
 * Opens the Instagram login web activity from the URL fragment's context, passing true as
 * navThis's flag. The story screen's login button makes the same call.
 */
package app.listener.main;

import android.view.View;

import com.belraria.videodownloader.activity.InsLoginWebActivity;
import com.belraria.videodownloader.fragment.UrlFragment;

public final class InsLoginClick implements View.OnClickListener {
    public final UrlFragment urlFragment;

    @Override
    public final void onClick(View view) {
        InsLoginWebActivity.navThis(urlFragment.mCtx, true);
    }

    public InsLoginClick(UrlFragment urlFragment) {
        this.urlFragment = urlFragment;
    }
}
