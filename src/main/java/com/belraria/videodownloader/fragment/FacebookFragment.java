/*
 * Hosts the mobile Facebook site in a WebView with back, forward, home, reload and open buttons,
 * each handled by a listener given this fragment. The guide layer is hidden once SpUtils records
 * it as clicked. Each time the tab becomes visible, isFbLogin checks the WebView cookie store, and
 * a DialogFbTip is shown when no login cookie is found.
 */
package com.belraria.videodownloader.fragment;

import android.os.Bundle;
import android.view.*;
import android.webkit.*;
import android.widget.LinearLayout;

import app.listener.main.*;

import com.belraria.videodownloader.R;
import com.belraria.videodownloader.activity.WebActivity;
import com.belraria.videodownloader.base.BaseFragment;
import com.belraria.videodownloader.utils.SpUtils;
import com.belraria.videodownloader.utils.Utility;
import com.belraria.videodownloader.view.DialogFbTip;

/**
 * The Facebook tab: a WebView on URL_FACEBOOK with its bar, and a guide until it is dismissed.
 */
public class FacebookFragment extends BaseFragment {
    public static final String URL_FACEBOOK = "https://m.facebook.com/";
    public WebView web;
    public LinearLayout ll_facebook_guider;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_facebook, container, false);
        ll_facebook_guider = v.findViewById(R.id.ll_facebook_guider);
        // Checked once each time the view is created.
        ll_facebook_guider.setVisibility(SpUtils.isBrowseFbClicked() ? View.GONE : View.VISIBLE);
        v.findViewById(R.id.btn_fb_guider_ok).setOnClickListener(new FacebookGuideDismissClick(this));
        v.findViewById(R.id.btn_fb_back).setOnClickListener(new FacebookBackClick(this));
        v.findViewById(R.id.btn_fb_forward).setOnClickListener(new FacebookForwardClick(this));
        v.findViewById(R.id.btn_fb_home).setOnClickListener(new FacebookHomeClick(this));
        v.findViewById(R.id.btn_fb_reload).setOnClickListener(new FacebookReloadClick(this));
        v.findViewById(R.id.btn_fb_open).setOnClickListener(new FacebookOpenClick(this));
        web = v.findViewById(R.id.web);
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setDomStorageEnabled(true);
        web.setWebViewClient(new WebViewClient()); // links stay in the tab
        web.loadUrl(URL_FACEBOOK);
        return v;
    }

    // the tab is shown: without a Facebook login the tip offers the login page
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged runs when a transaction shows or hides the fragment, not when it is
        // first added.
        if (!hidden && !isFbLogin()) new DialogFbTip(mCtx).showDialogView();
    }

    public static boolean isFbLogin() {
        // Counts as logged in when the site's cookies hold a non-empty c_user value: "a=1;
        // c_user=42" gives "42" and true, and no cookies give null and false.
        return !Utility.isNullOrEmpty(WebActivity.cookieValue(CookieManager.getInstance().getCookie(URL_FACEBOOK), "c_user"));
    }
}
