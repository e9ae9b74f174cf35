// Stand-in for the billing client: SKU details from a small built-in catalog; every purchase flow
// answers unpaid (user cancelled); owned skus are only those a test added. Answers come on the main looper.
package c.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.SkuDetails;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class BillingClient
{
    // The catalog: sku -> details
    private static final String CATALOG = "{\"premium_user\":{\"productId\":\"premium_user\",\"type\":\"inapp\","
            + "\"price\":\"$9.99\",\"price_amount_micros\":9990000,\"price_currency_code\":\"USD\"}}";

    // Skus owned; only tests add to it
    private static final List<String> sArrayOwnedSkus = new ArrayList<>();

    public Context mCtx;
    public k_2     mPurchasesListener;    // told the outcome of each purchase flow

    public BillingClient( Context ctx, k_2 purchasesListener )
    {
        mCtx = ctx;
        mPurchasesListener = purchasesListener;
    }

    // The catalog's details of a sku, or null
    private static SkuDetails findSku( String sku )
    {
        try
        {
            JSONObject details = new JSONObject( CATALOG ).optJSONObject( sku );
            return details == null ? null : new SkuDetails( details );
        }
        catch ( JSONException ex )
        {
            throw new IllegalStateException( ex );
        }
    }

    // Answers listener with the details of the skus the catalog knows
    public void querySkuDetails( List<String> skuList, final k_2 listener )
    {
        final List<String> arraySkus = new ArrayList<>( skuList );
        new Handler( Looper.getMainLooper() ).post( new Runnable()
        {
            @Override
            public void run()
            {
                List<SkuDetails> arrayDetails = new ArrayList<>();
                for ( String sku : arraySkus )
                {
                    SkuDetails details = findSku( sku );
                    if ( details != null )
                    {
                        arrayDetails.add( details );
                    }
                }
                listener.a( new g_2( g_2.OK, "" ), arrayDetails );
            }
        } );
    }

    // Starts a purchase: nothing is ever bought, the purchases listener hears "user cancelled"
    public void launchBillingFlow( Activity activity, final String sku )
    {
        new Handler( Looper.getMainLooper() ).post( new Runnable()
        {
            @Override
            public void run()
            {
                g_2 result = findSku( sku ) == null
                        ? new g_2( g_2.ITEM_UNAVAILABLE, "Unknown sku " + sku )
                        : new g_2( g_2.USER_CANCELED, "User cancelled" );
                if ( mPurchasesListener != null )
                {
                    mPurchasesListener.a( result, new ArrayList<String>() );
                }
            }
        } );
    }

    // The skus owned now (empty unless a test added one)
    public List<String> queryPurchases()
    {
        synchronized ( sArrayOwnedSkus )
        {
            return new ArrayList<>( sArrayOwnedSkus );
        }
    }

    // Tests only: make sku owned
    public static void addPurchaseForTest( String sku )
    {
        synchronized ( sArrayOwnedSkus )
        {
            if ( !sArrayOwnedSkus.contains( sku ) )
            {
                sArrayOwnedSkus.add( sku );
            }
        }
    }

    // Tests only: forget every owned sku
    public static void clearPurchasesForTest()
    {
        synchronized ( sArrayOwnedSkus )
        {
            sArrayOwnedSkus.clear();
        }
    }
}
