/*
 * Runs a first launch through TestApp, follows the guide MainActivity starts through its two pages
 * and the dialog that ends it, then hands the guide's return intent back to the same MainActivity
 * controller. The controller is paused and stopped while the guide runs and restarted with the new
 * intent afterwards, the order of a real switch between activities. A second launch from the
 * launcher intent then has to start no guide.
 */
package com.belraria.videodownloader;

import android.content.Intent;
import android.view.View;

import com.belraria.videodownloader.activity.HowToUsedActivity;
import com.belraria.videodownloader.fragment.UrlFragment;
import com.belraria.videodownloader.utils.SpUtils;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    // first launch: the guide, next, next (package 3 offers VIP, closed), MainActivity is back on the link tab
    @Test
    public void firstLaunchGuideThenMainAndLaterLaunchesGoStraightToMain() {
        ActivityController<MainActivity> controller = TestApp.launch(true);
        MainActivity main = controller.get();
        Intent guideIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(HowToUsedActivity.class.getName(), guideIntent.getComponent().getClassName());
        // Main goes to the background while the guide is in front.
        controller.pause().stop();

        HowToUsedActivity guide = Robolectric.buildActivity(HowToUsedActivity.class, guideIntent).setup().get();
        guide.findViewById(R.id.btn_next).performClick();
        assertEquals(1, guide.vp_pager.getCurrentItem());
        guide.findViewById(R.id.btn_next).performClick();
        // After the last page a dialog opens; closing it finishes the guide and starts
        // MainActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.img_close).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(guide.isFinishing());
        Intent back = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());

        // The same MainActivity instance gets the intent, so its first-launch flag and tab state
        // are checked on it.
        controller.newIntent(back).restart().resume();
        assertFalse(SpUtils.isFirstLuanch(main));
        assertEquals(MainActivity.TAB_LINK, main.mCurrentTab);
        assertTrue(main.mFragments[MainActivity.TAB_LINK] instanceof UrlFragment);
        assertTrue(main.mFragments[MainActivity.TAB_LINK].isVisible());
        assertFalse(main.mFragments[MainActivity.TAB_DOWNLOAD].isVisible());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_tab_facebook).getVisibility());
        // The banner container's first child is an AdView.
        assertTrue(main.fl_banner.getChildAt(0) instanceof AdView);

        // a later launch: no guide
        Intent launcher = main.getPackageManager().getLaunchIntentForPackage(main.getPackageName());
        MainActivity again = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // No started intent means this launch showed no guide.
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals(MainActivity.TAB_LINK, again.mCurrentTab);
    }
}
