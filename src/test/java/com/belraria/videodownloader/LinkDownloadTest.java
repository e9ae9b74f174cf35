/*
 * Robolectric tests for downloading a pasted post link through MyService, for the dialogs, toasts,
 * notifications and history rows that follow, and for the static link, file name and page parsing
 * helpers. setUp launches MainActivity, takes its UrlFragment and creates the MyService instance
 * that the launch queued. A download runs from a click on the fragment's button, through the page
 * fetch and the service, to a finished row in the database, which download() polls for with
 * TestApp.waitFor. GlobalSetting flags are reset before each test so the login cookie and the
 * first-download gift do not carry over between tests.
 */
package com.belraria.videodownloader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.database.Cursor;
import android.view.*;

import com.belraria.videodownloader.fragment.*;
import com.belraria.videodownloader.service.MyService;
import com.belraria.videodownloader.utils.*;
import com.belraria.videodownloader.viewmodel.DbViewModel;
import com.belraria.videodownloader.vo.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LinkDownloadTest {
    /**
     * The reel link downloads as an mp4 and the post link as a jpg, as
     * twoLinksGiveTwoRowsAndTwoFiles checks.
     */
    static final String REEL = "https://www.instagram.com/reel/abc1/", POST = "https://instagram.com/p/abc2/";
    Application app;
    MainActivity main;
    UrlFragment url;
    MyService service;

    @Before
    public void setUp() {
        GlobalSetting.COOKIE_INS = "";
        GlobalSetting.isFistGetFreeGift = false;
        main = TestApp.launch();
        url = main.mUrlFragment;
        app = main.getApplication();
        // Robolectric leaves creating the started MyService to the test
        Intent svc;
        // Other queued service starts are skipped; if none is for MyService, the intent becomes
        // null and the loop throws.
        do svc = shadowOf(app).getNextStartedService(); while (!svc.getComponent().getClassName().equals(MyService.class.getName()));
        service = Robolectric.buildService(MyService.class, svc).create().startCommand(0, 1).get();
    }

    List<VideoHistoryModel> rows() {
        return DbViewModel.sharedInstance().arrayVideoHistorys(1, 0, 0);
    }

    VideoHistoryModel download(String link) {
        url.et_url.setText(link);
        url.btn_download.performClick();
        VideoHistoryModel[] found = new VideoHistoryModel[1];
        // waitFor repeats until a finished row with exactly this origin URL exists; the assignment
        // inside the match keeps that row and is never null, so the condition stays true.
        TestApp.waitFor(() -> rows().stream().anyMatch(m -> link.equals(m.origin_url) && m.is_download_finished == 1 && (found[0] = m) != null));
        return found[0];
    }

    void clip(String text) {
        // The label is empty; only the text matters to the paste button and to clip().
        url.clipboard().setPrimaryClip(ClipData.newPlainText("", text));
    }

    String clip() {
        return url.clipboard().getPrimaryClip().getItemAt(0).getText().toString();
    }

    Dialog dialog() {
        // Dialogs are shown from posted work, so the main looper is run before the latest one is
        // read.
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    void toast(int id) {
        assertEquals(app.getString(id), ShadowToast.getTextOfLatestToast());
    }

    boolean sent(String action) {
        // Searches every broadcast sent so far in the test, not just the latest one.
        return shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> action.equals(i.getAction()));
    }

    @Test
    public void pastedLinkIsDownloadedWithProgressNotification() {
        List<Cursor> cursors = TestApp.recordCursors();
        clip(REEL);
        url.getView().findViewById(R.id.btn_paste).performClick();
        assertEquals(REEL, url.et_url.getText().toString());
        url.getView().findViewById(R.id.img_download).performClick();
        // No other rows exist here, so the first row is the one from the paste.
        TestApp.waitFor(() -> !rows().isEmpty() && rows().get(0).is_download_finished == 1);
        VideoHistoryModel m = rows().get(0);
        assertEquals(VideoHistoryModel.MEDIA_TYPE_MP4, m.media_type);
        assertEquals("user_abc1", m.user_name);
        assertEquals("Post abc1 #abc1 #standin", m.media_tags);
        File file = new File(m.local_file_path);
        // The file is named from the history id, with dashes turned into underscores, plus .mp4,
        // inside the download folder.
        assertEquals(new File(Utility.getDir(), m.history_id.replace('-', '_') + ".mp4"), file);
        // 40 KB is the size served for the reel, and the row's size column must equal the file's
        // length.
        assertEquals(40 * 1024, file.length());
        assertEquals(file.length(), m.size);
        assertTrue(sent(ConstValue.ACTION_DOWNLOAD_PROGRESS) && sent(ConstValue.ACTION_DOWNLOAD_FINISHED));
        // The sound channel is used here; with the sound setting off the silent one is, as
        // linkFileAndNotificationRules shows.
        assertEquals(MyService.CHANNEL_SOUND, shadowOf(service.nm()).getNotification(m.notify_id).getChannelId());
        TestApp.assertClosed(cursors);
    }

    @Test
    public void twoLinksGiveTwoRowsAndTwoFiles() {
        // Two different links give two rows and two files.
        VideoHistoryModel a = download(REEL), b = download(POST);
        assertEquals(2, rows().size());
        assertTrue(b.local_file_path.endsWith(".jpg") && a.local_file_path.endsWith(".mp4"));
        assertTrue(new File(a.local_file_path).exists() && new File(b.local_file_path).exists());
    }

    @Test
    public void badInputGivesErrorToastsAndStartsNothing() {
        // Checks in order an empty field, a link on another host and an empty clipboard, each with
        // its own toast and with no dialog shown.
        url.btn_download.performClick();
        toast(R.string.link_empty);
        url.et_url.setText("https://example.com/p/abc1/");
        url.btn_download.performClick();
        toast(R.string.link_not_ins);
        url.et_url.setText("");
        url.getView().findViewById(R.id.btn_paste).performClick();
        toast(R.string.link_clipboard_empty);
        assertNull(ShadowDialog.getLatestDialog());
        // a host that does not answer
        SpUtils.setInsWebHost("http://127.0.0.1:1");
        url.et_url.setText(REEL);
        url.btn_download.performClick();
        TestApp.waitFor(() -> app.getString(R.string.link_read_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sent(ConstValue.ACTION_START_DOWNLOAD_INS));
        assertTrue(rows().isEmpty());
    }

    @Test
    public void postNeedingLoginOpensTheLoginDialogOfItsKind() {
        // Each case gives a link, a package type and the expected dialog class: with type 1 a post
        // and a reel get different dialogs, and type 3 gets the tip dialog.
        String[][] cases = {{"https://www.instagram.com/p/private1/", "1", "DialogLoginWithFreeStory"},
                {"https://www.instagram.com/reel/private2/", "1", "DialogFreeReel"},
                {"https://www.instagram.com/p/private3/", "3", "DialogLoginInsTip"}};
        for (String[] c : cases) {
            GoogleAdsUtils.mPackageConfigModel.PACKAGE_TYPE = c[1];
            // Cleared so that waitFor sees the dialog made for this case, not the one left from
            // the last case.
            url.mLoginDlg = null;
            url.et_url.setText(c[0]);
            url.btn_download.performClick();
            TestApp.waitFor(() -> url.mLoginDlg != null);
            assertEquals(c[2], url.mLoginDlg.getClass().getSimpleName());
            assertTrue(url.mLoginDlg.getDlg().isShowing());
        }
        assertFalse(sent(ConstValue.ACTION_START_DOWNLOAD_INS));
        assertTrue(rows().isEmpty());
    }

    @Test
    public void latestItemsShowAndOpenTheProfile() {
        download(REEL);
        VideoHistoryModel b = download(POST);
        ViewGroup ll = url.ll_latest;
        // Each finished download adds a view to ll_latest, newest at index 0, and tags it with its
        // row.
        assertEquals(2, ll.getChildCount());
        assertEquals(b.history_id, ((VideoHistoryModel) ll.getChildAt(0).getTag()).history_id);
        ll.getChildAt(0).findViewById(R.id.tv_user_name).performClick();
        assertTrue(shadowOf(app).getNextStartedActivity().getComponent().getClassName().endsWith("WebActivity"));
        // removeLastestItemView drops the view tagged with that row.
        url.removeLastestItemView(b);
        assertEquals(1, ll.getChildCount());
    }

    @Test
    public void finishedDialogButtons() {
        VideoHistoryModel m = download(REEL);
        Dialog d = dialog();
        // The ad block is visible exactly when native ads are loaded.
        assertEquals(GoogleAdsUtils.getInstance().hasUnifiedNativeAds(), d.findViewById(R.id.ll_ads).getVisibility() == View.VISIBLE);
        click(d, R.id.btn_copy_url);
        assertEquals(REEL, clip());
        click(d, R.id.btn_repost);
        assertTrue(clip().startsWith("#repost @user_abc1"));
        // Clearing the clip first shows that the tip text copies the repost text again on its own.
        clip("");
        click(d, R.id.tv_repost_tip);
        assertTrue(clip().startsWith("#repost @user_abc1"));
        click(d, R.id.btn_share);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());
        click(d, R.id.img_close);
        assertFalse(d.isShowing());
        // the finished broadcast shows it again
        Intent again = new Intent(ConstValue.ACTION_DOWNLOAD_FINISHED).putExtra(ConstValue.EXTRA_HISTORY_ID, m.history_id);
        app.sendBroadcast(again);
        d = dialog();
        click(d, R.id.btn_view);
        assertFalse(d.isShowing());
        assertTrue(shadowOf(app).getNextStartedActivity().getComponent().getClassName().endsWith("MultiplyPreviewActivity"));
        app.sendBroadcast(again);
        d = dialog();
        // Delete removes the row and its file, tells the history list to refresh and empties the
        // latest strip.
        click(d, R.id.btn_delete);
        assertNull(DbViewModel.sharedInstance().videoHistoryById(m.history_id));
        assertFalse(new File(m.local_file_path).exists());
        assertTrue(sent(ConstValue.ACTION_REFRESH_HISTORY_LIST));
        assertEquals(0, url.ll_latest.getChildCount());
    }

    @Test
    public void firstFinishedDownloadShowsTheFreeGift() {
        // With the flag set, the first finished download shows the gift dialog with btn_ok
        // instead, and showing it clears the flag.
        GlobalSetting.isFistGetFreeGift = true;
        VideoHistoryModel m = download(REEL);
        Dialog d = dialog();
        assertNotNull(d.findViewById(R.id.btn_ok));
        assertFalse(GlobalSetting.isFistGetFreeGift);
        click(d, R.id.btn_ok);
        assertFalse(d.isShowing());
        // Setting the flag again makes the rebroadcast show the gift dialog once more.
        GlobalSetting.isFistGetFreeGift = true;
        app.sendBroadcast(new Intent(ConstValue.ACTION_DOWNLOAD_FINISHED).putExtra(ConstValue.EXTRA_HISTORY_ID, m.history_id));
        d = dialog();
        click(d, R.id.img_close);
        assertFalse(d.isShowing());
        // later downloads get the finished dialog
        download(POST);
        // Showing the gift cleared the flag again, so this download gets the normal finished
        // dialog with the repost tip.
        assertNotNull(dialog().findViewById(R.id.tv_repost_tip));
    }

    @Test
    public void captionRecheckAfterLoginStoresAndCopiesIt() {
        VideoHistoryModel m = new VideoHistoryModel();
        m.history_id = "h1";
        m.origin_url = "https://www.instagram.com/p/private7/";
        DbViewModel.sharedInstance().updateVideoHistory(m);
        // With a session cookie set, the login result makes the app fetch the caption again, store
        // it in media_tags and copy it.
        GlobalSetting.COOKIE_INS = "sessionid=s1";
        // Calls the result handler directly, passing the row in the extra as the login screen
        // would return it.
        main.onActivityResult(MainActivity.REQUEST_LOGIN_FOR_CAPTION, Activity.RESULT_OK, new Intent().putExtra(ConstValue.EXTRA_VIDEO_HISTORY, m));
        String caption = "Post private7 #private7 #standin";
        TestApp.waitFor(() -> caption.equals(DbViewModel.sharedInstance().videoHistoryById("h1").media_tags));
        assertEquals(caption, clip());
        // copy all from the history tab on a row without a caption asks the same, of this app alone
        m.history_id = "h2";
        m.origin_url = "https://www.instagram.com/p/private8/";
        // h1 keeps create_time 0, so h2 with 1 is newer and becomes row 0 in the history tab.
        m.create_time = 1;
        DbViewModel.sharedInstance().updateVideoHistory(m);
        main.sendBroadcast(new Intent(ConstValue.ACTION_REFRESH_HISTORY_LIST));
        DownloadFragment f = HistoryTest.historyTab(main);
        HistoryTest.more(f.mAdapter, f.lv_history, 0, R.id.ll_copyall);
        TestApp.waitFor(() -> "Post private8 #private8 #standin".equals(DbViewModel.sharedInstance().videoHistoryById("h2").media_tags));
        // Checks the package on each recheck broadcast sent so far, however many there are.
        for (Intent i : shadowOf(app).getBroadcastIntents())
            if (ConstValue.ACTION_RECHECK_URL_COPY_CAPTION.equals(i.getAction())) assertEquals(app.getPackageName(), i.getPackage());
    }

    @Test
    public void taskRemovedClearsTheNotifications() {
        download(REEL);
        assertFalse(shadowOf(service.nm()).getAllNotifications().isEmpty());
        // Removing the task clears every notification the service posted.
        service.onTaskRemoved(null);
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(service.nm()).getAllNotifications().isEmpty());
    }

    @Test
    public void linkFileAndNotificationRules() {
        // The host match ignores case and the scheme, and null is not a link.
        assertTrue(UrlFragment.isInsUrl("https://www.instagram.com/p/x/") && UrlFragment.isInsUrl("Instagram.COM/p/x"));
        assertFalse(UrlFragment.isInsUrl("https://example.com/p/x/") || UrlFragment.isInsUrl(null));
        SpUtils.setInsWebHost("http://h");
        // pageUrl replaces the scheme and host with the stored web host and keeps the path and
        // query.
        assertEquals("http://h/p/x/?igsh=1", UrlFragment.pageUrl("https://www.instagram.com/p/x/?igsh=1"));
        assertEquals("http://h/reel/y/", UrlFragment.pageUrl("https://instagram.com/reel/y/"));
        assertEquals("http://h/p/z", UrlFragment.pageUrl("instagram.com/p/z"));
        VideoHistoryModel m = new VideoHistoryModel();
        m.history_id = "id";
        m.media_type = VideoHistoryModel.MEDIA_TYPE_MP4;
        // Names come from the id with slash turned into underscore, an _index suffix from index 1
        // on, and the URL path's extension when there is one, else the media type's: mp4 type with
        // b.jpg gives id_1.jpg.
        assertEquals("id.mp4", MyService.fileName(m, 0, "http://cdn/v/a.mp4?x=1"));
        m.history_id = "a/b";
        assertEquals("a_b.mp4", MyService.fileName(m, 0, "http://cdn/v/media"));
        m.history_id = "id";
        assertEquals("id_1.jpg", MyService.fileName(m, 1, "http://cdn/v/b.jpg"));
        m.media_type = VideoHistoryModel.MEDIA_TYPE_IMAGE;
        assertEquals("id.jpg", MyService.fileName(m, 0, "http://cdn/v/media"));
        SpUtils.setDownloadNotifySound(false);
        // With the sound setting off, notify posts on the silent channel.
        service.notify(m, R.string.link_downloading, 5);
        assertEquals(MyService.CHANNEL_SILENT, shadowOf(service.nm()).getNotification(m.notify_id).getChannelId());
    }

    @Test
    public void metaTagParsing() {
        // The tags use both quote styles, either attribute order and upper-case META, and their
        // values hold &amp;, &quot; and a numeric entity that must all be decoded.
        String page = "<meta content=\"https://c/v.mp4?a=1&amp;b=2\" property=\"og:video\"/>"
                + "<META property='og:image' content='https://c/i.jpg'>"
                + "<meta property=\"og:title\" content=\"Jo &amp; Al on Instagram: &quot;hi&quot;\">"
                + "<meta property=\"og:description\" content=\"hi &#064;x #tag1\"><meta name=\"og:foo\">";
        VideoHistoryModel m = UrlFragment.parsePost(page, "L");
        assertEquals(VideoHistoryModel.MEDIA_TYPE_MP4, m.media_type);
        assertEquals("https://c/v.mp4?a=1&b=2", m.video_url);
        assertEquals("https://c/i.jpg", m.thumb_url);
        // user_name is the og:title text before " on Instagram".
        assertEquals("Jo & Al", m.user_name);
        assertEquals("hi @x #tag1", m.media_tags);
        // title is a copy of the description.
        assertEquals(m.media_tags, m.title);
        // Without og:video the type is image and the image URL also fills video_url, and a title
        // with no " on " part becomes the whole user name.
        VideoHistoryModel img = UrlFragment.parsePost("<meta property=\"og:image\" content=\"https://c/i.jpg\"><meta property=\"og:title\" content=\"solo\">", "L");
        assertEquals(VideoHistoryModel.MEDIA_TYPE_IMAGE, img.media_type);
        assertEquals("https://c/i.jpg", img.video_url);
        assertEquals("solo", img.user_name);
        // Each parse gets its own history id.
        assertNotEquals(m.history_id, img.history_id);
        // A page with no og tags leaves video_url null rather than failing.
        assertNull(UrlFragment.parsePost("<html><title>Login</title></html>", "L").video_url);
    }
}
