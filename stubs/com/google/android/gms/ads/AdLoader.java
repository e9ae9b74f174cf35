// Stand-in for the ad SDK's native ad loader: a load is answered on the main looper with a new
// NativeAd (an empty unit id as an invalid request); nothing is fetched.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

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
        new Handler( Looper.getMainLooper() ).post( new Runnable()
        {
            @Override
            public void run()
            {
                if ( mAdUnitId == null || mAdUnitId.length() == 0 )
                {
                    if ( mAdListener != null )
                    {
                        mAdListener.onAdFailedToLoad( new LoadAdError( AdRequest.ERROR_CODE_INVALID_REQUEST, "Empty ad unit id" ) );
                    }
                    return;
                }
                Log.i( "AdStandIn", "native loaded: " + mAdUnitId );
                if ( mNativeAdLoadedListener != null )
                {
                    mNativeAdLoadedListener.onNativeAdLoaded( new NativeAd( mAdUnitId ) );
                }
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
