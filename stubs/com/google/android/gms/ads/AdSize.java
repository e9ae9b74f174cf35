// Stand-in for the ad SDK's banner size, in dp.
package com.google.android.gms.ads;

public class AdSize
{
    public int mWidth;
    public int mHeight;

    public AdSize( int width, int height )
    {
        mWidth = width;
        mHeight = height;
    }
}
