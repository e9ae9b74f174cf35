// Stand-in for the ad SDK's error: a code and a message.
package com.google.android.gms.ads;

public class AdError
{
    public int    mCode;
    public String mMessage;

    public AdError( int code, String message )
    {
        mCode = code;
        mMessage = message;
    }

    public int getCode()
    {
        return mCode;
    }

    @Override
    public String toString()
    {
        return "AdError(" + mCode + ", " + mMessage + ")";
    }
}
