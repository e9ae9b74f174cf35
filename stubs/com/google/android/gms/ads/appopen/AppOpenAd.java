// Stand-in for the ad SDK's app open ad: a load is answered on the main looper as filled (an empty
// unit id as an invalid request); show reports shown, then (posted) dismissed; nothing is fetched.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdStandIn;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd
{
    public String                    mAdUnitId;
    public FullScreenContentCallback mFullScreenContentCallback;

    public AppOpenAd( String adUnitId )
    {
        mAdUnitId = adUnitId;
    }

    public static void load( Context context, final String adUnitId, AdRequest request, final AppOpenAdLoadCallback callback )
    {
        AdStandIn.load( "open", adUnitId, callback::onAdFailedToLoad, () -> callback.onAdLoaded( new AppOpenAd( adUnitId ) ) );
    }

    public void setFullScreenContentCallback( FullScreenContentCallback callback )
    {
        mFullScreenContentCallback = callback;
    }

    public void show( Activity activity )
    {
        AdStandIn.show( "open", mAdUnitId, mFullScreenContentCallback, null );
    }

    public abstract static class AppOpenAdLoadCallback
    {
        public void onAdLoaded( AppOpenAd ad )
        {
        }

        public void onAdFailedToLoad( LoadAdError loadAdError )
        {
        }
    }
}
