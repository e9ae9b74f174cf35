package com.belraria.videodownloader.activity.fragmentmedia;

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
public class MediaVideoFragment1 extends BaseFragment {
    public ImageView img_play;
    public VideoView videoView;
}
