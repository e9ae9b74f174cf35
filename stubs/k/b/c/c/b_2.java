// Stand-in: a key/value pair; the value is what gets bound to a SQL parameter.
package k.b.c.c;

public class b_2 {
    public final String a;  // key
    public final Object b;  // value

    public b_2(String key, Object value) {
        a = key;
        b = value;
    }
}
