/*
 * Validates the story link typed on the story screen. When it is a stories URL, the login-free
 * story screen opens for it; otherwise an error toast is shown.
 */
package app.listener.main;

import android.view.View;

import com.belraria.videodownloader.R;
import com.belraria.videodownloader.activity.StoryFreeLoginActivity;
import com.belraria.videodownloader.fragment.StoryFragment;
import com.belraria.videodownloader.utils.Utility;

public final class StoryFetchClick implements View.OnClickListener {
    public final StoryFragment storyFragment;

    @Override
    public final void onClick(View view) {
        // The keyboard is hidden before the check, so it closes whether or not the URL is
        // accepted.
        Utility.hiddenInput(storyFragment.mCtx, storyFragment.et_url);
        String url = storyFragment.et_url.getText().toString();
        // The raw, untrimmed text is what gets validated and passed on.
        if (Utility.isStoriesUrl(url)) {
            StoryFreeLoginActivity.navThis(storyFragment.mCtx, url);
        } else {
            Utility.toastMakeError(storyFragment.mCtx, storyFragment.getResources().getString(R.string.no_story_url));
        }
    }

    public StoryFetchClick(StoryFragment storyFragment) {
        this.storyFragment = storyFragment;
    }
}
