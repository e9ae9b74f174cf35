/*
 * Drives a launched MainActivity under Robolectric through the Facebook tab, three settings
 * screens, the home bar popup, the side menu, the rate-us dialog and the clipboard monitor
 * service, checking started activities, started and stopped services, toasts and dialogs. setUp
 * resets static state shared with the app, launches through TestApp and empties the
 * started-service queue, so each test sees only the services it causes. click idles the main
 * looper after each tap so posted work runs before the next assertion. follow pops started intents
 * in order, so tests must read them in the order the app starts them. pkg sets the global package
 * type that picks which settings branch the app shows.
 */
package com.belraria.videodownloader;

import android.app.*;
import android.content.*;
import android.view.*;
import android.webkit.CookieManager;

import com.belraria.videodownloader.activity.*;
import com.belraria.videodownloader.fragment.*;
import com.belraria.videodownloader.service.ClipboardMonService;
import com.belraria.videodownloader.utils.*;
import com.belraria.videodownloader.view.DialogRateUs;
import com.belraria.videodownloader.viewmodel.DbViewModel;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.*;
import org.robolectric.shadows.*;

import static android.view.View.*;
import static com.belraria.videodownloader.fragment.FacebookFragment.URL_FACEBOOK;
import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;
import static org.robolectric.Shadows.shadowOf;

/** Facebook tab, settings, clipboard monitor, home bar, side menu, rate-us. */
@RunWith(RobolectricTestRunner.class)
public class SettingsMenuTest {
    /**
     * Compared against service intents in startedClipMon and used as the component of the fake
     * running service in monitorRuns.
     */
    static final String CLIP_MON = ClipboardMonService.class.getName();
    ActivityController<MainActivity> ctl;
    MainActivity main;

    @Before
    public void setUp() {
        // Both fields are static, so clearing them keeps one test's saved flags and Instagram
        // login from leaking into the next.
        DbViewModel._this = null;
        GlobalSetting.COOKIE_INS = "";
        ctl = TestApp.launch(false);
        main = ctl.get();
        // Package 1 is the baseline branch. The loop after it pops every service started during
        // launch, so the first startedClipMon in a test reads a service the test itself started.
        pkg("1");
        while (shadowOf(main).getNextStartedService() != null) ;
    }

    /**
     * Looks the id up in a View or an Activity; any other host is cast to Dialog, so passing
     * another type throws ClassCastException, and an id not found gives a NullPointerException at
     * performClick.
     */
    static void click(Object host, int id) {
        View v = host instanceof View ? ((View) host).findViewById(id) : host instanceof Activity
                ? ((Activity) host).findViewById(id) : ((Dialog) host).findViewById(id);
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    static void pkg(String type) {
        GoogleAdsUtils.mPackageConfigModel.PACKAGE_TYPE = type;
    }

    /**
     * Counts every dialog shown so far; tests take it before and after a step to prove the step
     * opened no new dialog.
     */
    static int shown() {
        return ShadowDialog.getShownDialogs().size();
    }

    /**
     * Each call consumes one started intent and returns null when none are left.
     */
    Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }

