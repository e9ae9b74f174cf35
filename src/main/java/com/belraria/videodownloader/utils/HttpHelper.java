package com.belraria.videodownloader.utils;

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
public class HttpHelper {
    public static void initArrayParams(String key) { /*SKELETON*/ }
    public static void initArrayParams(String key, String serverUrl) { /*SKELETON*/ }
    public static void addParams(String key, String value, Object objValue) { /*SKELETON*/ }
    public static <T> void addParamsEntity(String key, T entity) { /*SKELETON*/ }
    public static String sendPostRequest(String method, String params) throws Exception { /*SKELETON*/ return ""; }
    public static String sendPostRequestUpload(String method, String params) throws Exception { /*SKELETON*/ return ""; }
    public static String encrypt(String content) { /*SKELETON*/ return ""; }
}
