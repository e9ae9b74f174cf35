/*
 * Drives MainActivity under Robolectric to check the VIP dialog's prices, purchase and restore,
 * when ads load and may show, the reward flow, and how the native ad pool is picked. Ads shown are
 * counted from log lines, not read from views. GlobalSetting flags, the owned skus and the
 * GoogleAdsUtils instance are static, so setUp and tearDown reset them. The billing client answers
 * every purchase unpaid and owns only the skus a test adds.
 */
package com.belraria.videodownloader;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.belraria.videodownloader.pay.BillingConstants;
import com.belraria.videodownloader.pay.BillingManager;
import com.belraria.videodownloader.utils.GlobalSetting;
import com.belraria.videodownloader.utils.GoogleAdsUtils;
import com.belraria.videodownloader.view.DialogAds;
import com.belraria.videodownloader.viewmodel.DbViewModel;
import com.belraria.videodownloader.vo.PackageConfigModel;
import com.belraria.videodownloader.vo.VideoHistoryModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


import c.a.a.a.BillingClient;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class VipAdsTest {
    @Before
    public void setUp() {
        GlobalSetting.isVip = GlobalSetting.isFreeVip = false;
        GlobalSetting.isAppEnterBackground = false;
        // Owned skus live in a static list in BillingClient, so a purchase added by an earlier
        // test would make startBilling report VIP here.
        BillingClient.clearPurchasesForTest();
        // the ad state of an earlier test's app goes
        GoogleAdsUtils.instance = null;
        // Dropping the old instance first makes getInstance build a new one, so initAds starts
        // from no loaded ads.
        GoogleAdsUtils.getInstance().initAds(TestApp.context());
        // Clearing the log keeps shown() from counting ads from an earlier test.
        ShadowLog.clear();
    }

    @After
    public void tearDown() {
        // Cleared again on exit, so the next test class does not start with an owned sku or a VIP
        // flag.
        BillingClient.clearPurchasesForTest();
        GlobalSetting.isVip = GlobalSetting.isFreeVip = false;
    }

    static long shown(String what) {
        // Counts log lines under the "AdStandIn" tag whose message starts with the kind plus "
        // shown". For example, shown("open") counts "open shown…" but not "interstitial shown…".
        return ShadowLog.getLogsForTag("AdStandIn").stream().filter(l -> l.msg.startsWith(what + " shown")).count();
    }

    // the billing manager as MyApplication.onCreate makes it at the app's start
    static void startBilling() {
        // The test relies on this constructor to set GlobalSetting.isVip from the owned skus. With
        // none owned it stays false, and with premium_user owned it becomes true.
        MyApplication.mBillingSubscribe = new BillingManager(TestApp.context());
    }

    @Test
    public void vipDialogPricesPlansPurchaseUnpaidAndRestore() {
        startBilling(); // nothing owned: not VIP
        assertFalse(GlobalSetting.isVip);
        MainActivity main = TestApp.launch();
        main.findViewById(R.id.img_vip).performClick();
        Dialog dlg = ShadowDialog.getLatestDialog();
        // The catalog gives premium_user the price "$9.99".
        assertEquals("$9.99", ((TextView) dlg.findViewById(R.id.tv_forever_price)).getText().toString());
        assertEquals("$5.00", ((TextView) dlg.findViewById(R.id.tv_per_price)).getText().toString());

        // a plan, then continue: the stand-in answers unpaid
        dlg.findViewById(R.id.ll_buy_per).performClick();
        // Moves the main looper clock 2100 ms ahead, so posts delayed by up to that long run
        // before continue is clicked.
        ShadowLooper.idleMainLooper(2100, java.util.concurrent.TimeUnit.MILLISECONDS);
        dlg.findViewById(R.id.btn_continue).performClick();
        // launchBillingFlow posts its USER_CANCELED answer to the main looper, so this idle
        // delivers it.
        ShadowLooper.idleMainLooper();
        dlg.findViewById(R.id.tv_restore).performClick();
        ShadowLooper.idleMainLooper();
        // Neither the unpaid answer nor a restore with nothing owned makes the user VIP, and the
        // dialog stays open.
        assertFalse(GlobalSetting.isVip);
        assertTrue(dlg.isShowing());

        // only the test gives the stand-in a purchase: restore makes the user VIP and closes the dialog
        BillingClient.addPurchaseForTest(BillingConstants.SKU_PREMIUM_USER);
        dlg.findViewById(R.id.tv_restore).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(GlobalSetting.isVip);
        assertFalse(dlg.isShowing());
        assertEquals(main.getString(R.string.vip_subscript_success), ShadowToast.getTextOfLatestToast());

        // a VIP sees no interstitial, even where ads are allowed
        DbViewModel.sharedInstance().updateSystemParam(DbViewModel.PN_HAS_SHOW_RATE_US, true);
        GoogleAdsUtils.getInstance().showAds();
        assertEquals(0, shown("interstitial"));

        // owned before the next start: VIP from the start, no banner
        GlobalSetting.isVip = false;
        startBilling();
        assertTrue(GlobalSetting.isVip);
        assertEquals(View.GONE, TestApp.launch().fl_banner.getVisibility());
    }

    @Test
    public void startLoadsAdsWhichShowWhereAllowed() {
        ActivityController<MainActivity> ctl = TestApp.launch(false);
        MainActivity main = ctl.get();
        GoogleAdsUtils ads = GoogleAdsUtils.getInstance();
        // Launching loads an interstitial, a native ad and a reward ad without further idling.
        assertTrue(ads.isInterstitialAdLoaded());
        assertTrue(ads.hasUnifiedNativeAdsTwo());
        assertTrue(ads.isLoadedRewardAds());

        // not allowed before rate-us was shown
        ads.showAds();
        assertEquals(0, shown("interstitial"));
        DbViewModel.sharedInstance().updateSystemParam(DbViewModel.PN_HAS_SHOW_RATE_US, true);
        ads.showAds();
        // This idle runs the show. The second idle runs the dismiss and the reload that follows
        // it.
        ShadowLooper.idleMainLooper();
        assertEquals(1, shown("interstitial"));
        ShadowLooper.idleMainLooper();
        assertTrue("the next one is loaded after the dismiss", ads.isInterstitialAdLoaded());

        // back from the background: the open ad once; a VIP sees none
        assertEquals(0, shown("open"));
        // Pausing, stopping, restarting and resuming the activity takes the app to the background
        // and back.
        ctl.pause().stop().restart().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(1, shown("open"));
        GlobalSetting.isVip = true;
        ctl.pause().stop().restart().resume();
        ShadowLooper.idleMainLooper();
        // The count stays at 1 because a VIP gets no open ad on return.
        assertEquals(1, shown("open"));
        // Reset so the dialog step below runs for a non-VIP user.
        GlobalSetting.isVip = false;

        // the download-finished dialog shows a loaded native ad
        VideoHistoryModel model = new VideoHistoryModel();
        model.history_id = "h1";
        DialogAds dialogAds = new DialogAds(main, model);
        dialogAds.showDialogView();
        assertTrue(dialogAds.mHasAds);
        assertEquals(View.VISIBLE, dialogAds.mView.findViewById(R.id.ll_ads).getVisibility());
    }

    @Test
    public void rewardWatchMakesFreeVipAndShowsTipsOrSaysNotReady() {
        MainActivity main = TestApp.launch();
        main.findViewById(R.id.img_reward).performClick();
        Dialog dlg = ShadowDialog.getLatestDialog();
        dlg.findViewById(R.id.btn_watch).performClick();
        // Watch closes the dialog before the looper runs. The reward, the ad and the tips dialog
        // come only after the idle.
        assertFalse(dlg.isShowing());
        ShadowLooper.idleMainLooper();
        assertTrue(GlobalSetting.isFreeVip);
        assertEquals(1, shown("rewarded"));
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());
        assertNotNull(tips.findViewById(R.id.img_close));

        // no reward ad loaded: the toast, and the dialog stays
        GoogleAdsUtils.instance = null;
        GoogleAdsUtils.getInstance().initAds(main);
        main.findViewById(R.id.img_reward).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.btn_watch).performClick();
        assertEquals(main.getString(R.string.reward_not_ready), ShadowToast.getTextOfLatestToast());
        assertTrue(again.isShowing());
    }

    @Test
    public void nativeAdRankingPicksTheLowerRankedPool() {
        TestApp.launch();
        GoogleAdsUtils ads = GoogleAdsUtils.getInstance();
        PackageConfigModel config = GoogleAdsUtils.mPackageConfigModel;
        // top normal (0) beats top exit (1)
        assertEquals(config.NATIVE_TOP_ADS, ads.getUnifiedNativeAd(true).mAdUnitId);
        // high normal (2) loses to top exit (1)
        ads.loadOriginAdLoad(TestApp.context(), config.NATIVE_ADS_HIGH);
        ShadowLooper.idleMainLooper();
        assertEquals(config.NATIVE_ADS_TOP_FOR_EXIT, ads.getUnifiedNativeAd(true).mAdUnitId);
        // nShowNativeType records that the exit pool supplied the ad.
        assertEquals(ads.NATIVE_ADS_EXIT, GoogleAdsUtils.nShowNativeType);
    }
}
