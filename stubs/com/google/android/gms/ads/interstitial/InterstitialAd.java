// Stand-in for the ad SDK's interstitial: a load is answered on the main looper as filled (an empty
// unit id as an invalid request); show reports shown, then (posted) dismissed; nothing is fetched.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdStandIn;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd
{
    public String                    mAdUnitId;
    public boolean                   mImmersiveMode = false;
    public FullScreenContentCallback mFullScreenContentCallback;

    public InterstitialAd( String adUnitId )
    {
        mAdUnitId = adUnitId;
    }

    public static void load( Context context, final String adUnitId, AdRequest request, final InterstitialAdLoadCallback callback )
    {
        AdStandIn.load( "interstitial", adUnitId, callback::onAdFailedToLoad, () -> callback.onAdLoaded( new InterstitialAd( adUnitId ) ) );
    }

    public String getAdUnitId()
    {
        return mAdUnitId;
    }

    public void setFullScreenContentCallback( FullScreenContentCallback callback )
    {
        mFullScreenContentCallback = callback;
    }

    public void setImmersiveMode( boolean immersiveModeEnabled )
    {
        mImmersiveMode = immersiveModeEnabled;
    }

    public void show( Activity activity )
    {
        AdStandIn.show( "interstitial", mAdUnitId, mFullScreenContentCallback, null );
    }
}
