// Stand-in for the ad SDK's rewarded load callback: no-ops until overridden.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback
{
    public void onAdLoaded( RewardedAd rewardedAd )
    {
    }

    public void onAdFailedToLoad( LoadAdError loadAdError )
    {
    }
}
