// Stand-in for the ad SDK's native ad: remembers its unit id; no content is fetched.
package com.google.android.gms.ads.nativead;

public class NativeAd
{
    public String mAdUnitId;

    public NativeAd( String adUnitId )
    {
        mAdUnitId = adUnitId;
    }

    public interface OnNativeAdLoadedListener
    {
        void onNativeAdLoaded( NativeAd nativeAd );
    }
}
