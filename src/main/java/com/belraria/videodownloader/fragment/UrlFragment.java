/*
 * Link tab. download() checks the pasted link and reads the post page on a worker thread, and
 * onPostRead, back on the main thread, either shows a login dialog or saves the post and
 * broadcasts ACTION_START_DOWNLOAD_INS for the download service. readPost fetches the page with
 * the saved cookie, and parsePost turns its og: meta tags into a VideoHistoryModel. A receiver
 * registered between onCreateView and onDestroyView rebuilds the latest-downloads list, or reads a
 * post again to copy its caption.
 */
package com.belraria.videodownloader.fragment;

import android.content.*;
import android.os.*;
import android.text.Html;
import android.view.*;
import android.widget.*;

import app.listener.main.*;

import com.belraria.videodownloader.R;
import com.belraria.videodownloader.base.*;
import com.belraria.videodownloader.utils.*;
import com.belraria.videodownloader.view.*;
import com.belraria.videodownloader.viewmodel.DbViewModel;
import com.belraria.videodownloader.vo.*;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.*;
import java.util.regex.*;

/**
 * The link tab: a post link is read from the Instagram web and handed to MyService.
 */
public class UrlFragment extends BaseFragment {
    /**
     * isInsUrl matches this anywhere in the link, lower-cased, not only in the host part.
     */
    public static final String INS_HOST = "instagram.com";
    /**
     * The latest list under the field shows at most this many rows.
     */
    public static final int LATEST_COUNT = 3;

    public EditText et_url;
    public Button btn_download;
    public LinearLayout ll_latest;
    // the login dialog shown for a post that needs login
    public BaseDialogView mLoginDlg;
    public ProgressDlg mProgressDlg;
    /**
     * Worker threads post their results here, so views, dialogs and toasts are only touched on the
     * main thread.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());
    public UrlReceiver mReceiver = new UrlReceiver();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_url, container, false);
        et_url = v.findViewById(R.id.et_url);
        btn_download = v.findViewById(R.id.btn_download);
        btn_download.setOnClickListener(view -> download());
        ll_latest = v.findViewById(R.id.ll_latest);
        v.findViewById(R.id.btn_paste).setOnClickListener(new PasteClick(this));
        v.findViewById(R.id.img_download).setOnClickListener(new UrlDownloadClick(this));
        v.findViewById(R.id.img_help).setOnClickListener(new HowToUseClick(this));
        v.findViewById(R.id.img_login).setOnClickListener(new InsLoginClick(this));
        v.findViewById(R.id.img_open_ins).setOnClickListener(new OpenInstagramClick(this));
        mProgressDlg = new ProgressDlg(mCtx);
        IntentFilter filter = new IntentFilter(ConstValue.ACTION_RECHECK_URL_COPY_CAPTION);
        filter.addAction(ConstValue.ACTION_DOWNLOAD_FINISHED);
        filter.addAction(ConstValue.ACTION_REFRESH_HISTORY_LIST);
        // The receiver calls refreshLatest, which needs ll_latest, so it is registered only once
        // the view exists and is removed in onDestroyView.
        mCtx.registerReceiver(mReceiver, filter);
        refreshLatest();
        return v;
    }

    @Override
    public void onDestroyView() {
        mCtx.unregisterReceiver(mReceiver);
        super.onDestroyView();
    }

    // byUser: the paste button was pressed, so an empty clipboard is an error
    public void btn_past_onClicked(boolean byUser) {
        ClipData clip = clipboard().getPrimaryClip();
        // coerceToText also yields text for URI or intent clips; a missing clip or one with no
        // items counts as empty.
        CharSequence text = clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).coerceToText(mCtx);
        if (text == null || text.toString().trim().isEmpty()) {
            if (byUser) error(R.string.link_clipboard_empty);
            return;
        }
        et_url.setText(text.toString().trim());
    }

    /**
     * Walks from the last child down so a removal does not shift the indexes still to visit; every
     * row whose tagged model has the same history_id is removed, not only the first.
     */
    public void removeLastestItemView(VideoHistoryModel model) {
        for (int i = ll_latest.getChildCount() - 1; i >= 0; i--) {
            VideoHistoryModel m = (VideoHistoryModel) ll_latest.getChildAt(i).getTag();
            if (m != null && m.history_id.equals(model.history_id)) ll_latest.removeViewAt(i);
        }
    }

