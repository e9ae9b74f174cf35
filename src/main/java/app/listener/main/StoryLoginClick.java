/*
 * Records a STORY_PAGE_LOGIN analytics event, then opens the Instagram login web screen from the
 * story fragment. It passes the same true flag as the URL fragment's login button.
 */
package app.listener.main;

import android.view.View;

import com.belraria.videodownloader.activity.InsLoginWebActivity;
import com.belraria.videodownloader.fragment.StoryFragment;
import com.belraria.videodownloader.utils.FirebaseUtils;

public final class StoryLoginClick implements View.OnClickListener {
    public final StoryFragment storyFragment;

    @Override
    public final void onClick(View view) {
        FirebaseUtils.logEvent(storyFragment.mCtx, "STORY_PAGE_LOGIN");
        InsLoginWebActivity.navThis(storyFragment.mCtx, true);
    }

    public StoryLoginClick(StoryFragment storyFragment) {
        this.storyFragment = storyFragment;
    }
}
