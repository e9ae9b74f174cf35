// Stand-in: the downloader's task store: a record (target path) per download started in this process.
package c.e.a;

import java.util.HashMap;
import java.util.Map;

public class l {
    public static final class b_2 {
        public static final l a = new l();
    }

    public final c_3 c_4 = new c_3();

    // The record table: download id -> target path.
    public static final class c_3 {
        private final Map<Integer, String> records = new HashMap<>();

        public synchronized void put(int downloadId, String path) {
            records.put(downloadId, path);
        }

        // Removes the download's record; true when there was one.
        public synchronized boolean d(int downloadId) {
            return records.remove(downloadId) != null;
        }
    }
}
