/*
 * Routes the paste button to the URL fragment's btn_past_onClicked handler, passing true as its
 * flag. All paste logic lives in the fragment.
 */
package app.listener.main;

import android.view.View;

import com.belraria.videodownloader.fragment.UrlFragment;

public final class PasteClick implements View.OnClickListener {
    public final UrlFragment urlFragment;

    @Override
    public final void onClick(View view) {
        this.urlFragment.btn_past_onClicked(true);
    }

    public PasteClick(UrlFragment urlFragment) {
        this.urlFragment = urlFragment;
    }
}
