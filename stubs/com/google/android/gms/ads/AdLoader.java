// Stand-in for the ad SDK's native ad loader: a load is answered on the main looper with a new
// NativeAd (an empty unit id as an invalid request); nothing is fetched.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader
{
    public String                               mAdUnitId;
    public NativeAd.OnNativeAdLoadedListener    mNativeAdLoadedListener;
    public AdListener                           mAdListener;

    public AdLoader( Builder builder )
    {
        mAdUnitId = builder.mAdUnitId;
        mNativeAdLoadedListener = builder.mNativeAdLoadedListener;
        mAdListener = builder.mAdListener;
    }

    public void loadAd( AdRequest request )
    {
        AdStandIn.load( "native", mAdUnitId, error ->
        {
            if ( mAdListener != null )
            {
                mAdListener.onAdFailedToLoad( error );
            }
        }, () ->
        {
            if ( mNativeAdLoadedListener != null )
            {
                mNativeAdLoadedListener.onNativeAdLoaded( new NativeAd( mAdUnitId ) );
            }
        } );
    }

    public static class Builder
    {
        public Context                              mCtx;
        public String                               mAdUnitId;
        public NativeAd.OnNativeAdLoadedListener    mNativeAdLoadedListener;
        public AdListener                           mAdListener;

        public Builder( Context context, String adUnitId )
        {
            mCtx = context;
            mAdUnitId = adUnitId;
        }

        public Builder forNativeAd( NativeAd.OnNativeAdLoadedListener listener )
        {
            mNativeAdLoadedListener = listener;
            return this;
        }

        public Builder withAdListener( AdListener listener )
        {
            mAdListener = listener;
            return this;
        }

        public AdLoader build()
        {
            return new AdLoader( this );
        }
    }
}
