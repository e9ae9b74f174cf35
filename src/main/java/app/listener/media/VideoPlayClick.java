/*
 * Starts playback in the media fragment's video view. The play overlay image is hidden with GONE,
 * so it no longer takes space or receives taps.
 */
package app.listener.media;

import android.view.View;

import com.belraria.videodownloader.activity.fragmentmedia.MediaVideoFragment1;

public final class VideoPlayClick implements View.OnClickListener {
    public final MediaVideoFragment1 videoFragment;

    @Override
    public final void onClick(View view) {
        videoFragment.img_play.setVisibility(View.GONE);
        videoFragment.videoView.start();
    }

    public VideoPlayClick(MediaVideoFragment1 videoFragment) {
        this.videoFragment = videoFragment;
    }
}
