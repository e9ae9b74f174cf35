/*
 * Robolectric tests for the article list, the update prompt, the charging lock screen and the
 * request encoding, all checked against a server object from TestApp whose versionCode each test
 * can set. Most tests launch MainActivity and wait until the background thread named ServerSync
 * has ended. They then take the activity and service intents queued by the shadow application and
 * build each next screen themselves from those intents. The three articles that the start sync
 * saves in td_article are the data the list, detail and lock tests compare with. setUp and
 * tearDown reset the static version code and the LockScreenService flag so that one test's dialog
 * or running service does not reach the next.
 */
package com.belraria.videodownloader;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.BatteryManager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.belraria.videodownloader.activity.LockScreenActivity;
import com.belraria.videodownloader.activity.article.ArticleActivity;
import com.belraria.videodownloader.activity.article.ArticleDetailActivity;
import com.belraria.videodownloader.service.LockScreenService;
import com.belraria.videodownloader.utils.HttpHelper;
import com.belraria.videodownloader.utils.SpUtils;
import com.belraria.videodownloader.viewmodel.BaseViewModel;
import com.belraria.videodownloader.viewmodel.DbViewModel;
import com.belraria.videodownloader.viewmodel.ServerViewModel;
import com.belraria.videodownloader.vo.ArticleModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArticleLockTest {
    Application app;

    @Before
    public void setUp() {
        app = (Application) TestApp.context();
        TestApp.waitFor(() -> !syncRunning());  // a start sync left by an earlier test
        // 1 is not newer than the installed app, as versionCompareAndBackendAnswers asserts, so no
        // update dialog appears unless a test raises the code.
        TestApp.pointAtServer().versionCode = 1;
        // The flag is static, so a test that started the lock service would otherwise leave it
        // true for the next test.
        LockScreenService.isServerRunning = false;
    }

    @After
    public void tearDown() {
        // A test can end while a sync it triggered is still running, and waiting here keeps that
        // thread from writing into the next test's database.
        TestApp.waitFor(() -> !syncRunning());
        TestApp.server.versionCode = 1;
    }

    static List<ArticleModel> saved() {
        // Rows come back in sort order, so index 1 is the same article as the second list row
        // clicked in articlesFromBackendListedAndOpened.
        return DbViewModel.sharedInstance().findAll("select * from td_article order by sort", ArticleModel.class);
    }

    static boolean syncRunning() {
        // The sync is found only by thread name, by scanning every live thread, and this turns
        // false once that thread has ended.
        return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("ServerSync"));
    }

    MainActivity launchSynced() {
        MainActivity act = TestApp.launch();
        TestApp.waitFor(() -> !syncRunning());
        // Clears the intents queued during launch so that follow() sees only the activities
        // started by the test's own clicks.
        shadowOf(app).clearNextStartedActivities();
        return act;
    }

    /**
     * Accepts only a dialog that is showing, has an update button and is not prev, so a second
     * prompt can be told from the first one while the first is still the latest.
     */
    static Dialog waitVersionDialog(Dialog prev) {
        TestApp.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d != prev && d.isShowing() && d.findViewById(R.id.btn_update) != null;
        });
        return ShadowDialog.getLatestDialog();
    }

    <T extends android.app.Activity> T follow(Class<T> cls) {
        // Takes the oldest queued start intent, checks that it targets cls, and builds that
        // activity from the same intent so its extras reach onCreate.
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().visible().get();
    }

    // the service MainActivity started, running
    void startLockService() {
        Intent svc;
        // Skips other queued service starts until it reaches the LockScreenService intent; if
        // there is none the loop ends on null and assertNotNull fails.
        while ((svc = shadowOf(app).getNextStartedService()) != null
                && !svc.getComponent().getClassName().equals(LockScreenService.class.getName())) ;
        assertNotNull(svc);
        // Robolectric only records the start, so create and startCommand run the service here, and
        // afterwards the static flag must read true.
        Robolectric.buildService(LockScreenService.class, svc).create().startCommand(0, 1);
        assertTrue(LockScreenService.isServerRunning);
    }

    @Test
    public void articlesFromBackendListedAndOpened() {
        MainActivity act = launchSynced();
        List<ArticleModel> saved = saved();
        assertEquals(3, saved.size());
        act.findViewById(R.id.img_article).performClick();
        ArticleActivity list = follow(ArticleActivity.class);
        ListView lv = list.findViewById(R.id.lv_article);
        assertEquals(3, lv.getCount());
        // Child 1 is the second article, which is checked below against saved().get(1).
        lv.getChildAt(1).performClick();
        ArticleDetailActivity detail = follow(ArticleDetailActivity.class);
        assertEquals(saved.get(1).title, ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(saved.get(1).content, ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void newerVersionShowsDialog() {
        // Code 2 is newer than the installed one, so the start sync shows the update dialog.
        TestApp.server.versionCode = 2;
        MainActivity act = TestApp.launch();
        Dialog dlg = waitVersionDialog(null);
        // Clears the launch-time starts so that the next started activity is the one the update
        // button opens.
        shadowOf(app).clearNextStartedActivities();
        dlg.findViewById(R.id.btn_update).performClick();
        assertFalse(dlg.isShowing());
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The view intent points at the store details page for this app's own package.
        assertTrue(market.getDataString().endsWith("details?id=" + app.getPackageName()));

        // Runs the start sync again to raise a second dialog, and passing dlg makes the wait
        // reject the first one.
        ServerViewModel.syncOnStart(act);
        Dialog dlg2 = waitVersionDialog(dlg);
        dlg2.findViewById(R.id.btn_close).performClick();
        assertFalse(dlg2.isShowing());
        // Closing the dialog instead of updating starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    static String closedPortUrl() throws Exception {
        // Binds a free port and closes it when the try block ends, so the URL names a local port
        // with nothing listening.
        try (ServerSocket s = new ServerSocket(0)) {
            return "http://127.0.0.1:" + s.getLocalPort() + "/api";
        }
    }

    @Test
    public void backendNotAnsweringKeepsSavedList() throws Exception {
        launchSynced();
        assertEquals(3, saved().size());
        SpUtils.setServerUrl(closedPortUrl());
        // A fresh launch starts a sync against the closed port, and the rows from the first sync
        // must survive that failure.
        Robolectric.buildActivity(MainActivity.class, app.getPackageManager()
                .getLaunchIntentForPackage(app.getPackageName())).setup();
        TestApp.waitFor(() -> !syncRunning());
        assertEquals(3, saved().size());
    }

    @Test
    public void screenOffWhileChargingOpensNextArticle() {
        launchSynced();
        startLockService();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        // No sticky battery intent reports a plugged state yet, so screen off starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());  // not charging

        // A sticky broadcast stays readable after it is sent, so the screen-off handling can find
        // EXTRA_PLUGGED set to AC.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        // peek leaves the intent queued, so follow() can still consume it and the same intent can
        // build a second lock screen.
        Intent lock = shadowOf(app).peekNextStartedActivity();
        // The lock screen is started from outside an activity, so the intent carries NEW_TASK.
        assertTrue((lock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Each lock screen built moves on one article: the first shows id 1, and a second one
        // built from the same intent shows id 2.
        assertEquals("1", follow(LockScreenActivity.class).mArticleModel.article_id);
        assertEquals("2", Robolectric.buildActivity(LockScreenActivity.class, lock).setup().get().mArticleModel.article_id);
    }

    @Test
    public void lockScreenArticleOpensDetail() {
        launchSynced();
        // Built with no intent, so the article shown comes from the saved rows alone.
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class).setup().visible().get();
        lock.findViewById(R.id.ll_article).performClick();
        // Tapping the article finishes the lock screen, and the detail screen then opens with the
        // same article and its content.
        assertTrue(lock.isFinishing());
        ArticleDetailActivity detail = follow(ArticleDetailActivity.class);
        assertEquals(lock.mArticleModel.article_id, detail.mArticleModel.article_id);
        assertEquals(lock.mArticleModel.content, ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void menuTurnsLockScreenOffForGood() {
        launchSynced();
        startLockService();
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class).setup().visible().get();
        // The settings icon opens a popup, and its disable item finishes the screen, stops the
        // service and stores a setting that lasts.
        lock.img_set.performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.ll_disable_lockscreen).performClick();
        assertTrue(lock.isFinishing());
        assertFalse(LockScreenService.isServerRunning);
        assertEquals(LockScreenService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(SpUtils.isDisableChargingLockscreen());

        // After a relaunch the stored setting keeps MainActivity from queuing a LockScreenService
        // start.
        TestApp.launch();
        Intent svc;
        while ((svc = shadowOf(app).getNextStartedService()) != null)
            assertNotEquals(LockScreenService.class.getName(), svc.getComponent().getClassName());
    }

    @Test
    public void encryptDecryptRoundTrip() {
        // The inputs cover the empty string, multi-byte UTF-8 text and runs of punctuation.
        String[] texts = {"", "{\"a\":\"é中 ~?/+>>>\"}", "???>>>~~~ long text with bytes 0xfb 0xff ÿþý"};
        for (String s : texts) {
            String wire = HttpHelper.encrypt(s);
            assertEquals(s, BaseViewModel.decrypt(wire));
            byte[] b = wire.getBytes(StandardCharsets.UTF_8);
            // XOR with 13 on every byte of the wire form must give the URL-safe Base64 of the
            // UTF-8 text, which fixes the wire format: Base64 URL text with each byte XORed by 13.
            for (int i = 0; i < b.length; i++) b[i] ^= 13;
            assertEquals(Base64.getUrlEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8)),
                    new String(b, StandardCharsets.UTF_8));
        }
        // Null on either side gives an empty string rather than an exception.
        assertEquals("", BaseViewModel.decrypt(null));
        assertEquals("", HttpHelper.encrypt(null));
    }

    /**
     * Builds an unsaved article whose title and content come from its id, so id a gives title ta
     * and content ca.
     */
    static ArticleModel article(String id, String lang, int sort) {
        ArticleModel a = new ArticleModel();
        a.article_id = id;
        a.title = "t" + id;
        a.content = "c" + id;
        a.lang_code = lang;
        a.sort = sort;
        return a;
    }

    @Test
    public void lockScreenShowsNextUnseenThenCycles() {
        // With no saved articles, setup must still succeed even though there is no article to
        // show.
        Robolectric.buildActivity(LockScreenActivity.class).setup();  // nothing saved: no article, no crash
        ArrayList<ArticleModel> list = new ArrayList<>();
        // Saves b (en, sort 2), x (fr, sort 0) and a (en, sort 1); x never appears in the expected
        // sequence, and a comes before b by sort.
        list.add(article("b", "en", 2));
        list.add(article("x", "fr", 0));
        list.add(article("a", "en", 1));
        DbViewModel.sharedInstance().saveLockArticle(list);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 5; i++)
            shown.append(Robolectric.buildActivity(LockScreenActivity.class).setup().get().mArticleModel.article_id);
        // Five openings show a, then b, then wrap round to a, b and a again.
        assertEquals("ababa", shown.toString());
    }

    @Test
    public void versionCompareAndBackendAnswers() throws Exception {
        // The installed version code lies between 1 and 2: 2 counts as newer, while 1 and 0 do
        // not.
        assertTrue(ServerViewModel.isNewVersion(app, 2));
        assertFalse(ServerViewModel.isNewVersion(app, 1));
        assertFalse(ServerViewModel.isNewVersion(app, 0));
        TestApp.server.versionCode = 7;
        assertEquals(7, new ServerViewModel().getVersionCode());
        SpUtils.setServerUrl(closedPortUrl());
        // An unreachable server gives version 0 and a null article list rather than throwing.
        assertEquals(0, new ServerViewModel().getVersionCode());
        assertNull(new ServerViewModel().getArticles());
    }

    @Test
    public void detailWithoutContentOpensUrl() {
        ArticleModel a = article("u", "en", 0);
        // With empty content and a URL, the detail screen loads the URL in its WebView instead of
        // showing text.
        a.content = "";
        a.url = "https://example.com/a";
        ArticleDetailActivity.navThis(app, a);
        ArticleDetailActivity detail = follow(ArticleDetailActivity.class);
        assertEquals("https://example.com/a", shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
