/*
 * Shows one local file from its path: a video waiting behind a play overlay, or an image decoded
 * from the file. newInstance puts the path in the fragment's arguments, and onCreateView picks the
 * branch with MediaStoreUtils.isVideoFile. onPause pauses any playback and brings the overlay
 * back.
 */
package com.belraria.videodownloader.activity.fragmentmedia;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.*;
import android.widget.*;

import app.listener.media.VideoPlayClick;

import com.belraria.videodownloader.R;
import com.belraria.videodownloader.base.BaseFragment;
import com.belraria.videodownloader.utils.MediaStoreUtils;

/**
 * One file of a preview: a video under a play overlay, or an image.
 */
public class MediaVideoFragment1 extends BaseFragment {
    public TextView img_play;
    public VideoView videoView;
    public ImageView img_image;

    public static MediaVideoFragment1 newInstance(String path) {
        MediaVideoFragment1 fragment = new MediaVideoFragment1();
        Bundle args = new Bundle();
        // The path is kept in arguments so that a recreated fragment still finds it;
        // requireArguments in onCreateView throws if the fragment was made without them.
        args.putString("path", path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_media_video, container, false);
        String path = requireArguments().getString("path");
        img_play = view.findViewById(R.id.img_play);
        videoView = view.findViewById(R.id.videoView);
        img_image = view.findViewById(R.id.img_image);
        if (MediaStoreUtils.isVideoFile(path)) {
            // The video is prepared but not started. VideoPlayClick on the overlay starts it, and
            // the completion listener shows the overlay again when playback ends.
            videoView.setVideoPath(path);
            videoView.setOnCompletionListener(mp -> img_play.setVisibility(View.VISIBLE));
            img_play.setOnClickListener(new VideoPlayClick(this));
        } else {
            videoView.setVisibility(View.GONE);
            img_play.setVisibility(View.GONE);
            img_image.setVisibility(View.VISIBLE);
            // The file is decoded on the main thread; a file that can't be decoded gives null and
            // an empty image.
            img_image.setImageBitmap(BitmapFactory.decodeFile(path));
        }
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView.isPlaying()) {
            videoView.pause();
            img_play.setVisibility(View.VISIBLE);
        }
    }
}
