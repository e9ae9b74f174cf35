/*
 * Lists the stored articles in a ListView, ordered by their sort column, and hands row taps to
 * ArticleItemClick. onCreate queries td_article once through DbViewModel and gives the rows to an
 * ArticleAdapter. The list is not reloaded while the screen stays open, and an empty result shows
 * tv_empty instead.
 */
package com.belraria.videodownloader.activity.article;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.listener.article.ArticleItemClick;

import com.belraria.videodownloader.R;
import com.belraria.videodownloader.viewmodel.DbViewModel;
import com.belraria.videodownloader.vo.ArticleModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved articles (td_article), in their order; a row opens its detail.
 */
public class ArticleActivity extends FragmentActivity {
    public Context mCtx;

    public static void navThis(Context ctx) {
        ctx.startActivity(new Intent(ctx, ArticleActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCtx = this;
        setContentView(R.layout.activity_article);
        ArticleAdapter adapter = new ArticleAdapter();
        // The adapter's mCtx must be set before the list asks for views, because getView inflates
        // with it.
        adapter.mCtx = this;
        adapter.mArrayDatas = DbViewModel.sharedInstance().findAll("select * from td_article order by sort asc", ArticleModel.class);
        ListView lv_article = findViewById(R.id.lv_article);
        lv_article.setEmptyView(findViewById(R.id.tv_empty));
        lv_article.setAdapter(adapter);
    }

    public static class ArticleAdapter extends BaseAdapter {
        public Context mCtx;
        public List<ArticleModel> mArrayDatas = new ArrayList<>();

        public int getCount() {
            return mArrayDatas.size();
        }

        public Object getItem(int i) {
            return mArrayDatas.get(i);
        }

        public long getItemId(int i) {
            // The position doubles as the id, so rows have no stable id.
            return i;
        }

        public View getView(int i, View v, ViewGroup parent) {
            if (v == null) {
                v = LayoutInflater.from(mCtx).inflate(R.layout.item_article, parent, false);
                // The click listener is attached once per inflated row. Because the row's tag is
                // reset to its current model on every bind, a recycled row reports the article it
                // now shows.
                v.setOnClickListener(new ArticleItemClick(this));
            }
            ArticleModel model = mArrayDatas.get(i);
            v.setTag(model);
            ((TextView) v.findViewById(R.id.tv_title)).setText(model.title);
            ((TextView) v.findViewById(R.id.tv_content)).setText(model.content);
            return v;
        }
    }
}