    <T extends Activity> T follow(Class<T> cls) {
        // Builds the activity from the very intent the app sent, so it sees the same extras, after
        // checking the class it targets.
        Intent i = next();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /**
     * The icon must start P2SettingActivity for a result with REQUEST_SETTINGS; the activity is
     * then built from that start.
     */
    P2SettingActivity openP2(int icon) {
        click(main, icon);
        assertEquals(MainActivity.REQUEST_SETTINGS, shadowOf(main).getNextStartedActivityForResult().requestCode);
        return follow(P2SettingActivity.class);
    }

    void toast(int id) {
        assertEquals(main.getString(id), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Pops a started or a stopped service intent by the flag and checks that it targets the
     * monitor. The saved switch and the running flag must both be on exactly when started is true:
     * turning the switch off gives a stop intent and false.
     */
    void startedClipMon(boolean started) {
        Intent i = started ? shadowOf(main).getNextStartedService() : shadowOf(main).getNextStoppedService();
        assertEquals(CLIP_MON, i.getComponent().getClassName());
        assertEquals(started, SpUtils.isMonClipboardOn() && GlobalSetting.isClipMonServiceRunning);
    }

    @Test
    public void facebookTab() {
        // The fragment array is indexed by the tab constants and already holds the Facebook
        // fragment before its tab is clicked.
        FacebookFragment fb = (FacebookFragment) main.mFragments[MainActivity.TAB_FACEBOOK];
        click(main, R.id.tv_tab_facebook);
        ShadowWebView web = shadowOf(fb.web);
        assertEquals(URL_FACEBOOK, web.getLastLoadedUrl());
        // Two history entries let back land on URL_FACEBOOK and forward on "p2"; both are checked
        // at once as the concatenated string URL_FACEBOOK + "p2".
        web.pushEntryToHistory(URL_FACEBOOK);
        web.pushEntryToHistory("p2");
        click(fb.getView(), R.id.btn_fb_back);
        String url = fb.web.getUrl();
        click(fb.getView(), R.id.btn_fb_forward);
        assertEquals(URL_FACEBOOK + "p2", url + fb.web.getUrl());
        click(fb.getView(), R.id.btn_fb_home);
        click(fb.getView(), R.id.btn_fb_reload);
        // After home and reload the URL is URL_FACEBOOK and the reload count is 1, compared as
        // URL_FACEBOOK + "1".
        assertEquals(URL_FACEBOOK + 1, fb.web.getUrl() + web.getReloadInvocations());
        // No Facebook app is installed in the test environment, so opening it only toasts.
        click(fb.getView(), R.id.btn_fb_open);
        toast(R.string.no_install_fb);
        // no login: the tip offers the login page
        click(getLatestDialog(), R.id.btn_login);
        follow(FbLoginWebActivity.class);
        // A c_user cookie on the Facebook URL counts as a login, as rules() shows for isFbLogin.
        CookieManager.getInstance().setCookie(URL_FACEBOOK, "c_user=42");
        int shown = shown();
        click(main, R.id.tv_tab_link);
        click(main, R.id.tv_tab_facebook);
        // Once logged in, leaving the tab and coming back opens no new dialog.
        assertEquals(shown, shown());
        assertEquals(VISIBLE, fb.ll_facebook_guider.getVisibility());
        click(fb.getView(), R.id.btn_fb_guider_ok);
        // A fresh MainActivity shows the guider gone, so its dismissal outlives the activity.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(GONE, ((FacebookFragment) again.mFragments[MainActivity.TAB_FACEBOOK]).ll_facebook_guider.getVisibility());
    }

    @Test
    public void settingsIcon() {
        // A non-empty Instagram cookie counts as logged in; refreshMenuItemStatus makes the menu
        // read it again.
        GlobalSetting.COOKIE_INS = "sessionid=1";
        main.menuView.refreshMenuItemStatus();
        P2SettingActivity p2 = openP2(R.id.img_settings);
        // The switch opens off because the clipboard preference starts off.
        assertSame(p2.drawableOff, p2.img_switch.getDrawable());
        click(p2, R.id.ll_clipboard);
        assertSame(p2.drawableOn, p2.img_switch.getDrawable());
        startedClipMon(true);
        // Makes the activity manager report the monitor as running before the switch is turned off
        // again.
        monitorRuns();
        click(p2, R.id.ll_clipboard);
        assertSame(p2.drawableOff, p2.img_switch.getDrawable());
        startedClipMon(false);
        click(p2, R.id.ll_disclaimer);
        assertTrue(getLatestDialog() instanceof AlertDialog);
        click(p2, R.id.ll_privacy_policy);
        follow(WebActivity.class);
        // With a cookie set, logout toasts, sets RESULT_OK, and main, given that result, hides the
        // menu's exit row.
        click(p2, R.id.ll_logout);
        toast(R.string.has_logout_ins);
        assertEquals(Activity.RESULT_OK, shadowOf(p2).getResultCode());
        shadowOf(main).receiveResult(p2.getIntent(), Activity.RESULT_OK, null);
        assertEquals(GONE, main.menuView.ll_exit_ins.getVisibility());
        // The second screen opens with no cookie left, so logout only says there is no login.
        p2 = openP2(R.id.img_settings);
        click(p2, R.id.ll_logout);
        toast(R.string.no_login_ins);
        // how to download, not package 5: MainActivity shows the how-to
        click(p2, R.id.ll_how_download);
        // The screen finishes; main then clears the how-to flag and shows the dialog whose open
        // button is pressed next.
        assertTrue(p2.isFinishing());
        shadowOf(main).receiveResult(p2.getIntent(), Activity.RESULT_OK, null);
        assertFalse(SpUtils.isShowHowToUse(main));
        click(getLatestDialog(), R.id.btn_open_ins);
        toast(R.string.no_install_ins);
    }

    @Test
    public void homeBarPopupAndP9Settings() {
        // Without the Instagram app installed, the nav icon only toasts.
        click(main, R.id.img_nav_ins);
        toast(R.string.no_install_ins);
        click(main, R.id.img_privacy);
        follow(WebActivity.class);
        click(main, R.id.img_set);
        // Choosing an item in the popup dismisses it before the guide starts.
        click(main.mPopupHomeMore.mView, R.id.ll_how_to_use);
        assertFalse(main.mPopupHomeMore.isShowing());
        HowToUsedActivity guide = follow(HowToUsedActivity.class);
        // The guide has two pages: the first next moves to page 1, the second finishes it.
        click(guide, R.id.btn_next);
        assertEquals(1, guide.vp_pager.getCurrentItem());
        click(guide, R.id.btn_next);
        assertTrue(guide.isFinishing());

        click(main, R.id.img_set);
        click(main.mPopupHomeMore.mView, R.id.ll_settings);
        // The notify sound preference starts on; one tap turns it off.
        click(follow(P9SettingActivity.class), R.id.ll_notify_sound);
        assertFalse(SpUtils.isDownloadNotifySound());
        // A new P9SettingActivity reads the saved preference, so its switch shows off; its
        // switches live in its first fragment.
        P9SettingActivity p9 = Robolectric.buildActivity(P9SettingActivity.class).setup().get();
        SettingFragment f = (SettingFragment) p9.getSupportFragmentManager().getFragments().get(0);
        assertSame(f.drawableOff, f.img_switch_notify_sound.getDrawable());
        click(p9, R.id.ll_clipboard);
        assertSame(f.drawableOn, f.img_switch.getDrawable());
        startedClipMon(true);
        // In package 1, how-to shows the dialog with the open-Instagram button; rules() shows
        // package 9 starting the guide instead.
        click(p9, R.id.ll_how_to);
        assertNotNull(getLatestDialog().findViewById(R.id.btn_open_ins));
        click(p9, R.id.ll_privacy_policy);
        follow(WebActivity.class);
    }

    @Test
    public void sideMenuAndRateUs() {
        // The menu's root view is kept once; later clicks go through it while the menu dialog is
        // up.
        View m = main.menuView.mView;
        click(main, R.id.img_menu);
        // Picking a download item switches to that tab and closes the menu dialog.
        click(m, R.id.ll_download_for_fb);
        assertEquals(MainActivity.TAB_FACEBOOK, main.mCurrentTab);
        assertFalse(main.menuView.mDlg.isShowing());
        click(m, R.id.ll_download_for_ins);
        assertEquals(MainActivity.TAB_LINK, main.mCurrentTab);
        click(m, R.id.ll_how_to_use);
        follow(HowToUsedActivity.class);
        click(m, R.id.ll_remove_ads);
        assertNotNull(getLatestDialog().findViewById(R.id.ll_buy_lifetime));
        click(m, R.id.ll_settings);
        // The side menu's settings item opens SettingActivity, a third settings screen with its
        // own clipboard switch.
        SettingActivity set = follow(SettingActivity.class);
        click(set, R.id.ll_clipboard);
        assertSame(set.drawableOn, set.img_switch.getDrawable());
        startedClipMon(true);
        click(m, R.id.ll_share);
        assertEquals(Intent.ACTION_CHOOSER, next().getAction());
        click(m, R.id.ll_privacy_policy);
        follow(WebActivity.class);
        // a login from the link tab: the menu shows the exit row when it opens
        click(main, R.id.img_login);
        InsLoginWebActivity login = follow(InsLoginWebActivity.class);
        CookieManager.getInstance().setCookie(InsLoginWebActivity.HOST, "sessionid=1");
        shadowOf(login.webview).getWebViewClient().onPageFinished(login.webview, "");
        click(main, R.id.img_menu);
        assertEquals(VISIBLE, main.menuView.ll_exit_ins.getVisibility());
        click(m, R.id.ll_exit_ins);
        assertEquals(GONE, main.menuView.ll_exit_ins.getVisibility());

        click(m, R.id.ll_rate_us);
        Dialog rate = getLatestDialog();
        // Opening rate-us sets the shown flag in DbViewModel, which rules() relies on to keep a
        // second rate-us dialog from appearing.
        assertTrue(DbViewModel.sharedInstance().getBooleanParamValue(DbViewModel.PN_HAS_SHOW_RATE_US));
        ((ViewGroup) rate.findViewById(R.id.ll_stars)).getChildAt(2).performClick();
        // With the third star picked, rate closes the dialog and opens a second dialog that has a
        // close button.
        click(rate, R.id.btn_rate);
        assertFalse(rate.isShowing());
        Dialog feedback = getLatestDialog();
        click(feedback, R.id.btn_close);
        assertFalse(feedback.isShowing());
        click(m, R.id.ll_rate_us);
        ((ViewGroup) getLatestDialog().findViewById(R.id.ll_stars)).getChildAt(4).performClick();
        assertEquals("market://details?id=" + main.getPackageName(), next().getDataString());
    }

    @Test
    public void clipboardMonitor() {
        // The service is created directly, not through the switch, so it watches the clipboard
        // until destroyed.
        ServiceController<ClipboardMonService> svc = Robolectric.buildService(ClipboardMonService.class).create();
        ClipboardManager cm = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        ShadowNotificationManager nm = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE));
        // Plain text posts no notification.
        cm.setPrimaryClip(ClipData.newPlainText("", "just some text"));
        assertEquals(0, nm.size());
        String link = "https://www.instagram.com/p/ABC123/";
        cm.setPrimaryClip(ClipData.newPlainText("", link));
        // An Instagram link posts a notification; its content intent, delivered to main as a new
        // intent, fills the URL field with the link.
        Intent open = shadowOf(nm.getAllNotifications().get(0).contentIntent).getSavedIntent();
        ctl.pause().newIntent(open).resume();
        assertEquals(link, main.mUrlFragment.et_url.getText().toString());
        svc.destroy();
        // After destroy, a further link adds no notification, so the count stays 1.
        cm.setPrimaryClip(ClipData.newPlainText("", "https://instagram.com/reel/X/"));
        assertEquals(1, nm.size());
    }

    /**
     * Replaces the activity manager's running-service list with one entry for the monitor, the
     * list isServiceWork checks in rules().
     */
    void monitorRuns() {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(main, CLIP_MON);
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setServices(java.util.List.of(info));
    }

    @Test
    public void rules() {
        // The host match ignores case and finds a link inside other text, while instagram in the
        // path of another host does not count.
        assertTrue(UrlFragment.isInsUrl("see https://INSTAGRAM.com/reel/x"));
        assertFalse(UrlFragment.isInsUrl("https://facebook.com/instagram"));
        // isServiceWork: only a running service of that name; the switch opens on then
        P2SettingActivity p2 = openP2(R.id.img_settings);
        monitorRuns();
        assertTrue(p2.isServiceWork(CLIP_MON));
        // Only an exact class name matches: the same name plus "X" is not running.
        assertFalse(p2.isServiceWork(CLIP_MON + "X"));
        // A screen opened while the service runs shows the switch on.
        P2SettingActivity on = openP2(R.id.img_settings);
        assertSame(on.drawableOn, on.img_switch.getDrawable());
        // package branches: share-app only from the package icon in package 5; the guide in 9
        assertEquals(GONE, p2.findViewById(R.id.ll_share_app).getVisibility());
        assertEquals(GONE, openP2(R.id.img_package_setting).findViewById(R.id.ll_share_app).getVisibility());
        pkg("5");
        p2 = openP2(R.id.img_package_setting);
        assertEquals(VISIBLE, p2.findViewById(R.id.ll_share_app).getVisibility());
        click(p2, R.id.ll_share_app);
        assertEquals(Intent.ACTION_CHOOSER, next().getAction());
        // In package 5, how-download adds a fragment tagged how_download instead of finishing; its
        // close button removes that fragment and the screen stays open.
        click(p2, R.id.ll_how_download);
        click(p2.getSupportFragmentManager().findFragmentByTag("how_download").getView(), R.id.btn_close);
        assertNull(p2.getSupportFragmentManager().findFragmentByTag("how_download"));
        assertFalse(p2.isFinishing());
        pkg("9");
        click(Robolectric.buildActivity(P9SettingActivity.class).setup().get(), R.id.ll_how_to);
        follow(HowToUsedActivity.class);
        // no star: asks for one; by itself rate-us shows once
        DialogRateUs rate = new DialogRateUs(main);
        rate.showDialogView(false);
        // Rate with no star picked toasts and keeps the dialog showing.
        click(rate.getDlg(), R.id.btn_rate);
        toast(R.string.set_rate_pick_star);
        assertTrue(rate.getDlg().isShowing());
        int shown = shown();
        // The shown flag is already set, so a second rate-us dialog adds nothing to the shown
        // count.
        new DialogRateUs(main).showDialogView(false);
        assertEquals(shown, shown());
        // Only a cookie named exactly c_user counts: xc_user does not.
        CookieManager.getInstance().setCookie(URL_FACEBOOK, "xc_user=1");
        assertFalse(FacebookFragment.isFbLogin());
        CookieManager.getInstance().setCookie(URL_FACEBOOK, "c_user=7");
        assertTrue(FacebookFragment.isFbLogin());
    }
}
