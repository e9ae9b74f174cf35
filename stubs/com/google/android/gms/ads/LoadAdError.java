// Stand-in for the ad SDK's load error (an AdError reported to a load callback).
package com.google.android.gms.ads;

public class LoadAdError extends AdError
{
    public LoadAdError( int code, String message )
    {
        super( code, message );
    }
}
