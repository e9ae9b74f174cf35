// Stand-in for the ad SDK's banner/native listener: every event is a no-op until overridden.
package com.google.android.gms.ads;

public abstract class AdListener
{
    public void onAdClicked()
    {
    }

    public void onAdClosed()
    {
    }

    public void onAdFailedToLoad( LoadAdError adError )
    {
    }

    public void onAdLoaded()
    {
    }

    public void onAdOpened()
    {
    }
}
