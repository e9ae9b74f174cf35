/*
 * Exercises the Instagram story tab, the free stories path through StoryFreeLoginActivity and
 * StoriesActivity, the Instagram and Facebook login pages, the login dialogs and the
 * saved-accounts dialog. setUp clears both VIP flags, sets the US locale and removes all cookies,
 * so every test starts logged out; tearDown puts the saved locale back. A login is faked by
 * setting cookies on HOST and then calling pageLoaded, which fires the page client's
 * onPageFinished, the point where the login pages act on those cookies. started skips other
 * started intents, so build finds the activity of one class even after others were started. Many
 * checks read the account table through DbViewModel and the static GlobalSetting fields, both
 * shared with the app code.
 */
package com.belraria.videodownloader;

import android.app.*;
import android.content.*;
import android.view.View;
import android.webkit.*;
import android.widget.*;

import androidx.fragment.app.Fragment;

import com.belraria.videodownloader.activity.*;
import com.belraria.videodownloader.fragment.StoryFragment;
import com.belraria.videodownloader.service.MyService;
import com.belraria.videodownloader.utils.*;
import com.belraria.videodownloader.view.*;
import com.belraria.videodownloader.viewmodel.DbViewModel;
import com.belraria.videodownloader.vo.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.List;
import java.util.Locale;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StoryLoginTest {
    static final String HOST = InsLoginWebActivity.HOST;
    /**
     * Saved when the test object is built, because Locale.setDefault changes the default for the
     * whole JVM.
     */
    final Locale mLocale = Locale.getDefault();
    MainActivity main;

    @Before
    public void setUp() {
        GlobalSetting.isVip = GlobalSetting.isFreeVip = false;
        // accountAddVipAndCountRule shows that other languages take the login page from Add, so
        // the other tests pin the US locale.
        Locale.setDefault(Locale.US);
        CookieManager.getInstance().removeAllCookies(null);
        main = TestApp.launch();
    }

    @After
    public void tearDown() {
        Locale.setDefault(mLocale);
    }

    // the started activity of that class (others are skipped), or null
    static Intent started(Activity a, Class<?> cls) {
        // Intents of other classes are consumed and lost, and so is an intent with no component,
        // such as a chooser; callers must ask for activities in the order they were started.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) return i;
        return null;
    }

    static <T extends Activity> T build(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, started(from, cls)).setup().get();
    }

    StoryFragment storyTab() {
        // The tab is clicked on every call, so the fragment is showing before the test uses its
        // views.
        main.findViewById(R.id.tv_tab_story).performClick();
        return (StoryFragment) main.mFragments[MainActivity.TAB_STORY];
    }

    static void click(View parent, int id) {
        parent.findViewById(id).performClick();
    }

    /**
     * Enters the link, fetches, and builds the StoryFreeLoginActivity that the fetch starts.
     */
    StoryFreeLoginActivity fetch(String link) {
        StoryFragment f = storyTab();
        f.et_url.setText(link);
        click(f.getView(), R.id.btn_fetch);
        return build(main, StoryFreeLoginActivity.class);
    }

    static void pageLoaded(WebView web) {
        // Passes the last loaded URL, so the client sees the page the activity actually loaded.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
    }

    static View show(BaseDialogView d) {
        // Shows the dialog and returns its root view for clicks.
        d.showDialogView();
        return d.mView;
    }

    static void cookie(String url, String c) {
        CookieManager.getInstance().setCookie(url, c);
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void storyLinkOpensStoriesAndDownloads() {
        // The story link alice/222 loads the stories site with only the user name; a progress
        // dialog stays up until the page finishes.
        StoryFreeLoginActivity free = fetch("https://instagram.com/stories/alice/222");
        assertEquals("https://insta-stories.online/alice", shadowOf(free.webview).getLastLoadedUrl());
        assertTrue(free.mProgressDlg.mDlg.isShowing());
        pageLoaded(free.webview);
        assertFalse(free.mProgressDlg.mDlg.isShowing());
        String media = TestApp.server.baseUrl() + "/media/";
        // The script callback gets a JSON array of media URLs served by the test server; the
        // second URL holds the story id 222.
        shadowOf(free.webview).getLastEvaluatedJavascriptCallback().onReceiveValue("[\"" + media + "s111.jpg\",\"" + media + "s222.mp4\"]");

        StoriesActivity stories = build(free, StoriesActivity.class);
        StoriesActivity.StoriesPlayFragment play = (StoriesActivity.StoriesPlayFragment) stories.getSupportFragmentManager()
                .getFragments().stream().filter(Fragment::isResumed).findFirst().get(); // the story id's item
        // The item is normalized: the origin URL gets the www host and the user name comes from
        // the link.
        VideoHistoryModel m = play.mVideoHistoryModel;
        assertEquals(media + "s222.mp4", m.video_url);
        assertTrue(((VideoView) play.getView().findViewById(R.id.video_view)).isPlaying());
        assertEquals("alice", m.user_name);
        assertEquals("https://www.instagram.com/stories/alice/222", m.origin_url);
        assertTrue(play.mIsFreeLogin);

        // The service is created so the download click has something to run on.
        Robolectric.buildService(MyService.class).create();
        play.ll_download.performClick();
        assertFalse(play.ll_download.isEnabled());
        // Polls until the history row is marked finished and the progress text reads 100.0%; the
        // button stays disabled meanwhile.
        TestApp.waitFor(() -> {
            VideoHistoryModel row = DbViewModel.sharedInstance().videoHistoryById(m.history_id);
            return row != null && row.is_download_finished == 1 && play.tv_progress.getText().toString().equals("100.0%");
        });
        // A progress broadcast for another history id leaves this item's progress text unchanged.
        main.sendBroadcast(new Intent(ConstValue.ACTION_DOWNLOAD_PROGRESS).putExtra(ConstValue.EXTRA_HISTORY_ID, "other").putExtra(ConstValue.EXTRA_PROGRESS, 7f));
        ShadowLooper.idleMainLooper();
        assertEquals("100.0%", play.tv_progress.getText().toString());

        click(stories.getWindow().getDecorView(), R.id.btn_close);
        assertTrue(stories.isFinishing());
        // The close-free-story broadcast finishes the free login activity that started the stories
        // screen.
        main.sendBroadcast(new Intent(ConstValue.ACTION_CLOSE_FREESTORY_DIALOG));
        ShadowLooper.idleMainLooper();
        assertTrue(free.isFinishing());
    }

    @Test
    public void loginPageKeepsCookieAndReturnsItem() {
        click(storyTab().getView(), R.id.btn_login);
        assertNotNull(started(main, InsLoginWebActivity.class));
        VideoHistoryModel item = new VideoHistoryModel();
        item.history_id = "h1";
        // Given an item and a request code, the login page starts for a result and carries the
        // item through.
        InsLoginWebActivity.navThis(main, item, MainActivity.REQUEST_LOGIN_FOR_CAPTION);
        ShadowActivity.IntentForResult r = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MainActivity.REQUEST_LOGIN_FOR_CAPTION, r.requestCode);
        InsLoginWebActivity login = Robolectric.buildActivity(InsLoginWebActivity.class, r.intent).setup().get();
        assertEquals(HOST + "/accounts/login/", shadowOf(login.webview).getLastLoadedUrl());
        // A csrftoken alone does not end the login: the page stays open.
        cookie(HOST, "csrftoken=t1");
        pageLoaded(login.webview);
        assertFalse(login.isFinishing());

        // A session id and a user name end it: RESULT_OK, the item under "videoHistory", the
        // cookie saved in prefs and in COOKIE_INS, and one checked account named alice.
        cookie(HOST, "sessionid=s1");
        cookie(HOST, "ds_user=alice");
        pageLoaded(login.webview);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("h1", ((VideoHistoryModel) shadowOf(login).getResultIntent().getSerializableExtra("videoHistory")).history_id);
        String cookie = SpUtils.getInsCookie(main);
        assertTrue(cookie.contains("sessionid=s1"));
        assertEquals(cookie, GlobalSetting.COOKIE_INS);
        AccountModel a = DbViewModel.sharedInstance().allAccount().get(0);
        assertEquals("alice 1 " + cookie, a.user_name + " " + a.is_checked + " " + a.cookie);

        // a second account through Add: the page asks for a login instead of keeping alice's session
        GlobalSetting.isVip = true;
        click(storyTab().getView(), R.id.btn_accounts);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_add);
        click(popup().getContentView(), R.id.btn_login);
        InsLoginWebActivity second = build(main, InsLoginWebActivity.class);
        pageLoaded(second.webview);
        assertFalse(second.isFinishing());
        // bob's cookies end the second login, leaving two saved accounts.
        cookie(HOST, "sessionid=s2");
        cookie(HOST, "ds_user=bob");
        pageLoaded(second.webview);
        assertTrue(second.isFinishing());
        click(storyTab().getView(), R.id.btn_accounts);
        ListView lv = ShadowDialog.getLatestDialog().findViewById(R.id.lv_accounts);
        assertEquals(2, lv.getAdapter().getCount());
        // Row 1 is alice, the older account; switching to it puts alice's cookie back in
        // COOKIE_INS.
        click(lv.getAdapter().getView(1, null, lv), R.id.btn_switch);
        ShadowLooper.idleMainLooper();
        assertEquals(cookie, GlobalSetting.COOKIE_INS);

        // log out from the side menu, then log in: the page stays open
        click(main.getWindow().getDecorView(), R.id.img_menu);
        click(main.menuView.mView, R.id.ll_exit_ins);
        click(storyTab().getView(), R.id.btn_login);
        InsLoginWebActivity again = build(main, InsLoginWebActivity.class);
        pageLoaded(again.webview);
        assertFalse(again.isFinishing());
    }

    @Test
    public void loginDialogsButtons() {
        // The free story dialog closes on login and shows a popup; the popup's login starts the
        // login page with from_download true, which the false default proves was set.
        DialogLoginWithFreeStory free = new DialogLoginWithFreeStory(main);
        click(show(free), R.id.btn_login);
        assertFalse(free.getDlg().isShowing());
        click(popup().getContentView(), R.id.btn_login);
        assertFalse(popup().isShowing());
        assertTrue(started(main, InsLoginWebActivity.class).getBooleanExtra("from_download", false));

        // The tip's why link opens a dialog titled story_why_title; its login closes the tip and
        // shows the popup, and closing the popup starts nothing.
        DialogLoginInsTip tip = new DialogLoginInsTip(main);
        click(show(tip), R.id.tv_why);
        TextView why = ShadowDialog.getLatestDialog().findViewById(R.id.tv_title);
        assertEquals(main.getString(R.string.story_why_title), why.getText().toString());
        click(tip.mView, R.id.btn_login);
        assertFalse(tip.getDlg().isShowing());
        assertTrue(popup().isShowing());
        click(popup().getContentView(), R.id.btn_close);
        assertFalse(popup().isShowing());
        assertNull(started(main, InsLoginWebActivity.class));

        // The free reel dialog starts the login page directly; the true default returning false
        // proves from_download is set to false.
        DialogFreeReel reel = new DialogFreeReel(main);
        click(show(reel), R.id.btn_login);
        assertFalse(reel.getDlg().isShowing());
        assertFalse(started(main, InsLoginWebActivity.class).getBooleanExtra("from_download", true));

        // The Facebook login page stays open until a c_user cookie exists on the Facebook host.
        click(show(new DialogFbTip(main)), R.id.btn_login);
        FbLoginWebActivity fbLogin = build(main, FbLoginWebActivity.class);
        pageLoaded(fbLogin.webview);
        assertFalse(fbLogin.isFinishing());
        cookie("https://www.facebook.com", "c_user=100");
        pageLoaded(fbLogin.webview);
        assertTrue(fbLogin.isFinishing());
    }

    @Test
    public void accountsSwitchAddDelete() {
        // Two accounts saved in order alice, bob; the list shows the newer one first, so alice is
        // row 1 and not marked current.
        DbViewModel.sharedInstance().updateCookie("", "alice", "sessionid=a");
        DbViewModel.sharedInstance().updateCookie("", "bob", "sessionid=b");
        click(storyTab().getView(), R.id.btn_accounts);
        Dialog dlg = ShadowDialog.getLatestDialog();
        ListView lv = dlg.findViewById(R.id.lv_accounts);
        assertEquals(2, lv.getAdapter().getCount());
        View alice = lv.getAdapter().getView(1, null, lv);
        assertEquals("alice", ((TextView) alice.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.GONE, alice.findViewById(R.id.tv_current).getVisibility());

        // Switching writes alice's cookie to both COOKIE_INS and prefs and marks her account,
        // index 1 of allAccount, as checked.
        click(alice, R.id.btn_switch);
        ShadowLooper.idleMainLooper();
        assertEquals("sessionid=a", GlobalSetting.COOKIE_INS);
        assertEquals("sessionid=a", SpUtils.getInsCookie(main));
        assertEquals(1, DbViewModel.sharedInstance().allAccount().get(1).is_checked);

        click(dlg.getWindow().getDecorView(), R.id.btn_add); // not VIP, two saved: the VIP offer
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_continue));

        // Delete asks first: the count stays 2 until the positive button is pressed; then only
        // alice is left, in the table and in the adapter, compared as "alice 1 1".
        click(lv.getAdapter().getView(0, null, lv), R.id.btn_delete);
        assertEquals(2, DbViewModel.sharedInstance().allAccount().size());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        List<AccountModel> left = DbViewModel.sharedInstance().allAccount();
        assertEquals("alice 1 1", left.get(0).user_name + " " + left.size() + " " + lv.getAdapter().getCount());
    }

    @Test
    public void storyLinkChecksToastsAndPathSegments() {
        // An http link is not taken as a stories link.
        assertFalse(Utility.isStoriesUrl("http://instagram.com/stories/a/1"));
        StoryFragment f = storyTab();
        // A post link toasts no_story_url and starts no activity.
        f.et_url.setText("https://www.instagram.com/p/abc/");
        click(f.getView(), R.id.btn_fetch);
        assertEquals(main.getString(R.string.no_story_url), ShadowToast.getTextOfLatestToast());
        assertNull(started(main, StoryFreeLoginActivity.class));

        // A link with a user but no id sets the title to bob and leaves the story id null.
        StoryFreeLoginActivity free = fetch("https://www.instagram.com/stories/bob");
        assertEquals("bob", free.tv_title.getText().toString());
        assertNull(free.mszStoryId);
        // A submitted link keeps its query but gets the www host, and the id is the path segment
        // after the user: 99, without "?igsh=x".
        free.et_url.setText("https://instagram.com/stories/carol/99?igsh=x");
        free.findViewById(R.id.btn_submit).performClick();
        assertEquals("https://www.instagram.com/stories/carol/99?igsh=x", free.mszOriginUrl);
        assertEquals("99", free.mszStoryId);
        // A bare stories path loads the site root.
        free.et_url.setText("https://www.instagram.com/stories");
        free.findViewById(R.id.btn_submit).performClick();
        assertEquals("https://insta-stories.online/", shadowOf(free.webview).getLastLoadedUrl());
        // A reel link toasts and leaves the loaded page as it was.
        free.et_url.setText("https://instagram.com/reel/xyz/");
        free.findViewById(R.id.btn_submit).performClick();
        assertEquals("no stories url", ShadowToast.getTextOfLatestToast());
        assertEquals("https://insta-stories.online/", shadowOf(free.webview).getLastLoadedUrl());

        // The script result "null" means no media: it toasts story_no_media and opens no viewer.
        free.readStoryMedia("null"); // a page without media
        assertEquals(main.getString(R.string.story_no_media), ShadowToast.getTextOfLatestToast());
        assertNull(started(free, StoriesActivity.class));
        // no URL holds the story id: the first; the type by the path, query aside
        free.readStoryMedia("[\"https://cdn.example/a.jpg\",\"https://cdn.example/b.mp4?x=1\"]");
        Intent i = started(free, StoriesActivity.class);
        assertEquals(0, i.getIntExtra("position", -1));
        List<?> list = (List<?>) i.getSerializableExtra("stories");
        VideoHistoryModel a = (VideoHistoryModel) list.get(0), b = (VideoHistoryModel) list.get(1);
        assertEquals(VideoHistoryModel.MEDIA_TYPE_IMAGE, a.media_type);
        assertEquals(VideoHistoryModel.MEDIA_TYPE_MP4, b.media_type);
        assertNotEquals(a.history_id, b.history_id);
    }

    // the saved account's user name for a cookie, or null when the login page stays open
    String loginWith(String cookie) {
        // Every call starts with no cookies, so an earlier call's session cannot end this login.
        CookieManager.getInstance().removeAllCookies(null);
        InsLoginWebActivity.navThis(main, false);
        InsLoginWebActivity login = build(main, InsLoginWebActivity.class);
        // The cookie string is split on ';' and each trimmed pair is set on HOST.
        for (String c : cookie.split(";")) cookie(HOST, c.trim());
        pageLoaded(login.webview);
        if (!login.isFinishing()) return null;
        // This login was started without an item, so the result carries none.
        assertFalse(shadowOf(login).getResultIntent().hasExtra("videoHistory"));
        // Returns the checked account's name, or "" when none is checked.
        for (AccountModel a : DbViewModel.sharedInstance().allAccount())
            if (a.is_checked == 1) return a.user_name;
        return "";
    }

    @Test
    public void sessionIdRule() {
        // An empty session value and names that only contain sessionid keep the page open. The
        // name comes from ds_user, else ds_user_id, else "instagram": ds_user_id=7 with
        // ds_user=dora gives dora.
        assertNull(loginWith("sessionid="));
        assertNull(loginWith("xsessionid=1; sessionid_old=2"));
        assertEquals("42", loginWith("sessionid=s; ds_user_id=42"));
        assertEquals("instagram", loginWith("csrftoken=c; sessionid=s"));
        assertEquals("dora", loginWith("ds_user_id=7; sessionid=s; ds_user=dora"));
    }

    @Test
    public void accountAddVipAndCountRule() {
        DialogManagerAccount dlg = new DialogManagerAccount(main);
        GlobalSetting.isNeedShowWhyToLogin = true;
        // With no account saved, Add shows the login popup without VIP and clears the why-to-login
        // flag.
        click(show(dlg), R.id.btn_add); // none saved: login, even without VIP
        assertFalse(GlobalSetting.isNeedShowWhyToLogin);
        PopupWindow first = popup();
        assertTrue(first.isShowing());
        first.dismiss();

        DbViewModel.sharedInstance().updateCookie("", "alice", "sessionid=a");
        dlg.dismiss();
        // With one account saved and no VIP, Add shows the offer dialog and no new popup.
        click(show(dlg), R.id.btn_add); // one saved, not VIP: the offer
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_continue));
        assertSame(first, popup());

        // Either VIP flag alone lets Add open a new login popup; the loop leaves only the free VIP
        // flag set.
        for (int vip = 0; vip < 2; vip++) {
            GlobalSetting.isVip = vip == 0;
            GlobalSetting.isFreeVip = vip == 1;
            PopupWindow last = popup();
            click(dlg.mView, R.id.btn_add);
            assertNotSame(last, popup());
            popup().dismiss();
        }
        // Under the French locale, Add starts the login page directly.
        Locale.setDefault(Locale.FRANCE); // other languages: the login page
        click(dlg.mView, R.id.btn_add);
        assertNotNull(started(main, InsLoginWebActivity.class));
    }
}
