/*
 * Starts downloading the story shown in the stories player by broadcasting a start-download intent
 * with the fragment's history model. It then switches the download control into its in-progress
 * look.
 */
package app.listener.story;

import android.content.Intent;
import android.view.View;

import com.belraria.videodownloader.activity.StoriesActivity;
import com.belraria.videodownloader.utils.FirebaseUtils;
import com.belraria.videodownloader.vo.ConstValue;

public final class StoryDownloadClick implements View.OnClickListener {
    public final StoriesActivity.StoriesPlayFragment storiesFragment;

    @Override
    public final void onClick(View view) {
        // The analytics event depends on the mode. Login-free viewing logs
        // POST_NOLOGIN_WEB_DOWNLOAD, and logged-in viewing logs STORY_DOWNLOAD_START.
        boolean isFreeLogin = storiesFragment.mIsFreeLogin;
        if (isFreeLogin) {
            FirebaseUtils.logEvent(storiesFragment.mCtx, "POST_NOLOGIN_WEB_DOWNLOAD");
        } else {
            FirebaseUtils.logEvent(storiesFragment.mCtx, "STORY_DOWNLOAD_START");
        }
        // The request goes out as a broadcast with ACTION_START_DOWNLOAD_INS and the model under
        // EXTRA_VIDEO_INFO. This listener only sends the request.
        Intent startDownloadIntent = new Intent();
        startDownloadIntent.setAction(ConstValue.ACTION_START_DOWNLOAD_INS);
        startDownloadIntent.putExtra(ConstValue.EXTRA_VIDEO_INFO, storiesFragment.mVideoHistoryModel);
        storiesFragment.mCtx.sendBroadcast(startDownloadIntent);
        // The progress display starts at 0.0%, and ll_download is disabled so that repeated taps
        // cannot send a second broadcast.
        storiesFragment.img_download.setVisibility(View.GONE);
        storiesFragment.tv_progress.setText("0.0%");
        storiesFragment.ll_download.setEnabled(false);
    }

    public StoryDownloadClick(StoriesActivity.StoriesPlayFragment storiesFragment) {
        this.storiesFragment = storiesFragment;
    }
}
