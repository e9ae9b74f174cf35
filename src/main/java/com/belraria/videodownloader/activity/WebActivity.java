/*
 * Hosts a WebView under a title bar and gives the other screens shared launch and cookie helpers.
 * onCreate reads the url, title and ins_login extras and enables JavaScript and DOM storage. It
 * forwards each finished page load to onPageDone, which is empty here and overridden by
 * subclasses. start chooses how to launch an intent from the caller's context, and cookieValue
 * reads one value from a cookie header string.
 */
package com.belraria.videodownloader.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.belraria.videodownloader.R;
import com.belraria.videodownloader.utils.StringUtils;

/**
 * A web page under a bar; the login and story screens build on it.
 */
public class WebActivity extends FragmentActivity {
    public Context mCtx;
    public WebView webview;
    public TextView tv_title;

    public static void navThis(Context ctx, String url, String title) {
        start(ctx, intent(ctx, WebActivity.class, url, title), 0);
    }

    // with a login button in the bar
    public static void navThisWithInsLogin(Context ctx, String url, String title) {
        start(ctx, intent(ctx, WebActivity.class, url, title).putExtra("ins_login", true), 0);
    }

    public static void navThisPrivacy(Context ctx) {
        navThis(ctx, "https://privacy.example/Video+downloader+Privacy+Policy.html", StringUtils.getRsString(ctx, "menu_privacy_policy"));
    }

    static Intent intent(Context ctx, Class<?> cls, String url, String title) {
        return new Intent(ctx, cls).putExtra("url", url).putExtra("title", title);
    }

    // for a result when requestCode > 0 and ctx is an activity
    static void start(Context ctx, Intent intent, int requestCode) {
        // Outside an activity the new-task flag is required and any request code is ignored. The
        // launchers shown all pass 0, so none of them waits for a result.
        if (!(ctx instanceof Activity)) ctx.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        else if (requestCode > 0) ((Activity) ctx).startActivityForResult(intent, requestCode);
        else ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCtx = this;
        setContentView(R.layout.activity_web);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(getIntent().getStringExtra("title"));
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        // The login button appears only when the ins_login extra is true, and it opens
        // InsLoginWebActivity.
        if (getIntent().getBooleanExtra("ins_login", false)) {
            View btn_login = findViewById(R.id.btn_login);
            btn_login.setVisibility(View.VISIBLE);
            btn_login.setOnClickListener(v -> InsLoginWebActivity.navThis(mCtx, false));
        }
        webview = findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                onPageDone();
            }
        });
        String url = getIntent().getStringExtra("url");
        // Without a url extra nothing is loaded here; StoryFreeLoginActivity passes its link under
        // another key.
        if (url != null) webview.loadUrl(url);
    }

    // a page has loaded
    public void onPageDone() {
    }

    // one cookie's value in "a=b; c=d", or null
    public static String cookieValue(String cookie, String name) {
        // A null cookie loops over nothing and returns null. Each part is split at its first '='
        // only, so in "a=b; c=d=e" the name c gives "d=e". Parts without '=' are skipped, and the
        // first matching name wins.
        for (String part : cookie == null ? new String[0] : cookie.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(name)) return kv[1];
        }
        return null;
    }
}
