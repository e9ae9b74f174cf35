/*
 * Tracks a scrollable view for an over-scroll layout. It reports whether the hit view can still
 * scroll, finds the innermost scrollable child under a touch point, shifts header, footer or root
 * views by an offset, and replays an animated offset as real scrolling of the target. The
 * constructor points the scroll target, hit view and root at the same view, and callers may
 * reassign these public fields. prepareAnimator records the starting offset that onAnimationUpdate
 * measures against, so it must run before the animation's updates.
 */
package ui.scroll.nested;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import app.widget.scroll.refresh.layout.api.EdgeStateProvider;
import app.widget.scroll.refresh.layout.boundary.ScrollEdgeDetector;
import app.widget.scroll.refresh.layout.listener.FlingTarget;
import app.widget.scroll.refresh.layout.util.ViewHitTester;

/**
 * 处理越过边界滚动
 */
public class OverScrollHelper implements EdgeStateProvider,
        FlingTarget, ValueAnimator.AnimatorUpdateListener {

    /**
     * View that animated offsets scroll; prepareAnimator checks that it can still scroll in the
     * matching direction.
     */
    public View scrollTarget;
    /**
     * View whose edges canScrollUp and canScrollDown report on; it starts as the constructor's
     * view.
     */
    public View hitView;
    public ScrollEdgeDetector edgeDetector;

    /**
     * Optional views moved by offsetViews: the header takes only positive offsets and the footer
     * only negative ones; null means skipped.
     */
    public View headerView;
    public View footerView;

    /**
     * View searched for the header and footer ids, and moved itself when neither of those views
     * takes the offset.
     */
    public View rootView;

    /**
     * Animated value seen at the previous update; the difference from it gives the distance to
     * scroll.
     */
    public int lastOffset = 0;

    public OverScrollHelper(@NonNull View view) {
        this.edgeDetector = new ScrollEdgeDetector();
        this.scrollTarget = view;

        this.rootView = view;
        this.hitView = view;
    }

    /**
     * Both edge queries go to hitView, not scrollTarget, so reassigning hitView changes what these
     * checks report.
     */
    public boolean canScrollUp() {
        return edgeDetector.canScrollUp(hitView);
    }

    public boolean canScrollDown() {
        return edgeDetector.canScrollDown(hitView);
    }

    /**
     * Walks the children from the topmost (last drawn) down, and the first child containing the
     * point decides the result. A scrollable child that is not a ViewPager is returned; otherwise
     * the search recurses into that child. Returns defaultTarget when no child is hit, including
     * when the hit child has no scrollable descendant.
     */
    public View findTargetView(View parent, PointF point, View defaultTarget) {
        if (parent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) parent;
            int count = viewGroup.getChildCount();
            PointF out = new PointF();
            int i = count;
            // 从最上层的子视图开始查找包含该点的视图
            while (i > 0) {
                View child = viewGroup.getChildAt(--i);
                boolean inBounds = ViewHitTester.isPointInChild(viewGroup, child, point.x, point.y, out);
                if (inBounds) {
                    if (!(child instanceof ViewPager) && ViewHitTester.isScrollableView(child)) {
                        return child;
                    } else {
                        // Shifts the point by the offset isPointInChild wrote to out so it is in
                        // the child's coordinates, then undoes the shift so the caller's PointF is
                        // unchanged.
                        point.offset(out.x, out.y);
                        View target = findTargetView(child, point, defaultTarget);
                        point.offset(-out.x, -out.y);
                        return target;
                    }
                }
            }
        }
        return defaultTarget;
    }

    /**
     * A positive offset goes to the header and a negative one to the footer, when the id is not -1
     * and the view is found under rootView; a side left displaced is reset to 0. If neither takes
     * the offset, the root moves instead. For example, offset 30 with a found header gives header
     * y=30 and root y=0; with headerId -1 it gives root y=30.
     */
    public void offsetViews(int offset, int headerId, int footerId) {
        boolean handled = false;
        if (headerId != -1) {
            View headView = rootView.findViewById(headerId);
            if (headView != null) {
                if (offset > 0) {
                    headView.setTranslationY(offset);
                    handled = true;
                } else if (headView.getTranslationY() > 0) {
                    headView.setTranslationY(0);
                }
            }
        }
        if (footerId != -1) {
            View footView = rootView.findViewById(footerId);
            if (footView != null) {
                if (offset < 0) {
                    footView.setTranslationY(offset);
                    handled = true;
                } else if (footView.getTranslationY() < 0) {
                    footView.setTranslationY(0);
                }
            }
        }
        if (!handled) {
            this.rootView.setTranslationY(offset);
        } else {
            this.rootView.setTranslationY(0);
        }
        // The header and footer fields follow separately from the id-based views, clamped so the
        // header never moves up and the footer never moves down.
        if (headerView != null) {
            headerView.setTranslationY(Math.max(0, offset));
        }
        if (footerView != null) {
            footerView.setTranslationY(Math.min(0, offset));
        }
    }

    /**
     * Returns this as the listener only when the target can still scroll that way: a negative
     * offset needs room downward (canScrollVertically(1)) and a positive one needs room upward.
     * Otherwise, including for offset 0 or a null target, it returns null. The offset is stored as
     * the animation's starting value.
     */
    public ValueAnimator.AnimatorUpdateListener prepareAnimator(int offset) {
        if (scrollTarget != null && offset != 0) {
            if ((offset < 0 && scrollTarget.canScrollVertically(1))
                    || (offset > 0 && scrollTarget.canScrollVertically(-1))) {
                this.lastOffset = offset;
                return this;
            }
        }
        return null;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int currentOffset = (Integer) animation.getAnimatedValue();
        int move = currentOffset - lastOffset;
        try {
            float dy = move * scrollTarget.getScaleY();
            if (scrollTarget instanceof AbsListView) {
                float density = ViewHitTester.density;
                ((AbsListView) scrollTarget).scrollListBy((int) dy);
            } else {
                scrollTarget.scrollBy(0, (int) dy);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        lastOffset = currentOffset;
    }
}
