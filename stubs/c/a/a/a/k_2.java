// Stand-in for the billing client's listener: a result and its list (SKU details, or bought skus).
package c.a.a.a;

import java.util.List;

public interface k_2
{
    void a( g_2 result, List list );
}
