// Stand-in helper shared by the ad SDK's stand-ins: a load is answered on the main looper as filled (an
// empty unit id as an invalid request); a full-screen show reports shown, then (posted) dismissed.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.function.Consumer;

public final class AdStandIn
{
    public static void load( final String kind, final String adUnitId, final Consumer<LoadAdError> onFailed, final Runnable onLoaded )
    {
        new Handler( Looper.getMainLooper() ).post( () ->
        {
            if ( adUnitId == null || adUnitId.length() == 0 )
            {
                onFailed.accept( new LoadAdError( AdRequest.ERROR_CODE_INVALID_REQUEST, "Empty ad unit id" ) );
                return;
            }
            Log.i( "AdStandIn", kind + " loaded: " + adUnitId );
            onLoaded.run();
        } );
    }

    // beforeDismiss: what the ad gives the user before it closes (may be null)
    public static void show( final String kind, final String adUnitId, final FullScreenContentCallback callback, final Runnable beforeDismiss )
    {
        Log.i( "AdStandIn", kind + " shown: " + adUnitId );
        if ( callback != null )
        {
            callback.onAdShowedFullScreenContent();
        }
        new Handler( Looper.getMainLooper() ).post( () ->
        {
            if ( beforeDismiss != null )
            {
                beforeDismiss.run();
            }
            Log.i( "AdStandIn", kind + " dismissed: " + adUnitId );
            if ( callback != null )
            {
                callback.onAdDismissedFullScreenContent();
            }
        } );
    }
}
