// Stand-in: a SQL statement with its bind values, in '?' order.
package k.b.d.e;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    public String a;  // the SQL
    public final List<k.b.c.c.b_2> b = new ArrayList<>();  // bind values, in order

    public void a(k.b.c.c.b_2 kv) {
        b.add(kv);
    }

    // The bind values converted to column values (k.b.d.f.b_2.a).
    public Object[] c() {
        Object[] args = new Object[b.size()];
        for (int i = 0; i < args.length; i++) {
            args[i] = k.b.d.f.b_2.a(b.get(i).b);
        }
        return args;
    }
}
