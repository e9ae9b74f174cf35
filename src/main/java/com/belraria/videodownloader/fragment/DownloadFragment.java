package com.belraria.videodownloader.fragment;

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
public class DownloadFragment extends BaseFragment {
    public UrlFragment mUrlFragment;

    public static class VideoHistoryAdapter extends BaseAdapter {
        public Context mCtx;
        public List<VideoHistoryModel> mArrayDatas = new ArrayList<>();
        public DownloadFragment mDownloadFragment;
        public com.belraria.videodownloader.view.PopupMenuMore mMenuMore;
        public View mViewParent;
        public PopupWindow mPopupMenu;
        public int getCount() { return mArrayDatas.size(); }
        public Object getItem(int i) { return mArrayDatas.get(i); }
        public long getItemId(int i) { return i; }
        public View getView(int i, View v, android.view.ViewGroup parent) { /*SKELETON*/ return v; }

        public static class ViewHolder {
            public ImageView img_more;
        }
    }
}
