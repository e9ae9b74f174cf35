/*
 * Builds the home screen: header buttons wired to listener objects, a side menu shown in a dialog,
 * four tab fragments kept in one container and switched by hide and show, and an ad banner hidden
 * for VIP users. onCreate also registers a receiver for finished downloads, starts background
 * services according to saved settings, loads ads and opens the guide on first launch. Flags set
 * in onCreate, onNewIntent and onPause are acted on in onResume, which ends the first-launch state
 * after the guide and pastes a link handed over by an intent. Results from the login and settings
 * screens are handled in onActivityResult.
 */
package com.belraria.videodownloader;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.ui.listener.HomeMoreListener;
import app.ui.listener.InstagramOpenListener;
import app.ui.listener.PackageSettingListener;
import app.ui.listener.PrivacyPolicyListener;
import app.ui.listener.PrivateFolderListener;
import app.ui.listener.RewardAdListener;
import app.ui.listener.SettingsOpenListener;
import app.ui.listener.VipPurchaseListener;

import com.belraria.videodownloader.activity.HowToUsedActivity;
import com.belraria.videodownloader.activity.article.ArticleActivity;
import com.belraria.videodownloader.fragment.DownloadFragment;
import com.belraria.videodownloader.fragment.FacebookFragment;
import com.belraria.videodownloader.fragment.StoryFragment;
import com.belraria.videodownloader.fragment.UrlFragment;
import com.belraria.videodownloader.service.ClipboardMonService;
import com.belraria.videodownloader.service.LockScreenService;
import com.belraria.videodownloader.service.MyService;
import com.belraria.videodownloader.utils.GlobalSetting;
import com.belraria.videodownloader.utils.GoogleAdsUtils;
import com.belraria.videodownloader.utils.SpUtils;
import com.belraria.videodownloader.view.DialogAds;
import com.belraria.videodownloader.view.DialogGetAFreeGift;
import com.belraria.videodownloader.view.MenuView;
import com.belraria.videodownloader.view.PopupHomeMore;
import com.belraria.videodownloader.view.ViewUtils;
import com.belraria.videodownloader.viewmodel.DbViewModel;
import com.belraria.videodownloader.viewmodel.ServerViewModel;
import com.belraria.videodownloader.vo.ConstValue;
import com.belraria.videodownloader.vo.PackageConfigModel;
import com.belraria.videodownloader.vo.VideoHistoryModel;

/**
 * Home: the top bar, the side menu, the four tabs and the banner.
 */
public class MainActivity extends FragmentActivity implements MenuView.IMenuItemOnClickedCallback {
    /**
     * Request codes told apart in onActivityResult; P2SettingActivity starts itself with
     * REQUEST_SETTINGS.
     */
    public static final int REQUEST_LOGIN_FOR_CAPTION = 257;
    public static final int REQUEST_SETTINGS = 258;

    /**
     * Tab indexes; they match the order of mFragments and mTabs built in initTabs.
     */
    public static final int TAB_LINK = 0;
    public static final int TAB_DOWNLOAD = 1;
    public static final int TAB_STORY = 2;
    public static final int TAB_FACEBOOK = 3;

    public Context mCtx;
    public View img_set;
    public View img_nav_ins;
    public PopupHomeMore mPopupHomeMore;
    public MenuView menuView;
    public FrameLayout fl_banner;
    public TextView[] mTabs;
    public Fragment[] mFragments;
    /**
     * Starts at -1 so the first switchTab(TAB_LINK) is not skipped by its same-tab check.
     */
    public int mCurrentTab = -1;
    public UrlFragment mUrlFragment;

    // the guide was opened on first launch and has not been left yet
    public boolean mGuideOpened = false;
    /**
     * Copied from mGuideOpened in onPause, so it is only true once the activity has actually been
     * covered by the guide.
     */
    public boolean mPausedForGuide = false;
    // a link from the clipboard monitor waits to be pasted
    public boolean mPendingPaste = false;

    /**
     * Registered in onCreate and unregistered in onDestroy, so it lives exactly as long as this
     * activity.
     */
    public DownloadFinishedReceiver mDownloadFinishedReceiver = new DownloadFinishedReceiver();

