/*
 * Takes a stories link typed on the login-free story screen and normalizes it. It extracts the
 * user name and story id from the link's path, then loads the matching page of an external story
 * viewer in the activity's web view behind a progress dialog.
 */
package app.listener.story;

import android.net.Uri;
import android.view.View;

import com.belraria.videodownloader.activity.StoryFreeLoginActivity;
import com.belraria.videodownloader.utils.Utility;

import java.util.List;

public final class StoryUrlSubmitClick implements View.OnClickListener {
    public final StoryFreeLoginActivity storyActivity;

    @Override
    public final void onClick(View view) {
        // Links without www are rewritten to the www host, so a single prefix check covers both
        // forms.
        String url = storyActivity.et_url.getText().toString().replace("https://instagram.com", "https://www.instagram.com");
        // Only links under the stories path pass. Anything else just shows a toast and changes no
        // state.
        if (!url.startsWith("https://www.instagram.com/stories")) {
            Utility.toastMakeError(storyActivity.mCtx, "no stories url");
        } else {
            storyActivity.mszOriginUrl = url;
            Utility.hiddenInput(storyActivity.mCtx, storyActivity.et_url);
            // For a path like /stories/somename/123, segment 0 is "stories", segment 1 is the user
            // name and segment 2 is the story id.
            List<String> pathSegments = Uri.parse(url).getPathSegments();
            String userName = "";
            // With no user segment, userName stays empty and the bare page root is loaded.
            if (pathSegments.size() > 1) {
                userName = pathSegments.get(1);
                storyActivity.setStatusTitle(userName);
            }
            // mszStoryId is set only when a third segment exists, so a link without one leaves any
            // earlier id in place.
            if (pathSegments.size() > 2) {
                storyActivity.mszStoryId = pathSegments.get(2);
            }
            // The web view stays hidden while the page loads and the progress dialog is shown.
            storyActivity.webview.setVisibility(View.INVISIBLE);
            storyActivity.webview.loadUrl("https://insta-stories.online/" + userName);
            storyActivity.mProgressDlg.showDialog();
        }
    }

    public StoryUrlSubmitClick(StoryFreeLoginActivity storyActivity) {
        this.storyActivity = storyActivity;
    }
}
