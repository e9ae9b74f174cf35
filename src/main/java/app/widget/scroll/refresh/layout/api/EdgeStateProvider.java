package app.widget.scroll.refresh.layout.api;

/**
 * Tells whether the content can still scroll towards its top or its bottom.
 */
public interface EdgeStateProvider {
    boolean canScrollUp();
    boolean canScrollDown();
}
