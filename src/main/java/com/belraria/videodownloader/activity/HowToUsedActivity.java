/*
 * Shows the guide as two swipeable text pages built from string resources; the next button's
 * listener gets this activity.
 */
package com.belraria.videodownloader.activity;

import android.content.*;
import android.os.Bundle;
import android.view.*;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.*;

import app.listener.story.HowToUsedNextListener;

import com.belraria.videodownloader.R;

/**
 * The guide: two pages and next (HowToUsedNextListener).
 */
public class HowToUsedActivity extends FragmentActivity {
    public Context mCtx;
    public ViewPager vp_pager;

    public static void navThis(Context ctx) {
        ctx.startActivity(new Intent(ctx, HowToUsedActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCtx = this;
        setContentView(R.layout.activity_how_to_used);
        vp_pager = findViewById(R.id.vp_pager);
        // A plain PagerAdapter, so the pages are simple views and not fragments.
        vp_pager.setAdapter(new PagesAdapter());
        findViewById(R.id.btn_next).setOnClickListener(new HowToUsedNextListener(this));
    }

    public class PagesAdapter extends PagerAdapter {
        /**
         * One page per string; the page count is the length of this array, 2.
         */
        private final int[] mPages = {R.string.set_guide_1, R.string.set_guide_2};

        @Override
        public int getCount() {
            return mPages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so the key object and the view are the
            // same.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated with attachToRoot false and then added by hand, as a PagerAdapter has to
            // add its own page to the container.
            TextView page = (TextView) getLayoutInflater().inflate(R.layout.how_to_page, container, false);
            page.setText(mPages[position]);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added for this position.
            container.removeView((View) object);
        }
    }
}
