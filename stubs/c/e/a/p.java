// Stand-in: the downloader. start() downloads a url to a file on its own thread and reports to a Listener.
package c.e.a;

public class p {
    public static final Object a = new Object();

    public static final class a_2 {
        public static final p a = new p();
    }

    // Callbacks come on the download's thread.
    public interface Listener {
        void onProgress(int downloadId, long soFar, long total);  // total is -1 when the server gives no length

        void onCompleted(int downloadId, String path);

        void onError(int downloadId, Throwable e);
    }

    // Ids start from the clock (seconds), so ids saved by an earlier run are not handed out again.
    private int mNextId = 1 + (int) (System.currentTimeMillis() / 1000 & 0x3fffffff);

    // Starts downloading url to path; returns the new download's id (> 0).
    public int start(String url, String path, Listener listener) {
        int id;
        synchronized (a) {
            id = mNextId++;
        }
        c_2 origin = new c_2(id, url, path, listener);
        l.b_2.a.c_4.put(id, path);
        h_2.b_2.a.add(new c.e.a.a_2.a_3(id, origin));
        Thread t = new Thread(origin.a, "download-" + id);
        t.setDaemon(true);
        t.start();
        return id;
    }
}
