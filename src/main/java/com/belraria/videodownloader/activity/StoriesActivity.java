/*
 * Pages through a list of stories in a ViewPager, starting at a given index. navThis packs the
 * list and index into the intent, and onCreate reads them back and builds one StoriesPlayFragment
 * per item, with the story in its arguments. Each page either plays an MP4 from its URL or fetches
 * and shows an image. It also listens for download-progress broadcasts whose history id matches
 * its story and updates its percentage text.
 */
package com.belraria.videodownloader.activity;

import android.content.*;
import android.graphics.*;
import android.net.Uri;
import android.os.Bundle;
import android.view.*;
import android.widget.*;
import androidx.fragment.app.*;
import androidx.viewpager.widget.ViewPager;
import app.listener.story.StoriesCloseListener;
import app.listener.story.StoryDownloadClick;
import com.belraria.videodownloader.R;
import com.belraria.videodownloader.base.BaseFragment;
import com.belraria.videodownloader.utils.SpUtils;
import com.belraria.videodownloader.utils.Utility;
import com.belraria.videodownloader.vo.ConstValue;
import com.belraria.videodownloader.vo.VideoHistoryModel;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Pages through stories, a StoriesPlayFragment each.
 */
public class StoriesActivity extends FragmentActivity {
    public Context mCtx;

    public static void navThis(Context ctx, ArrayList<VideoHistoryModel> list, int position) {
        // Request code 0 means a plain start, and WebActivity.start adds the new-task flag when
        // ctx is not an activity. The list travels as a Serializable extra.
        WebActivity.start(ctx, new Intent(ctx, StoriesActivity.class).putExtra("stories", list).putExtra("position", position), 0);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCtx = this;
        setContentView(R.layout.activity_stories);
        findViewById(R.id.btn_close).setOnClickListener(new StoriesCloseListener(this));
        ArrayList<VideoHistoryModel> list = (ArrayList<VideoHistoryModel>) getIntent().getSerializableExtra("stories");
        ViewPager vp = findViewById(R.id.vp_stories);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen is resumed;
        // neighbouring pages kept alive stay merely started.
        vp.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int i) {
                // A fresh fragment per page; the story goes in its arguments so that a recreated
                // fragment can read it back in onCreate.
                Fragment f = new StoriesPlayFragment();
                Bundle args = new Bundle();
                args.putSerializable("story", list.get(i));
                f.setArguments(args);
                return f;
            }

            @Override
            public int getCount() {
                return list.size();
            }
        });
        // Without a position extra the pager opens at the first story.
        vp.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    /**
     * One story (video or image) with its download button and progress.
     */
    public static class StoriesPlayFragment extends BaseFragment {
        public boolean mIsFreeLogin;
        public VideoHistoryModel mVideoHistoryModel;
        public ImageView img_download;
        public TextView tv_progress;
        public LinearLayout ll_download;

        /**
         * The receiver is registered in onCreate, so it can fire before onCreateView sets
         * tv_progress; hence the null check. Only broadcasts carrying this story's history id
         * change the text, and the US locale keeps a decimal point, so 12.34 shows as 12.3%.
         */
        public BroadcastReceiver mProgressReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (tv_progress != null && mVideoHistoryModel.history_id.equals(intent.getStringExtra(ConstValue.EXTRA_HISTORY_ID)))
                    tv_progress.setText(String.format(Locale.US, "%.1f%%", intent.getFloatExtra(ConstValue.EXTRA_PROGRESS, 0)));
            }
        };

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // mCtx is already set here because BaseFragment stores it in onAttach, which runs
            // before onCreate.
            mVideoHistoryModel = (VideoHistoryModel) getArguments().getSerializable("story");
            mIsFreeLogin = Utility.isNullOrEmpty(SpUtils.getInsCookie(mCtx));
            // The receiver lives from onCreate to onDestroy, tied to the fragment rather than its
            // view, and both calls use the same mCtx.
            mCtx.registerReceiver(mProgressReceiver, new IntentFilter(ConstValue.ACTION_DOWNLOAD_PROGRESS));
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.fragment_story_play, container, false);
            img_download = v.findViewById(R.id.img_download);
            tv_progress = v.findViewById(R.id.tv_progress);
            ll_download = v.findViewById(R.id.ll_download);
            ll_download.setOnClickListener(new StoryDownloadClick(this));
            String url = mVideoHistoryModel.video_url;
            // An MP4 story streams straight into the VideoView and starts at once; any other media
            // type is treated as an image.
            if (VideoHistoryModel.MEDIA_TYPE_MP4.equals(mVideoHistoryModel.media_type)) {
                VideoView video = v.findViewById(R.id.video_view);
                video.setVisibility(View.VISIBLE);
                video.setVideoURI(Uri.parse(url));
                video.start();
            } else {
                ImageView img = v.findViewById(R.id.img_story);
                img.setVisibility(View.VISIBLE);
                // The image is downloaded off the main thread, where network access is refused,
                // and the bitmap comes back through post because views may only change on the main
                // thread. A failed download or undecodable data leaves the image empty.
                new Thread(() -> {
                    try (InputStream in = new URL(url).openStream()) {
                        Bitmap b = BitmapFactory.decodeStream(in);
                        img.post(() -> img.setImageBitmap(b));
                    } catch (Exception ignored) {
                        // no image
                    }
                }).start();
            }
            return v;
        }

        @Override
        public void onDestroy() {
            mCtx.unregisterReceiver(mProgressReceiver);
            super.onDestroy();
        }
    }
}
