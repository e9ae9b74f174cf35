package app.widget.scroll.refresh.layout.listener;

import android.animation.ValueAnimator;

// SKELETON: replace with the real class
public interface FlingTarget {
    ValueAnimator.AnimatorUpdateListener prepareAnimator(int offset);
}