    /**
     * A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    public static void navThis(Context ctx) {
        Intent intent = new Intent(ctx, MainActivity.class);
        if (!(ctx instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCtx = this;
        setContentView(R.layout.activity_main);

        img_set = findViewById(R.id.img_set);
        img_set.setOnClickListener(new HomeMoreListener(this));
        img_nav_ins = findViewById(R.id.img_nav_ins);
        img_nav_ins.setOnClickListener(new InstagramOpenListener(this));
        findViewById(R.id.img_vip).setOnClickListener(new VipPurchaseListener(this));
        findViewById(R.id.img_private).setOnClickListener(new PrivateFolderListener(this));
        findViewById(R.id.img_reward).setOnClickListener(new RewardAdListener(this));
        findViewById(R.id.img_settings).setOnClickListener(new SettingsOpenListener(this));
        findViewById(R.id.img_package_setting).setOnClickListener(new PackageSettingListener(this));
        findViewById(R.id.img_privacy).setOnClickListener(new PrivacyPolicyListener(this));
        findViewById(R.id.img_article).setOnClickListener(v -> ArticleActivity.navThis(mCtx));
        // The menu's item states are refreshed each time before the dialog opens, so a login or
        // logout made elsewhere shows up.
        findViewById(R.id.img_menu).setOnClickListener(v -> {
            menuView.refreshMenuItemStatus();
            menuView.mDlg.show();
        });

        // side menu
        View menu = LayoutInflater.from(this).inflate(R.layout.view_menu, null);
        menuView = new MenuView(this, menu);
        menuView.init(this);
        // The inflated menu view becomes the content of a plain Dialog that the menu button shows
        // and onItemClicked dismisses.
        menuView.mDlg = new Dialog(this);
        menuView.mDlg.setContentView(menu);

        initTabs();

        // The receiver only hears broadcasts with the download-finished action.
        registerReceiver(mDownloadFinishedReceiver, new IntentFilter(ConstValue.ACTION_DOWNLOAD_FINISHED));

        // MyService always runs; the lock screen service runs unless the user turned it off, and
        // the clipboard monitor only when it is switched on.
        startService(new Intent(this, MyService.class));
        if (!SpUtils.isDisableChargingLockscreen()) {
            startService(new Intent(this, LockScreenService.class));
        }
        if (SpUtils.isMonClipboardOn()) {
            // The running flag is set before the service is started.
            GlobalSetting.isClipMonServiceRunning = true;
            startService(new Intent(this, ClipboardMonService.class));
        }

        // loadAds also finds fl_banner, which onResume uses, so it has to run here in onCreate.
        loadAds();
        ServerViewModel.syncOnStart(this);

        // A paste link in the launching intent is only remembered here; onResume does the paste.
        mPendingPaste = getIntent().hasExtra(ConstValue.EXTRA_PASTE_URL);
        // On first launch the guide opens over this activity. First launch: onResume runs with
        // mPausedForGuide false, the guide covers this screen and onPause sets mPausedForGuide
        // true, and on return onResume clears both flags and stores that the first launch is done.
        if (SpUtils.isFirstLuanch(this)) {
            mGuideOpened = true;
            HowToUsedActivity.navThis(this);
        }
    }

    /**
     * Creates the four fragments once, adds them all hidden to one container, then shows the link
     * tab.
     */
    public void initTabs() {
        mUrlFragment = new UrlFragment();
        DownloadFragment downloadFragment = new DownloadFragment();
        // The download fragment is given the same UrlFragment instance that the link tab shows.
        downloadFragment.mUrlFragment = mUrlFragment;
        mFragments = new Fragment[]{mUrlFragment, downloadFragment, new StoryFragment(), new FacebookFragment()};
        mTabs = new TextView[]{findViewById(R.id.tv_tab_link), findViewById(R.id.tv_tab_download),
                findViewById(R.id.tv_tab_story), findViewById(R.id.tv_tab_facebook)};
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            final int tab = i;
            mTabs[i].setOnClickListener(v -> switchTab(tab));
            // Each fragment is added with tag "tab" plus its index and hidden straight away, so
            // only switchTab decides what is visible.
            ft.add(R.id.fl_content, mFragments[i], "tab" + i).hide(mFragments[i]);
        }
        // commitNow so the fragments are attached before switchTab hides and shows them in its own
        // transaction.
        ft.commitNow();
        switchTab(TAB_LINK);
    }

    /**
     * Shows the chosen fragment, hides the other three, and marks the chosen tab selected in the
     * main colour; a tab that is already current is ignored.
     */
    public void switchTab(int tab) {
        if (tab == mCurrentTab) return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            if (i == tab) ft.show(mFragments[i]);
            else ft.hide(mFragments[i]);
            mTabs[i].setSelected(i == tab);
            mTabs[i].setTextColor(getResources().getColor(i == tab ? R.color.main_color_1 : R.color.tab_normal));
        }
        ft.commitNow();
        mCurrentTab = tab;
    }

    public void loadAds() {
        // Each ad type is loaded with its unit from the shared package config.
        GoogleAdsUtils ads = GoogleAdsUtils.getInstance();
        PackageConfigModel config = GoogleAdsUtils.mPackageConfigModel;
        ads.loadInterstitialAds(this, config.FULL_TOP_ADS);
        ads.loadOpenAds(this, config.OPEN_ADS_TOP);
        ads.loadOriginAdLoad(this, config.NATIVE_TOP_ADS);
        ads.loadOriginAdLoadForExit(this, config.NATIVE_ADS_TOP_FOR_EXIT);
        ads.loadRewardAds(this, config.REWARD_ADS);
        ads.loadMobBannerAds(this);
        fl_banner = findViewById(R.id.fl_banner);
        if (ads.mAdView != null) {
            // A view can have only one parent, so the shared banner view is detached from any
            // earlier screen before being added here.
            if (ads.mAdView.getParent() != null) ((ViewGroup) ads.mAdView.getParent()).removeView(ads.mAdView);
            fl_banner.addView(ads.mAdView);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newest intent from now on.
        setIntent(intent);
        if (intent.hasExtra(ConstValue.EXTRA_PASTE_URL)) mPendingPaste = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // back from the guide: the first launch is over
        if (mPausedForGuide) {
            mGuideOpened = mPausedForGuide = false;
            SpUtils.setFirstLuanch(this, false);
        }
        // Checked on every resume, so a VIP purchase made on another screen hides the banner once
        // the user comes back.
        fl_banner.setVisibility(GlobalSetting.isVip ? View.GONE : View.VISIBLE);
        if (mPendingPaste) {
            // The flag is cleared first so the paste runs once per handed-over link; the link tab
            // is shown before the paste runs.
            mPendingPaste = false;
            switchTab(TAB_LINK);
            mUrlFragment.btn_past_onClicked(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only true when the guide was opened; in every other case it stays false and onResume
        // leaves the first-launch state alone.
        mPausedForGuide = mGuideOpened;
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, pairing the registerReceiver in onCreate.
        unregisterReceiver(mDownloadFinishedReceiver);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQUEST_LOGIN_FOR_CAPTION && data != null) {
            // After a login for the caption the returned item is broadcast again within this app's
            // package only, so the URL can be checked once more.
            Intent intent = new Intent(ConstValue.ACTION_RECHECK_URL_COPY_CAPTION);
            intent.putExtra(ConstValue.EXTRA_VIDEO_HISTORY, data.getSerializableExtra(ConstValue.EXTRA_VIDEO_HISTORY));
            sendBroadcast(intent.setPackage(getPackageName()));
        } else if (requestCode == REQUEST_SETTINGS) {
            // Settings may have logged out or changed the cookie, so it is read again from storage
            // and the menu refreshed; the how-to is shown once and then its flag is cleared.
            GlobalSetting.COOKIE_INS = SpUtils.getInsCookie(this);
            menuView.refreshMenuItemStatus();
            if (SpUtils.isShowHowToUse(this)) {
                SpUtils.setIsShowHowToUse(this, false);
                ViewUtils.showHowTo(this);
            }
        }
    }

    @Override
    public void onChangedDownloader() {
    }

    @Override
    public void onItemClicked(MenuView.MENU_TYPE type) {
        // The menu dialog is closed before any action, including the ones that open another
        // screen.
        menuView.mDlg.dismiss();
        switch (type) {
            case MT_HOW_TO_USE:
                HowToUsedActivity.navThis(this);
                break;
            case MT_SWITCH_FB:
                switchTab(TAB_FACEBOOK);
                break;
            case MT_SWITCH_INS:
                switchTab(TAB_LINK);
                break;
            case MT_REMOVE_ADS:
                ViewUtils.showVip(this);
                break;
            case MT_EXIT_INS:
                // Logout: the stored cookie and the in-memory copy are both emptied, then the menu
                // shows the logged-out state.
                SpUtils.setInsCookie(this, "");
                GlobalSetting.COOKIE_INS = "";
                menuView.refreshMenuItemStatus();
                break;
            default:
                break;
        }
    }

    /**
     * A download finished: the item's dialog, or the free gift the first time.
     */
    public class DownloadFinishedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast carries only the history id; the item is read from the database.
            VideoHistoryModel model = DbViewModel.sharedInstance().videoHistoryById(intent.getStringExtra(ConstValue.EXTRA_HISTORY_ID));
            // Nothing is shown if the item is gone or the activity is closing, since a dialog
            // needs a live window.
            if (model == null || isFinishing()) return;
            if (GlobalSetting.isFistGetFreeGift) {
                // The flag is cleared before showing, so only the first finished download gets the
                // gift dialog and later ones get the ad dialog.
                GlobalSetting.isFistGetFreeGift = false;
                new DialogGetAFreeGift(mCtx).showDialogView();
            } else {
                new DialogAds(mCtx, model).showDialogView();
            }
        }
    }
}
