// Stand-in for the ad SDK's rewarded ad: a load is answered on the main looper as filled (an empty
// unit id as an invalid request); show reports shown, then (posted) the reward and dismissed;
// nothing is fetched.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdStandIn;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd
{
    public String                    mAdUnitId;
    public FullScreenContentCallback mFullScreenContentCallback;

    public RewardedAd( String adUnitId )
    {
        mAdUnitId = adUnitId;
    }

    public static void load( Context context, final String adUnitId, AdRequest request, final RewardedAdLoadCallback callback )
    {
        AdStandIn.load( "rewarded", adUnitId, callback::onAdFailedToLoad, () -> callback.onAdLoaded( new RewardedAd( adUnitId ) ) );
    }

    public void setFullScreenContentCallback( FullScreenContentCallback callback )
    {
        mFullScreenContentCallback = callback;
    }

    public void show( Activity activity, final OnUserEarnedRewardListener rewardListener )
    {
        AdStandIn.show( "rewarded", mAdUnitId, mFullScreenContentCallback, () ->
        {
            Log.i( "AdStandIn", "rewarded earned: " + mAdUnitId );
            if ( rewardListener != null )
            {
                rewardListener.onUserEarnedReward( new RewardItem() {} );
            }
        } );
    }
}
