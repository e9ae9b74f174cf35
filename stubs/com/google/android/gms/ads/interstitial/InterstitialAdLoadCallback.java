// Stand-in for the ad SDK's interstitial load callback: no-ops until overridden.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback
{
    public void onAdLoaded( InterstitialAd interstitialAd )
    {
    }

    public void onAdFailedToLoad( LoadAdError loadAdError )
    {
    }
}
