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
public class DialogLoginWithFreeStory extends BaseDialogView {

    public DialogLoginWithFreeStory(Context ctx) { super(ctx); }
    public View getView() { /*SKELETON*/ return new View(mCtx); }
}
