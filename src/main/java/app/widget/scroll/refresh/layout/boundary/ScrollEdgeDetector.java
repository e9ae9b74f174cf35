package app.widget.scroll.refresh.layout.boundary;

import android.view.View;

// SKELETON: replace with the real class
public class ScrollEdgeDetector {
    public boolean canScrollUp(View view) { /*SKELETON*/ return false; }
    public boolean canScrollDown(View view) { /*SKELETON*/ return false; }
}
