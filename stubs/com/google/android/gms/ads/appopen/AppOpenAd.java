// Stand-in for the ad SDK's app open ad: a load is answered on the main looper as filled (an empty
// unit id as an invalid request); show reports shown, then (posted) dismissed; nothing is fetched.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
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
        new Handler( Looper.getMainLooper() ).post( new Runnable()
        {
            @Override
            public void run()
            {
                if ( adUnitId == null || adUnitId.length() == 0 )
                {
                    callback.onAdFailedToLoad( new LoadAdError( AdRequest.ERROR_CODE_INVALID_REQUEST, "Empty ad unit id" ) );
                    return;
                }
                Log.i( "AdStandIn", "open loaded: " + adUnitId );
                callback.onAdLoaded( new AppOpenAd( adUnitId ) );
            }
        } );
    }

    public void setFullScreenContentCallback( FullScreenContentCallback callback )
    {
        mFullScreenContentCallback = callback;
    }

    public void show( Activity activity )
    {
        final FullScreenContentCallback callback = mFullScreenContentCallback;
        Log.i( "AdStandIn", "open shown: " + mAdUnitId );
        if ( callback != null )
        {
            callback.onAdShowedFullScreenContent();
        }
        new Handler( Looper.getMainLooper() ).post( new Runnable()
        {
            @Override
            public void run()
            {
                Log.i( "AdStandIn", "open dismissed: " + mAdUnitId );
                if ( callback != null )
                {
                    callback.onAdDismissedFullScreenContent();
                }
            }
        } );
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
