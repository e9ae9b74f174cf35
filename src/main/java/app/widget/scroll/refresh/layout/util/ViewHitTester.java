package app.widget.scroll.refresh.layout.util;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.ScrollingView;

/**
 * Which child a touch point falls in, and whether a view scrolls by itself.
 */
public class ViewHitTester {
    public static float density = 1f;

    // (x, y) in the parent's coordinates; outLocalPoint gets the offset to the child's coordinates
    public static boolean isPointInChild(ViewGroup parent, View child, float x, float y, PointF outLocalPoint) {
        float dx = parent.getScrollX() - child.getLeft() - child.getTranslationX();
        float dy = parent.getScrollY() - child.getTop() - child.getTranslationY();
        boolean in = child.getVisibility() == View.VISIBLE && x + dx >= 0 && y + dy >= 0
                && x + dx < child.getWidth() && y + dy < child.getHeight();
        if (in && outLocalPoint != null) outLocalPoint.set(dx, dy);
        return in;
    }

    public static boolean isScrollableView(View view) {
        return view instanceof AbsListView || view instanceof ScrollView || view instanceof ScrollingView
                || view instanceof WebView || view instanceof NestedScrollingChild;
    }
}
