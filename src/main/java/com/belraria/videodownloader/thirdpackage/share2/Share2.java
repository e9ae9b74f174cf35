package com.belraria.videodownloader.thirdpackage.share2;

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
public class Share2 {
    public void shareBySystem() { /*SKELETON*/ }
    public static class Builder {
        public Builder(Activity activity) { }
        public Builder setContentType(String type) { return this; }
        public Builder setTitle(String title) { return this; }
        public Builder setTextContent(String text) { return this; }
        public Builder setShareFileUri(android.net.Uri uri) { return this; }
        public Builder setShareFileUris(ArrayList<android.net.Uri> uris) { return this; }
        public Share2 build() { return new Share2(); }
    }
}
