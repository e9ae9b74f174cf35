/*
 * Shows one article passed as a Serializable extra. Its title and content go into text views. When
 * the content is empty and a url exists, the scrolling text is hidden and a WebView loads that url
 * instead, so content takes precedence over url.
 */
package com.belraria.videodownloader.activity.article;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belraria.videodownloader.R;
import com.belraria.videodownloader.utils.Utility;
import com.belraria.videodownloader.vo.ArticleModel;

/**
 * One article: its title and content, or its url in a WebView when it has no content.
 */
public class ArticleDetailActivity extends FragmentActivity {
    public static final String EXTRA_ARTICLE = "article";
    public Context mCtx;
    public ArticleModel mArticleModel;

    public static void navThis(Context ctx, ArticleModel model) {
        Intent intent = new Intent(ctx, ArticleDetailActivity.class).putExtra(EXTRA_ARTICLE, model);
        // Starting an activity from a non-activity context requires the new-task flag.
        if (!(ctx instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCtx = this;
        setContentView(R.layout.activity_article_detail);
        mArticleModel = (ArticleModel) getIntent().getSerializableExtra(EXTRA_ARTICLE);
        // Without an article the screen closes at once and returns before any field is read.
        if (mArticleModel == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_title)).setText(mArticleModel.title);
        ((TextView) findViewById(R.id.tv_content)).setText(mArticleModel.content);
        // If both content and url are empty, the text stays blank and no page is loaded.
        if (Utility.isNullOrEmpty(mArticleModel.content) && !Utility.isNullOrEmpty(mArticleModel.url)) {
            findViewById(R.id.sv_content).setVisibility(View.GONE);
            WebView webview = findViewById(R.id.webview);
            webview.setVisibility(View.VISIBLE);
            webview.loadUrl(mArticleModel.url);
        }
    }
}
