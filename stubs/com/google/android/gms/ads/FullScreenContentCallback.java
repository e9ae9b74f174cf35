// Stand-in for the ad SDK's full screen callback: every event is a no-op until overridden.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback
{
    public void onAdDismissedFullScreenContent()
    {
    }

    public void onAdFailedToShowFullScreenContent( AdError adError )
    {
    }

    public void onAdShowedFullScreenContent()
    {
    }
}
