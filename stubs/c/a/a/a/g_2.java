// Stand-in for the billing client's result: a response code (the billing library's published
// values) and a message.
package c.a.a.a;

public class g_2
{
    public static final int OK               = 0;
    public static final int USER_CANCELED    = 1;
    public static final int ITEM_UNAVAILABLE = 4;

    public int    mResponseCode;
    public String mDebugMessage;

    public g_2( int responseCode, String debugMessage )
    {
        mResponseCode = responseCode;
        mDebugMessage = debugMessage;
    }

    @Override
    public String toString()
    {
        return "BillingResult(" + mResponseCode + ", " + mDebugMessage + ")";
    }
}
