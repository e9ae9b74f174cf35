/*
 * Redirects this click to the URL fragment's btn_download via performClick, so it runs the same
 * listener that button has.
 */
package app.listener.main;

import android.view.View;

import com.belraria.videodownloader.fragment.UrlFragment;

public final class UrlDownloadClick implements View.OnClickListener {
    public final UrlFragment urlFragment;

    @Override
    public final void onClick(View view) {
        this.urlFragment.btn_download.performClick();
    }

    public UrlDownloadClick(UrlFragment urlFragment) {
        this.urlFragment = urlFragment;
    }
}
