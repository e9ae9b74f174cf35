/*
 * Closes the stories screen on any click; the clicked view is ignored and the listener holds only
 * the activity reference.
 */
package app.listener.story;

import android.view.View;

import com.belraria.videodownloader.activity.StoriesActivity;

public final class StoriesCloseListener implements View.OnClickListener {
    public final StoriesActivity activity;
    public StoriesCloseListener(StoriesActivity storiesActivity){activity=storiesActivity;}
    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
