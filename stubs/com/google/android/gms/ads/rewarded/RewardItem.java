// Stand-in for the ad SDK's reward; carries nothing.
package com.google.android.gms.ads.rewarded;

public interface RewardItem
{
}
