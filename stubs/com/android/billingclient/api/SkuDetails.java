// Stand-in for the billing library's SKU details: the details as JSON in field b.
package com.android.billingclient.api;

import org.json.JSONObject;

public class SkuDetails
{
    public JSONObject b;

    public SkuDetails( JSONObject json )
    {
        b = json;
    }
}
