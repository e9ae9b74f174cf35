/*
 * Loads a story page in the inherited WebView, collects its media URLs with a script and opens
 * them in StoriesActivity. onCreate shows the URL bar, fills it with the link extra and runs the
 * submit listener at once. When a page finishes, onPageDone closes the spinner and evaluates
 * JS_MEDIA, and readStoryMedia turns the script's JSON result into story models. A close broadcast
 * finishes the activity.
 */
package com.belraria.videodownloader.activity;

import android.content.*;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import app.listener.story.StoryUrlSubmitClick;
import com.belraria.videodownloader.R;
import com.belraria.videodownloader.base.ProgressDlg;
import com.belraria.videodownloader.utils.Utility;
import com.belraria.videodownloader.vo.ConstValue;
import com.belraria.videodownloader.vo.VideoHistoryModel;
import org.json.JSONArray;
import java.util.ArrayList;
import java.util.UUID;

/**
 * Stories without login: the story page loads in the WebView, a script lists its media.
 */
public class StoryFreeLoginActivity extends WebActivity {
    // the sources of the page's <video>/<img>, as a JSON array
    static final String JS_MEDIA = "(function(){var r=[];document.querySelectorAll('video,img').forEach(function(e){"
            + "var s=e.currentSrc||e.src;if(s&&s.indexOf('http')==0&&r.indexOf(s)<0)r.push(s);});return r;})()";
    public EditText et_url;
    public String mszOriginUrl;
    public String mszStoryId;
    public ProgressDlg mProgressDlg;

    public BroadcastReceiver mCloseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    public static void navThis(Context ctx, String url) {
        // The link goes in a "link" extra rather than "url", so WebActivity.onCreate loads nothing
        // by itself.
        start(ctx, new Intent(ctx, StoryFreeLoginActivity.class).putExtra("link", url), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProgressDlg = new ProgressDlg(this);
        findViewById(R.id.ll_url).setVisibility(View.VISIBLE);
        et_url = findViewById(R.id.et_url);
        et_url.setText(getIntent().getStringExtra("link"));
        StoryUrlSubmitClick submit = new StoryUrlSubmitClick(this);
        findViewById(R.id.btn_submit).setOnClickListener(submit);
        registerReceiver(mCloseReceiver, new IntentFilter(ConstValue.ACTION_CLOSE_FREESTORY_DIALOG));
        // Runs the submit once for the prefilled link, passing no view.
        submit.onClick(null);
    }

    public void setStatusTitle(String title) {
        // readStoryMedia copies this title into every story's user name and title, so it must be
        // set before the page finishes loading.
        tv_title.setText(title);
    }

    @Override
    public void onPageDone() {
        mProgressDlg.closeProgressDlg();
        // evaluateJavascript hands the script's value to the callback as a JSON string, here a
        // JSON array of URLs.
        webview.evaluateJavascript(JS_MEDIA, this::readStoryMedia);
    }

    // the script's answer: a story per URL; StoriesActivity opens at the one holding the story id
    public void readStoryMedia(String json) {
        ArrayList<VideoHistoryModel> list = new ArrayList<>();
        int position = 0;
        try {
            JSONArray arr = new JSONArray(json);
            for (int i = 0; i < arr.length(); i++) {
                VideoHistoryModel m = new VideoHistoryModel();
                m.video_url = m.thumb_url = arr.getString(i);
                // The last URL that contains the story id sets the start page; with no id the
                // viewer opens at the first item.
                if (mszStoryId != null && m.video_url.contains(mszStoryId)) position = i;
                // A random id per story lets StoriesPlayFragment match progress broadcasts to it.
                m.history_id = UUID.randomUUID().toString();
                m.origin_url = mszOriginUrl;
                m.user_name = m.title = tv_title.getText().toString();
                m.media_tags = "";
                // Only the URL path decides, so a query is ignored: /a/b.mp4 followed by ?x=1
                // counts as MP4. String.valueOf turns a missing path into "null", which falls
                // through to image.
                m.media_type = String.valueOf(Uri.parse(m.video_url).getPath()).endsWith(".mp4")
                        ? VideoHistoryModel.MEDIA_TYPE_MP4 : VideoHistoryModel.MEDIA_TYPE_IMAGE;
                m.create_time = System.currentTimeMillis();
                list.add(m);
            }
        } catch (Exception e) {
            // Any parse error drops the whole list, so a half-read array never opens; a "null"
            // answer from the script also ends up here.
            list.clear();
        }
        if (list.isEmpty()) Utility.toastMakeError(mCtx, getString(R.string.story_no_media));
        else StoriesActivity.navThis(mCtx, list, position);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mCloseReceiver);
        // A dialog still showing when its activity is destroyed would leak its window.
        mProgressDlg.closeProgressDlg();
        super.onDestroy();
    }
}
