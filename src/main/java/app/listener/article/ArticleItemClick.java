/*
 * Opens the detail screen for an article row. The row view carries its ArticleModel as a tag, and
 * the adapter supplies the context used for navigation.
 */
package app.listener.article;

import android.view.View;

import com.belraria.videodownloader.activity.article.ArticleActivity;
import com.belraria.videodownloader.activity.article.ArticleDetailActivity;
import com.belraria.videodownloader.vo.ArticleModel;

public final class ArticleItemClick implements View.OnClickListener {
    public final ArticleActivity.ArticleAdapter articleAdapter;

    @Override
    public final void onClick(View view) {
        // The tag must hold an ArticleModel set when the row was bound. Any other tag type throws
        // a ClassCastException here.
        ArticleModel articleModel = (ArticleModel) view.getTag();
        ArticleDetailActivity.navThis(articleAdapter.mCtx, articleModel);
    }

    public ArticleItemClick(ArticleActivity.ArticleAdapter articleAdapter) {
        this.articleAdapter = articleAdapter;
    }
}
