// Stand-in for the ad SDK's banner view: an empty view of the ad's size; a load is answered on the
// main looper as filled (an empty unit id as an invalid request); nothing is fetched or drawn.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View
{
    public AdSize     mAdSize;
    public String     mAdUnitId;
    public AdListener mAdListener;

    public AdView( Context context )
    {
        super( context );
    }

    public void setAdSize( AdSize adSize )
    {
        mAdSize = adSize;
        requestLayout();
    }

    public void setAdUnitId( String adUnitId )
    {
        mAdUnitId = adUnitId;
    }

    public void setAdListener( AdListener listener )
    {
        mAdListener = listener;
    }

    public void loadAd( AdRequest request )
    {
        AdStandIn.load( "banner", mAdUnitId, error ->
        {
            if ( mAdListener != null )
            {
                mAdListener.onAdFailedToLoad( error );
            }
        }, () ->
        {
            if ( mAdListener != null )
            {
                mAdListener.onAdLoaded();
            }
        } );
    }

    // Takes the ad size (dp) when one is set
    @Override
    protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec )
    {
        if ( mAdSize == null )
        {
            super.onMeasure( widthMeasureSpec, heightMeasureSpec );
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension( resolveSize( (int) ( mAdSize.mWidth * density ), widthMeasureSpec ),
                              resolveSize( (int) ( mAdSize.mHeight * density ), heightMeasureSpec ) );
    }
}
