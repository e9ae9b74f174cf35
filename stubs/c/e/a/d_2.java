// Stand-in: a download's transfer: fetches the url with HttpURLConnection into the temporary file,
// then renames it to the target path. Runs on its own thread; callbacks come on that thread.
package c.e.a;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import c.e.a.k0.i_2;

public class d_2 implements Runnable {
    public static final int CONNECT_TIMEOUT = 15000;
    public static final int READ_TIMEOUT = 30000;
    public static final long PROGRESS_INTERVAL_MS = 100;

    public final c_2 origin;
    public final int id;
    public final String url;
    public final String path;
    public final p.Listener listener;
    public volatile boolean over;      // completed, failed or paused
    public volatile boolean paused;
    private volatile Thread thread;
    private volatile HttpURLConnection conn;

    public d_2(c_2 origin, int id, String url, String path, p.Listener listener) {
        this.origin = origin;
        this.id = id;
        this.url = url;
        this.path = path;
        this.listener = listener;
    }

    // Pause: stops the transfer and keeps the temporary file; the task is over, with no callback.
    public void c() {
        synchronized (origin.k) {
            if (over)
                return;
            paused = true;
            over = true;
        }
        Thread t = thread;
        if (t != null)
            t.interrupt();
        HttpURLConnection cn = conn;
        if (cn != null)
            cn.disconnect();
    }

    @Override
    public void run() {
        thread = Thread.currentThread();
        File temp = new File(i_2.i(path));
        try {
            transfer(temp);
        } catch (Throwable e) {
            boolean report;
            synchronized (origin.k) {
                report = !paused && !over;
                over = true;
            }
            if (report) {
                temp.delete();
                if (listener != null)
                    listener.onError(id, e);
            }
        } finally {
            over = true;
            HttpURLConnection cn = conn;
            if (cn != null)
                cn.disconnect();
            h_2.b_2.a.remove(id);
        }
    }

    private void transfer(File temp) throws IOException {
        HttpURLConnection cn = (HttpURLConnection) new URL(url).openConnection();
        conn = cn;
        cn.setConnectTimeout(CONNECT_TIMEOUT);
        cn.setReadTimeout(READ_TIMEOUT);
        cn.setInstanceFollowRedirects(true);
        int code = cn.getResponseCode();
        if (code < 200 || code >= 300)
            throw new IOException("HTTP " + code + " for " + url);
        long total = cn.getContentLengthLong();
        File parent = temp.getAbsoluteFile().getParentFile();
        if (parent != null)
            parent.mkdirs();
        InputStream in = cn.getInputStream();
        OutputStream out;
        // Opened under the lock, so a pause that came first leaves no file behind.
        synchronized (origin.k) {
            if (paused) {
                in.close();
                return;
            }
            out = new FileOutputStream(temp);
        }
        long soFar = 0;
        long lastReport = 0;
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                if (paused)
                    return;
                out.write(buf, 0, n);
                soFar += n;
                long now = System.currentTimeMillis();
                if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                    lastReport = now;
                    if (listener != null)
                        listener.onProgress(id, soFar, total);
                }
            }
        } finally {
            out.close();
            in.close();
        }
        if (paused)
            return;
        if (total >= 0 && soFar != total)
            throw new IOException("incomplete: " + soFar + " of " + total + " bytes");
        if (listener != null)
            listener.onProgress(id, soFar, total < 0 ? soFar : total);
        File target = new File(path);
        synchronized (origin.k) {
            if (paused)
                return;
            if (target.exists())
                target.delete();
            if (!temp.renameTo(target))
                throw new IOException("cannot rename " + temp + " to " + target);
            over = true;
        }
        if (listener != null)
            listener.onCompleted(id, path);
    }
}
