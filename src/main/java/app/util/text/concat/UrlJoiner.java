package app.util.text.concat;

/**
 * Joins a base URL and a path with exactly one slash between them.
 */
public final class UrlJoiner {
    public static String join(String base, String path) {
        String b = base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
        String p = path.startsWith("/") ? path.substring(1) : path;
        return b + "/" + p;
    }
}
