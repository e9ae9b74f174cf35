// Stand-in: converts a field value to the value stored in its column.
package k.b.d.f;

import java.util.Date;

public class b_2 {
    // Boolean -> 1/0, Date -> millis, enum -> its name; anything else (and null) as it is.
    public static Object a(Object value) {
        if (value instanceof Boolean)
            return ((Boolean) value) ? 1 : 0;
        if (value instanceof Date)
            return ((Date) value).getTime();
        if (value instanceof Enum)
            return ((Enum<?>) value).name();
        return value;
    }
}
