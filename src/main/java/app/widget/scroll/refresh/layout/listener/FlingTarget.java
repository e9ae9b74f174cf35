package app.widget.scroll.refresh.layout.listener;

import android.animation.ValueAnimator;

/**
 * Takes over a fling's remaining offset, returning the listener that moves the content, or null.
 */
public interface FlingTarget {
    ValueAnimator.AnimatorUpdateListener prepareAnimator(int offset);
}
