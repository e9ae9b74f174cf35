package com.belraria.videodownloader.activity;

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
public class PrivateFolderActivity extends FragmentActivity {
    public Context mCtx;
    public EditText et_input;
    public static void navThis(Context ctx) { /*SKELETON*/ }
}