    // the newest downloads under the field, each user name opening its profile
    public void refreshLatest() {
        ll_latest.removeAllViews();
        List<VideoHistoryModel> list = DbViewModel.sharedInstance().arrayVideoHistorys(1, 0, 0);
        // Only the first LATEST_COUNT entries of the returned list are shown, in the list's order.
        for (int i = 0; i < list.size() && i < LATEST_COUNT; i++) {
            VideoHistoryModel m = list.get(i);
            View row = LayoutInflater.from(mCtx).inflate(R.layout.item_link_latest, ll_latest, false);
            row.setTag(m);
            TextView user = row.findViewById(R.id.tv_user_name);
            user.setText("@" + Utility.getSafeString(m.user_name));
            // The tag gives UserProfileClick the model of the tapped name.
            user.setTag(m);
            user.setOnClickListener(new UserProfileClick(this));
            ((TextView) row.findViewById(R.id.tv_title)).setText(m.title);
            ll_latest.addView(row);
        }
    }

    public void download() {
        String link = et_url.getText().toString().trim();
        // The empty check comes first, so an empty field gets its own message instead of the
        // not-Instagram one.
        if (link.isEmpty()) {
            error(R.string.link_empty);
        } else if (!isInsUrl(link)) {
            error(R.string.link_not_ins);
        } else {
            mProgressDlg.showDialog();
            // The network read runs off the main thread, and the progress dialog stays up until
            // onPostRead closes it.
            new Thread(() -> {
                VideoHistoryModel model = readPost(link);
                mHandler.post(() -> onPostRead(link, model));
            }).start();
        }
    }

    public void onPostRead(String link, VideoHistoryModel model) {
        mProgressDlg.closeProgressDlg();
        // The dialog is closed first, but nothing else happens when the fragment is no longer
        // attached, since the read can finish after the user has left.
        if (!isAdded()) return;
        if (model == null) {
            error(R.string.link_read_failed);
        } else if (model.video_url == null) {
            mLoginDlg = link.contains("/reel/") ? new DialogFreeReel(mCtx)
                    : PackageConfigUtils.isPackage3() ? new DialogLoginInsTip(mCtx) : new DialogLoginWithFreeStory(mCtx);
            mLoginDlg.showDialogView();
        } else {
            // The row is saved before the broadcast. MyService stops its chain of files at a
            // completion when the row cannot be found.
            DbViewModel.sharedInstance().updateVideoHistory(model);
            Intent intent = new Intent(ConstValue.ACTION_START_DOWNLOAD_INS);
            intent.putExtra(ConstValue.EXTRA_VIDEO_INFO, model);
            mCtx.sendBroadcast(intent);
            et_url.setText("");
            Utility.toastMakeSuccess(mCtx, mCtx.getString(R.string.link_download_started));
            refreshLatest();
        }
    }

    public static boolean isInsUrl(String link) {
        // Null gives false; lower-casing lets "Instagram.com" match too.
        return link != null && link.toLowerCase().contains(INS_HOST);
    }

    // the post page on the Instagram web host setting: what follows instagram.com is kept
    public static String pageUrl(String link) {
        int i = link.toLowerCase().indexOf(INS_HOST);
        return SpUtils.getInsWebHost() + link.substring(i + INS_HOST.length());
    }

