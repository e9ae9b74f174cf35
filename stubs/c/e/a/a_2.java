// Stand-in: holds the downloader's task type.
package c.e.a;

public class a_2 {
    // A task: one download, run by its origin's transfer.
    public static class a_3 {
        public final int id;
        public final c_2 origin;

        public a_3(int id, c_2 origin) {
            this.id = id;
            this.origin = origin;
        }

        // Is this task that download?
        public boolean e(int downloadId) {
            return id == downloadId;
        }

        // Is the task over (completed, failed or paused)?
        public boolean h() {
            return origin.a.over;
        }

        // Its origin (a c_2).
        public Object i() {
            return origin;
        }
    }
}
