package app.widget.scroll.refresh.layout.boundary;

import android.view.View;
import android.widget.AbsListView;

/**
 * Whether a view can scroll further up (towards its first item) or down (towards its last).
 */
public class ScrollEdgeDetector {
    public boolean canScrollUp(View view) {
        return canScroll(view, -1);
    }

    public boolean canScrollDown(View view) {
        return canScroll(view, 1);
    }

    private static boolean canScroll(View view, int direction) {
        if (view instanceof AbsListView) return ((AbsListView) view).canScrollList(direction);
        return view.canScrollVertically(direction);
    }
}
