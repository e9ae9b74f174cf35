package com.belraria.videodownloader.activity.article;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.*;
import android.webkit.WebView;
import java.util.ArrayList;
import java.util.List;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import com.belraria.videodownloader.base.*;
import com.belraria.videodownloader.vo.*;
import com.belraria.videodownloader.view.*;

// SKELETON: replace with the real class
public class ArticleActivity extends FragmentActivity {
    public Context mCtx;
    public static void navThis(Context ctx) { /*SKELETON*/ }

    public static class ArticleAdapter extends BaseAdapter {
        public Context mCtx;
        public List<ArticleModel> mArrayDatas = new ArrayList<>();
        public int getCount() { return mArrayDatas.size(); }
        public Object getItem(int i) { return mArrayDatas.get(i); }
        public long getItemId(int i) { return i; }
        public View getView(int i, View v, android.view.ViewGroup parent) { /*SKELETON*/ return v; }
    }
}