    // the post read with the saved cookie; null when it cannot be fetched
    public static VideoHistoryModel readPost(String link) {
        try {
            HttpURLConnection cn = (HttpURLConnection) new URL(pageUrl(link)).openConnection();
            // Both limits are 15 seconds, so a stalled server cannot hold the worker thread
            // without end.
            cn.setConnectTimeout(15000);
            cn.setReadTimeout(15000);
            // The Cookie header is sent only when a cookie is saved, so a logged-out read is a
            // plain request.
            if (!Utility.isNullOrEmpty(GlobalSetting.COOKIE_INS)) cn.setRequestProperty("Cookie", GlobalSetting.COOKIE_INS);
            // Any status other than 200 gives null, which onPostRead reports as a read failure.
            if (cn.getResponseCode() != 200) return null;
            try (InputStream in = cn.getInputStream()) {
                // The \A delimiter makes next() return the whole body as one token; an empty body
                // throws, and the catch below turns that into null.
                return parsePost(new Scanner(in, "UTF-8").useDelimiter("\\A").next(), link);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A model from the page's og: meta tags; video_url stays null when the page shows no media
     * (it needs login).
     */
    public static VideoHistoryModel parsePost(String html, String link) {
        Map<String, String> og = new HashMap<>();
        // Meta tags are found by a case-insensitive regex, and each attribute is read on its own,
        // so attribute order inside a tag does not matter.
        Matcher tag = Pattern.compile("<meta\\s[^>]*>", Pattern.CASE_INSENSITIVE).matcher(html);
        while (tag.find()) {
            String prop = attr(tag.group(), "property"), content = attr(tag.group(), "content");
            if (prop != null && prop.startsWith("og:") && content != null)
                og.put(prop.substring(3), Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY).toString());
        }
        VideoHistoryModel m = new VideoHistoryModel();
        // Each parse gets a new random id, which is why recheckCaption updates by the original
        // item's history_id rather than this one.
        m.history_id = UUID.randomUUID().toString();
        m.origin_url = link;
        m.create_time = System.currentTimeMillis();
        String video = og.get("video"), image = og.get("image");
        // A video wins when both are present; an image-only post becomes the image type, with
        // video_url set to the image URL.
        m.media_type = video != null ? VideoHistoryModel.MEDIA_TYPE_MP4 : VideoHistoryModel.MEDIA_TYPE_IMAGE;
        m.video_url = video != null ? video : image;
        m.thumb_url = image;
        String title = Utility.getSafeString(og.get("title"));
        int on = title.indexOf(" on Instagram");
        // Example: a title "alice on Instagram: hi" gives user_name "alice"; a title without that
        // phrase is kept whole, and a missing one is the empty string.
        m.user_name = on >= 0 ? title.substring(0, on) : title;
        // The description serves as both the title and the caption; it is an empty string when
        // absent.
        m.title = m.media_tags = Utility.getSafeString(og.get("description"));
        return m;
    }

    private static String attr(String tag, String name) {
        // The whitespace before the name keeps "data-content" from matching "content". Values in
        // double quotes land in group 2 and in single quotes in group 3; an unquoted value gives
        // null. The name is put into the pattern unescaped, and only plain words are passed.
        Matcher m = Pattern.compile("\\s" + name + "\\s*=\\s*(\"([^\"]*)\"|'([^']*)')", Pattern.CASE_INSENSITIVE).matcher(tag);
        return m.find() ? (m.group(2) != null ? m.group(2) : m.group(3)) : null;
    }

    // reads the post again with the cookie after the login for a caption, stores and copies it
    public void recheckCaption(VideoHistoryModel item) {
        new Thread(() -> {
            VideoHistoryModel post = readPost(item.origin_url);
            mHandler.post(() -> {
                // Fails when the read failed, when the page still shows no media without login, or
                // when it has no caption.
                if (post == null || post.video_url == null || post.media_tags.isEmpty()) {
                    error(R.string.link_caption_failed);
                    return;
                }
                DbViewModel.sharedInstance().updateMediaTag(post.media_tags, item.history_id);
                // The caption is stored on the original row and also copied for pasting.
                clipboard().setPrimaryClip(ClipData.newPlainText("", post.media_tags));
                Utility.toastMakeSuccess(mCtx, mCtx.getString(R.string.caption_copyed));
            });
        }).start();
    }

    public void error(int msg) {
        Utility.toastMakeError(mCtx, mCtx.getString(msg));
    }

    public ClipboardManager clipboard() {
        return (ClipboardManager) mCtx.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * An inner class, so it can call this fragment's refreshLatest and recheckCaption.
     */
    public class UrlReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConstValue.ACTION_RECHECK_URL_COPY_CAPTION.equals(intent.getAction())) {
                VideoHistoryModel item = (VideoHistoryModel) intent.getSerializableExtra(ConstValue.EXTRA_VIDEO_HISTORY);
                // A recheck request without the history extra is ignored.
                if (item != null) recheckCaption(item);
            } else {
                // Every other registered action, that is download finished and refresh history,
                // rebuilds the latest list.
                refreshLatest();
            }
        }
    }
}
