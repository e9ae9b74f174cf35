/*
 * Robolectric tests for the download history tab, its row buttons and menus, the preview pager,
 * the private folder and the list's over-scroll spring. Finished rows are seeded straight into the
 * database, each backed by small real files in Utility.getDir(). MainActivity is then launched,
 * and the download tab's DownloadFragment is driven through clicks on rows that have been laid out
 * by hand. setUp clears the shared statics (the cached DbViewModel, the VIP flags, the cookie and
 * the file provider cache) so that one test's data and membership do not reach the next. The row,
 * more and historyTab helpers are static because LinkDownloadTest uses them as well.
 */
package com.belraria.videodownloader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.*;
import android.widget.ListView;


import com.belraria.videodownloader.activity.*;
import com.belraria.videodownloader.activity.fragmentmedia.MediaVideoFragment1;
import com.belraria.videodownloader.fragment.DownloadFragment;
import com.belraria.videodownloader.service.MyService;
import com.belraria.videodownloader.utils.*;
import com.belraria.videodownloader.viewmodel.DbViewModel;
import com.belraria.videodownloader.vo.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;

import c.e.a.*;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Drops the cached DbViewModel instance so this test does not reuse the last test's one.
        DbViewModel._this = null;
        // Every test starts as a non-member, and privateFolderIsForVipAndTakesMovedItems relies on
        // this to see the refusal dialog first.
        GlobalSetting.isVip = GlobalSetting.isFreeVip = false;
        GlobalSetting.COOKIE_INS = "";
        TestApp.clearFileProviderCache();
    }

    // a finished row whose files are real files in the download folder
    static VideoHistoryModel seed(String id, long time, String... names) throws Exception {
        VideoHistoryModel m = new VideoHistoryModel();
        m.history_id = id;
        m.origin_url = "https://www.instagram.com/p/" + id + "/";
        m.user_name = "user_" + id;
        m.media_tags = "Caption #" + id;
        List<String> paths = new ArrayList<>();
        // Each name becomes a 1024-byte file, and the paths are joined with commas into
        // local_file_path, so one row can own several files.
        for (String n : names) paths.add(Files.write(new File(Utility.getDir(), n).toPath(), new byte[1024]).toString());
        m.local_file_path = String.join(",", paths);
        // Only finished rows are expected in the history list checks, so seeded rows are marked
        // done.
        m.is_download_finished = 1;
        // create_time sets the list order, newest first.
        m.create_time = time;
        DbViewModel.sharedInstance().updateVideoHistory(m);
        return m;
    }

    static DownloadFragment historyTab(MainActivity a) {
        // Switches tabs through the tab view's own click, then idles 50 ms so the fragment and its
        // list load.
        a.mTabs[MainActivity.TAB_DOWNLOAD].performClick();
        idle(50);
        return (DownloadFragment) a.mFragments[MainActivity.TAB_DOWNLOAD];
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static View row(ListView list, int i) {
        // A ListView has child views only for visible rows once it is measured and laid out, so
        // this selects i, lays the list out at 480 by 600 and maps position i to a child index; if
        // the first visible row is 45, row 49 is child 4.
        list.setSelection(i);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 600);
        return list.getChildAt(i - list.getFirstVisiblePosition());
    }

    // item id of row i's more menu
    static void more(DownloadFragment.VideoHistoryAdapter adapter, ListView list, int i, int id) {
        // The more button opens the adapter's shared menu for that row, the menu must be showing,
        // and id then picks the item.
        row(list, i).findViewById(R.id.img_more).performClick();
        assertTrue(adapter.mMenuMore.getDlg().isShowing());
        adapter.mMenuMore.mView.findViewById(id).performClick();
        idle(50);
    }

    String clip() {
        // Reads the text of the primary clip's first item.
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    static List<String> ids(DownloadFragment.VideoHistoryAdapter adapter) {
        List<String> ids = new ArrayList<>();
        for (VideoHistoryModel m : adapter.mArrayDatas) ids.add(m.history_id);
        return ids;
    }

    @Test
    public void historyTabListsNewestFirstAndItsMenusWork() throws Exception {
        seed("old", 1000, "old.jpg");
        seed("mid", 2000, "mid.mp4");
        VideoHistoryModel newest = seed("new", 3000, "new.jpg");
        MainActivity a = TestApp.launch();
        DownloadFragment f = historyTab(a);
        ListView list = f.lv_history;
        // create_time 3000, 2000 and 1000 give the order new, mid, old.
        assertEquals(Arrays.asList("new", "mid", "old"), ids(f.mAdapter));

        // row buttons: copy link, share, view on Instagram; the second more button
        row(list, 0).findViewById(R.id.btn_copy_url).performClick();
        assertEquals(newest.origin_url, clip());
        row(list, 0).findViewById(R.id.btn_share).performClick();
        // Share starts a chooser, and the send intent inside its EXTRA_INTENT must carry the file
        // as a stream.
        Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        row(list, 0).findViewById(R.id.btn_view_ins).performClick();
        assertEquals(WebActivity.class.getName(), started().getComponent().getClassName());
        row(list, 1).findViewById(R.id.tv_more).performClick();
        // The tv_more button binds the menu to row 1's model, mid.
        assertEquals("mid", f.mAdapter.mMenuMore.mVideoHistoryModel.history_id);

        // the more menu: copy all, save to gallery, repost (no Instagram, then Instagram)
        more(f.mAdapter, list, 1, R.id.ll_copyall);
        // Copy all joins a repost tag with the user name, a separator line and the caption, using
        // CRLF line breaks.
        assertEquals("#repost @user_mid\r\n__\r\nCaption #mid", clip());
        more(f.mAdapter, list, 1, R.id.ll_sync_gallery);
        assertEquals(app.getString(R.string.history_saved_to_gallery), ShadowToast.getTextOfLatestToast());
        // Saving mid's mp4 to the gallery inserts into MediaStore's external video table.
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, shadowOf(app.getContentResolver()).getInsertStatements().get(0).getUri());
        more(f.mAdapter, list, 1, R.id.ll_repost);
        // Without the package installed, repost only toasts and starts nothing; once installed,
        // the next repost intent is addressed to that package.
        assertTrue(ShadowToast.showedToast(app.getString(R.string.no_install_ins)));
        assertNull(started());
        PackageInfo ins = new PackageInfo();
        ins.packageName = "com.instagram.android";
        shadowOf(app.getPackageManager()).installPackage(ins);
        more(f.mAdapter, list, 1, R.id.ll_repost);
        assertEquals("com.instagram.android", started().getPackage());

        // long press: delete; then delete from the more menu: rows and files go
        assertTrue(row(list, 2).performLongClick());
        f.mAdapter.mPopupMenu.getContentView().findViewById(R.id.tv_delete).performClick();
        more(f.mAdapter, list, 0, R.id.ll_delete);
        assertEquals(Arrays.asList("mid"), ids(f.mAdapter));
        assertNull(DbViewModel.sharedInstance().videoHistoryById("old"));
        assertFalse(new File(newest.local_file_path).exists());

        // a refresh broadcast reloads
        seed("later", 4000, "later.jpg");
        a.sendBroadcast(new Intent(ConstValue.ACTION_REFRESH_HISTORY_LIST));
        idle(50);
        // later, with create_time 4000, is now the newest and leads the list.
        assertEquals(Arrays.asList("later", "mid"), ids(f.mAdapter));
    }

    @Test
    public void previewPagesThroughFilesPlaysVideoAndShowsImage() throws Exception {
        // One row with two files gives two pages in the preview pager, the mp4 first.
        seed("two", 1000, "two.mp4", "two.jpg");
        DownloadFragment f = historyTab(TestApp.launch());
        row(f.lv_history, 0).performClick();
        // Built from the intent that the row click started, so the row's data arrives as extras.
        MultiplyPreviewActivity p = Robolectric.buildActivity(MultiplyPreviewActivity.class, started()).setup().visible().get();
        assertEquals(2, p.vp_media.getAdapter().getCount());
        MediaVideoFragment1 video = (MediaVideoFragment1) p.getSupportFragmentManager().getFragments().get(0);
        video.img_play.performClick();
        // Play starts the VideoView and hides the play icon.
        assertTrue(video.videoView.isPlaying() && video.img_play.getVisibility() == View.GONE);
        // Jumping to page 1 without smooth scrolling and then idling creates the second fragment,
        // which holds the jpg.
        p.vp_media.setCurrentItem(1, false);
        idle(50);
        MediaVideoFragment1 image = (MediaVideoFragment1) p.getSupportFragmentManager().getFragments().get(1);
        assertTrue(image.img_play.getVisibility() == View.GONE && image.img_image.getVisibility() == View.VISIBLE);

        p.findViewById(R.id.btn_share).performClick();
        // Sharing from the preview sends both files as a stream list.
        assertEquals(2, started().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        p.findViewById(R.id.btn_view_ins).performClick();
        assertEquals(WebActivity.class.getName(), started().getComponent().getClassName());
        p.findViewById(R.id.btn_back).performClick();
        assertTrue(p.isFinishing());
    }

    PrivateFolderActivity openPrivate(MainActivity a) {
        a.findViewById(R.id.img_private).performClick();
        // Builds the folder from the intent started by the main screen's private button, so the
        // caller must already have access.
        return Robolectric.buildActivity(PrivateFolderActivity.class, started()).setup().visible().get();
    }

    static void enter(PrivateFolderActivity pf, String password) {
        pf.et_input.setText(password);
        pf.findViewById(R.id.btn_open).performClick();
    }

    @Test
    public void privateFolderIsForVipAndTakesMovedItems() throws Exception {
        seed("pub", 1000, "pub.jpg");
        seed("sec", 2000, "sec.jpg");
        MainActivity a = TestApp.launch();
        a.findViewById(R.id.img_private).performClick();
        // A non-member's tap starts nothing and shows a dialog instead.
        assertNull(started());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        DownloadFragment f = historyTab(a);
        // Row 0 is sec, the newest row, and moving it to private removes it from the public list.
        more(f.mAdapter, f.lv_history, 0, R.id.ll_move_to_private);
        assertEquals(Arrays.asList("pub"), ids(f.mAdapter));

        GlobalSetting.isVip = true;
        PrivateFolderActivity pf = openPrivate(a);
        // 1234 opens the folder, which holds only the moved row.
        enter(pf, "1234");
        assertEquals(Arrays.asList("sec"), ids(pf.mAdapter));
        // the same more menu moves it out again
        more(pf.mAdapter, pf.lv_private, 0, R.id.ll_move_to_private);
        assertEquals(0, pf.mAdapter.getCount());
        // Moving the row back puts sec in the public list again, ahead of pub by create_time.
        assertEquals(Arrays.asList("sec", "pub"), ids(f.mAdapter));
    }

    @Test
    public void privatePasswordBranches() throws Exception {
        // Records the cursors opened from here on so that assertClosed can check none were left
        // open.
        List<Cursor> cursors = TestApp.recordCursors();
        // The free VIP flag alone is enough to open the folder.
        GlobalSetting.isFreeVip = true;
        MainActivity a = TestApp.launch();
        PrivateFolderActivity pf = openPrivate(a);
        // An empty password is refused with a toast.
        enter(pf, "");
        assertEquals(app.getString(R.string.history_private_empty), ShadowToast.getTextOfLatestToast());
        // With no password stored yet, the first one entered is kept and opens the list, hiding
        // the password form.
        enter(pf, "1111");
        assertEquals(View.GONE, pf.ll_password.getVisibility());

        // the first password is kept: another is refused and the list stays locked
        pf = openPrivate(a);
        enter(pf, "2222");
        assertEquals(app.getString(R.string.history_private_wrong), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, pf.lv_private.getVisibility());
        // The stored value is the entered text, kept under PN_PRIVATE_PASSWORD.
        assertEquals("1111", DbViewModel.sharedInstance().getParamValue(DbViewModel.PN_PRIVATE_PASSWORD));
        enter(pf, "1111");
        assertEquals(View.GONE, pf.ll_password.getVisibility());
        TestApp.assertClosed(cursors);
    }

    @Test
    public void historyLoadsPageByPageAtTheListEnd() throws Exception {
        // Seeds 120 rows, from r0 (create_time 1000, oldest) to r119 (newest).
        for (int i = 0; i < 120; i++) seed("r" + i, 1000 + i, "r" + i + ".jpg");
        MainActivity a = TestApp.launch();
        DownloadFragment f = historyTab(a);
        // Pages hold 50 rows: laying out row 49 loads rows 50 to 99, and laying out row 99 loads
        // the last 20.
        assertEquals(50, f.mAdapter.getCount());
        row(f.lv_history, 49);
        assertEquals(100, f.mAdapter.getCount());
        row(f.lv_history, 99);
        assertEquals(120, f.mAdapter.getCount());
        // The last row of the full list is the oldest one, r0.
        assertEquals("r0", f.mAdapter.mArrayDatas.get(119).history_id);
        // a finished download reloads from the first page
        a.sendBroadcast(new Intent(ConstValue.ACTION_DOWNLOAD_FINISHED));
        idle(50);
        assertEquals(50, f.mAdapter.getCount());
    }

    @Test
    public void deletingARunningDownloadPausesItFirst() throws Exception {
        // The socket is bound but never replies, so the download request to it stays pending for
        // the whole test.
        try (ServerSocket silent = new ServerSocket(0)) {
            DownloadFragment f = historyTab(TestApp.launch());
            // Robolectric does not create services on its own, so MyService is created here for
            // the start broadcast to reach it.
            Robolectric.buildService(MyService.class).create();
            VideoHistoryModel start = new VideoHistoryModel();
            start.history_id = "run";
            start.video_url = "http://127.0.0.1:" + silent.getLocalPort() + "/x.mp4";
            app.sendBroadcast(new Intent(ConstValue.ACTION_START_DOWNLOAD_INS).putExtra(ConstValue.EXTRA_VIDEO_INFO, start));
            idle(50);
            // the started download is listed before it finishes
            assertEquals(Arrays.asList("run"), ids(f.mAdapter));
            VideoHistoryModel m = f.mAdapter.mArrayDatas.get(0);
            assertEquals(0, m.is_download_finished);
            // Creates a partial file next to the target path, which the delete must remove.
            new File(m.local_file_path + ".temp").createNewFile();
            NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            // A running download shows a notification.
            assertFalse(shadowOf(nm).getAllNotifications().isEmpty());
            a_2.a_3 task = null;
            for (a_2.a_3 t : h_2.b_2.a.a) if (t.e(m.download_id)) task = t;
            assertFalse(task.h());

            // Deleting a running row changes the task's h() result, removes the .temp file,
            // cancels the notification and removes the database row.
            more(f.mAdapter, f.lv_history, 0, R.id.ll_delete);
            assertTrue(task.h());
            assertFalse(new File(m.local_file_path + ".temp").exists());
            assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
            assertNull(DbViewModel.sharedInstance().videoHistoryById("run"));
            assertEquals(0, f.mAdapter.getCount());
        }
    }

    @Test
    public void overScrollPastEitherEdgeSpringsBack() throws Exception {
        // 30 rows make the list taller than its window, so it can scroll.
        for (int i = 0; i < 30; i++) seed("o" + i, 1000 + i, "o" + i + ".jpg");
        MainActivity a = TestApp.launch();
        ListView list = historyTab(a).lv_history;
        // a finger on the window: each pull moves the list about half its own way
        for (int pull = 0; pull < 2; pull++) {
            // At the top, a 200 px pull moves the list by about 100 px (within 15), and release
            // brings it back to exactly 0; the second pass shows a pull also works from rest.
            assertEquals(100f, drag(a, list, 200), 15f);
            assertEquals(0f, release(a, list), 0f);
        }
        // At the last row, an upward drag translates the list below zero.
        list.setSelection(29);
        idle(50);
        assertTrue(drag(a, list, -200) < 0);
        assertEquals(0f, release(a, list), 0f);
        // in the middle the list scrolls itself
        list.setSelection(10);
        idle(50);
        // From row 10 the drag scrolls the content instead, so the translation stays at 0.
        assertEquals(0f, drag(a, list, 200), 0f);
    }

    /**
     * Every event of one gesture shares this down time, which MotionEvent.obtain takes as its
     * first argument.
     */
    static long sDownTime;

    static void touch(Activity a, int action, float x, float y) {
        // Events enter at the decor view, so they pass through normal dispatch before reaching the
        // list.
        a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(sDownTime, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    // down on the list (near its top, or its bottom for an upward drag), then 5 px steps over dist
    static float drag(Activity a, View list, float dist) {
        int[] at = new int[2];
        list.getLocationInWindow(at);
        // Starts 10 px inside the edge the drag moves away from: near the top for a downward pull,
        // near the bottom for an upward one.
        float y = dist > 0 ? at[1] + 10 : at[1] + list.getHeight() - 10;
        sDownTime = SystemClock.uptimeMillis();
        // For dist 200 this sends i from 0 to 40: one down and then 40 moves, the last 200 px from
        // the start.
        for (int i = 0; i * 5 <= Math.abs(dist); i++)
            touch(a, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, at[0] + 50, y + Math.signum(dist) * i * 5);
        return list.getTranslationY();
    }

    static float release(Activity a, View list) {
        // Up ends the gesture, and idling 1000 ms lets the spring-back finish before the
        // translation is read.
        touch(a, MotionEvent.ACTION_UP, 0, 0);
        idle(1000);
        return list.getTranslationY();
    }
}
