/*
 * Pages through the files of one downloaded item, one fragment per path stored in the item. The
 * back, share and open-in-app buttons get this activity through their listener classes, which can
 * read mVideoHistoryModel.
 */
package com.belraria.videodownloader.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.*;
import androidx.viewpager.widget.ViewPager;

import app.listener.story.*;

import com.belraria.videodownloader.R;
import com.belraria.videodownloader.activity.fragmentmedia.MediaVideoFragment1;
import com.belraria.videodownloader.utils.Utility;
import com.belraria.videodownloader.vo.ConstValue;
import com.belraria.videodownloader.vo.VideoHistoryModel;

/**
 * Pages through the files of one downloaded item.
 */
public class MultiplyPreviewActivity extends FragmentActivity {
    public Context mCtx;
    public VideoHistoryModel mVideoHistoryModel;
    public ViewPager vp_media;

    /**
     * The item goes in the intent as a serializable extra; a context that is not an Activity needs
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static void navThis(Context ctx, VideoHistoryModel model) {
        Intent intent = new Intent(ctx, MultiplyPreviewActivity.class).putExtra(ConstValue.EXTRA_VIDEO_HISTORY, model);
        if (!(ctx instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCtx = this;
        setContentView(R.layout.activity_multiply_preview);
        // onCreate needs this extra: the next lines read local_file_path from it.
        mVideoHistoryModel = (VideoHistoryModel) getIntent().getSerializableExtra(ConstValue.EXTRA_VIDEO_HISTORY);
        findViewById(R.id.btn_back).setOnClickListener(new FinishActivityListener(this));
        findViewById(R.id.btn_share).setOnClickListener(new ShareVideoListener(this));
        findViewById(R.id.btn_view_ins).setOnClickListener(new ViewInstagramListener(this));
        vp_media = findViewById(R.id.vp_media);
        // local_file_path holds paths joined by commas, one page each. Example: "a.mp4,b.jpg"
        // gives 2 pages; an empty string splits into one empty entry, so there is still 1 page.
        String[] paths = Utility.getSafeString(mVideoHistoryModel.local_file_path).split(",");
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen is resumed; the pages
        // next to it stop at started, so playback can follow the visible page.
        vp_media.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return MediaVideoFragment1.newInstance(paths[position]);
            }

            @Override
            public int getCount() {
                return paths.length;
            }
        });
    }
}
