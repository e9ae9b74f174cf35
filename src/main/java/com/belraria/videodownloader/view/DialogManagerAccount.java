package com.belraria.videodownloader.view;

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

// SKELETON: replace with the real class
public class DialogManagerAccount extends BaseDialogView {
    public ArrayList<AccountModel> mArrayDatas = new ArrayList<>();
    public void sendRefreshStoryBroadcast(String cookie) { /*SKELETON*/ }

    public static class AccountAdapter extends BaseAdapter {
        public Context mCtx;
        public DialogManagerAccount this$0;
        public int getCount() { return this$0.mArrayDatas.size(); }
        public Object getItem(int i) { return this$0.mArrayDatas.get(i); }
        public long getItemId(int i) { return i; }
        public View getView(int i, View v, android.view.ViewGroup parent) { /*SKELETON*/ return v; }
    }
    public DialogManagerAccount(Context ctx) { super(ctx); }
    public View getView() { /*SKELETON*/ return new View(mCtx); }
}
