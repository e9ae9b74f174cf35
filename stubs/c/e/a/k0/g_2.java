// Stand-in: the downloader's log.
package c.e.a.k0;

import android.util.Log;

public class g_2 {
    // Logs fmt formatted with args, tagged with the tag object's class name.
    public static void e(Object tag, String fmt, Object... args) {
        String name = tag == null ? "Downloader" : tag.getClass().getSimpleName();
        Log.w(name, String.format(fmt, args));
    }
}
