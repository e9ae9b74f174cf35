// Stand-in: the downloader's list of running tasks.
package c.e.a;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class h_2 {
    public static final class b_2 {
        public static final h_2 a = new h_2();
    }

    // The running tasks; lock on the list itself to read or change it.
    public final List<a_2.a_3> a = new ArrayList<>();

    public void add(a_2.a_3 task) {
        synchronized (a) {
            a.add(task);
        }
    }

    // Removes the tasks of this download.
    public void remove(int downloadId) {
        synchronized (a) {
            for (Iterator<a_2.a_3> it = a.iterator(); it.hasNext(); ) {
                if (it.next().e(downloadId))
                    it.remove();
            }
        }
    }
}
