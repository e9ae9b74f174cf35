/*
 * Shows a lock screen with a menu, an unlock button and an article. The first article from the
 * lock list is marked as shown right away, so the next opening shows a different one.
 */
package com.belraria.videodownloader.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.listener.story.LockScreenArticleListener;
import app.listener.story.LockScreenMenuListener;

import com.belraria.videodownloader.R;
import com.belraria.videodownloader.viewmodel.DbViewModel;
import com.belraria.videodownloader.vo.ArticleModel;

import java.util.List;

/**
 * Shown on screen-off while charging: the next article not yet shown here, and a menu.
 */
public class LockScreenActivity extends FragmentActivity {
    public Context mCtx;
    public ArticleModel mArticleModel;
    public ImageView img_set;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCtx = this;
        setContentView(R.layout.activity_lock_screen);
        img_set = findViewById(R.id.img_set);
        img_set.setOnClickListener(new LockScreenMenuListener(this));
        findViewById(R.id.tv_unlock).setOnClickListener(v -> finish());
        // When the list is empty the screen keeps only unlock and the menu, and mArticleModel
        // stays null.
        List<ArticleModel> articles = DbViewModel.sharedInstance().readLockArticleList();
        if (articles.isEmpty()) return;
        mArticleModel = articles.get(0);
        // Marked as shown before the user reads it, so simply opening this screen moves the queue
        // on.
        DbViewModel.sharedInstance().saveLockShowedArticle(mArticleModel);
        ((TextView) findViewById(R.id.tv_title)).setText(mArticleModel.title);
        ((TextView) findViewById(R.id.tv_content)).setText(mArticleModel.content);
        // The article click is wired only when there is an article.
        findViewById(R.id.ll_article).setOnClickListener(new LockScreenArticleListener(this));
    }
}
