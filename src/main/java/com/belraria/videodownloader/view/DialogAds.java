/*
 * Builds the dialog shown for a downloaded item: a title line, seven clickable views each wired to
 * a listener that is handed this dialog, and an optional native ad block. Whether ads may appear
 * is fixed in the constructor from GoogleAdsUtils, while the ad itself is taken only when getView
 * runs. When an ad is taken, the next one is requested at once.
 */
package com.belraria.videodownloader.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.ui.listener2.AdsCopyUrlClickListener;
import app.ui.listener2.AdsDeleteClickListener;
import app.ui.listener2.AdsDismissClickListener;
import app.ui.listener2.AdsRepostLogClickListener;
import app.ui.listener2.AdsRepostSimpleClickListener;
import app.ui.listener2.AdsShareClickListener;
import app.ui.listener2.ViewPreviewClickListener;

import com.belraria.videodownloader.R;
import com.belraria.videodownloader.utils.GoogleAdsUtils;
import com.belraria.videodownloader.utils.Utility;
import com.belraria.videodownloader.vo.VideoHistoryModel;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * The download-finished dialog: the item, its actions and, when one is loaded, a native ad.
 */
public class DialogAds extends BaseDialogView {
    public VideoHistoryModel mVideoHistoryModel;
    public boolean mHasAds;

    public DialogAds(Context ctx, VideoHistoryModel model) {
        super(ctx);
        mVideoHistoryModel = model;
        // This is read once here, so an ad that becomes ready after construction is not shown in
        // this dialog.
        mHasAds = GoogleAdsUtils.getInstance().hasUnifiedNativeAds();
    }

    @Override
    public View getView() {
        // The title is "@" + user name + two spaces + title, with nulls read as ""; a null
        // user_name and the title "Clip" give "@  Clip".
        View v = LayoutInflater.from(mCtx).inflate(R.layout.dialog_ads, null);
        ((TextView) v.findViewById(R.id.tv_title)).setText("@" + Utility.getSafeString(mVideoHistoryModel.user_name)
                + "  " + Utility.getSafeString(mVideoHistoryModel.title));
        v.findViewById(R.id.btn_view).setOnClickListener(new ViewPreviewClickListener(this));
        v.findViewById(R.id.btn_share).setOnClickListener(new AdsShareClickListener(this));
        v.findViewById(R.id.btn_copy_url).setOnClickListener(new AdsCopyUrlClickListener(this));
        // the button logs its tap, the hint under it reposts quietly
        v.findViewById(R.id.btn_repost).setOnClickListener(new AdsRepostLogClickListener(this));
        v.findViewById(R.id.tv_repost_tip).setOnClickListener(new AdsRepostSimpleClickListener(this));
        v.findViewById(R.id.btn_delete).setOnClickListener(new AdsDeleteClickListener(this));
        v.findViewById(R.id.img_close).setOnClickListener(new AdsDismissClickListener(this));
        // Even with mHasAds true the call can return null; the ad block then keeps the visibility
        // set in the layout.
        NativeAd ad = mHasAds ? GoogleAdsUtils.getInstance().getUnifiedNativeAd(true) : null;
        if (ad != null) {
            v.findViewById(R.id.ll_ads).setVisibility(View.VISIBLE);
            ((TextView) v.findViewById(R.id.tv_ad_headline)).setText(ad.mAdUnitId);
            // The ad just taken is replaced straight away, so a later dialog can have one ready.
            GoogleAdsUtils.getInstance().loadNextNativeAds(mCtx, true);
        }
        return v;
    }
}
