package app.widget.scroll.refresh.layout.util;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

// SKELETON: replace with the real class
public class ViewHitTester {
    public static float density = 1f;
    public static boolean isPointInChild(ViewGroup parent, View child, float x, float y, PointF outLocalPoint) { /*SKELETON*/ return false; }
    public static boolean isScrollableView(View view) { /*SKELETON*/ return false; }
}
