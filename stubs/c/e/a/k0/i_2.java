// Stand-in: the downloader's file names.
package c.e.a.k0;

public class i_2 {
    // The temporary file a download is written to before it is renamed to path.
    public static String i(String path) {
        return path + ".temp";
    }
}
