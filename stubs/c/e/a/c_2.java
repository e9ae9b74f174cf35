// Stand-in: a download's origin: its transfer, and the lock that pausing and completing share.
package c.e.a;

public class c_2 {
    public final Object k = new Object();
    public final d_2 a;

    public c_2(int downloadId, String url, String path, p.Listener listener) {
        a = new d_2(this, downloadId, url, path, listener);
    }
}
