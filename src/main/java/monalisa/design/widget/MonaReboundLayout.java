/*
 * Lets a nested-scrolling child be dragged past its ends by scrolling this layout itself, then
 * springs it back when the gesture stops. On each touch pre-scroll, canOverScroll decides whether
 * the layout takes the delta and computeOverScrollDelta damps it. The layout then scrolls by that
 * amount and reports it as consumed. scrollTo clamps every offset to plus or minus maxOverScroll,
 * and on stop a ReboundAnimator animates the offset back to zero. The animator is created when a
 * nested scroll is accepted, and the later callbacks depend on that.
 */
package monalisa.design.widget;

import android.annotation.SuppressLint;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;

import monalisa.design.R;

public class MonaReboundLayout extends LinearLayout implements NestedScrollingParent2 {

    public int maxOverScroll;
    public static final int MONA_MAX_OVER_SCROLL_DEFAULT = 0;
    public NestedScrollingParentHelper scrollingParentHelper;
    /**
     * The orientation is read once in the constructor, so the scrolling logic does not see later
     * setOrientation calls.
     */
    public int orientation;

    public MonaReboundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MonaReboundLayout);
        maxOverScroll = (int) a.getDimension(R.styleable.MonaReboundLayout_maxOverScroll,
                MONA_MAX_OVER_SCROLL_DEFAULT);
        a.recycle();
        orientation = getOrientation();

        getMaxOverScroll();

        scrollingParentHelper = new NestedScrollingParentHelper(this);
    }

    /**
     * Without a configured limit, uses half of the laid-out size along the orientation.
     */
    private void getMaxOverScroll() {
        // Zero doubles as the unset marker, so an attribute value of 0 also selects the
        // layout-based limit.
        if (maxOverScroll != MONA_MAX_OVER_SCROLL_DEFAULT)
            return;
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int centerY = orientation == LinearLayout.VERTICAL ?
                        getHeight() : getWidth();
                // For a vertical layout 800 px tall the limit becomes 400. The listener removes
                // itself, so this runs only after the first layout.
                maxOverScroll = centerY / 2;
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public int getNestedScrollAxes() {
        return scrollingParentHelper.getNestedScrollAxes();
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target,
                                       int axes, int type) {
        return target instanceof NestedScrollingChild;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target,
                                       int axes, int type) {
        scrollingParentHelper.onNestedScrollAccepted(child, target, axes);
        if (reboundAnimator == null) {
            reboundAnimator = new ReboundAnimator();
        }
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        scrollingParentHelper.onStopNestedScroll(target);

        int overScroll = orientation == LinearLayout.VERTICAL ? getScrollY() : getScrollX();
        // Only a displaced layout is animated back. The animator exists here because
        // onNestedScrollAccepted ran first.
        if (overScroll != 0)
            reboundAnimator.rebound(overScroll);
    }

    /**
     * This returns true in two cases: the layout is already displaced and the delta moves it back
     * toward zero, or the target cannot scroll any further in the delta's direction. In the
     * vertical case, dy < 0 with the target at its top lets the drag pull the layout past the top.
     */
    public final boolean canOverScroll(View target, int dx, int dy) {
        boolean canOverScroll = false;
        if (orientation == LinearLayout.VERTICAL) {
            int overScroll = getScrollY();
            boolean overScrollTop = dy > 0 && overScroll < 0;
            boolean overScrollChildTop = dy < 0 && !target.canScrollVertically(-1);
            boolean overScrollBottom = dy < 0 && overScroll > 0;
            boolean overScrollChildBottom = dy > 0 && !target.canScrollVertically(1);

            canOverScroll = overScrollBottom || overScrollChildBottom
                    || overScrollTop || overScrollChildTop;
        }
        else {
            int overScroll = getScrollX();
            boolean overScrollLeft = dx >  0 && overScroll < 0;
            boolean overScrollChildLeft = dx < 0 && !target.canScrollHorizontally(-1);
            boolean overScrollRight = dx < 0 && overScroll > 0;
            boolean overScrollChildRight = dx > 0 && !target.canScrollHorizontally(1);

            canOverScroll = overScrollRight || overScrollChildRight
                    || overScrollLeft || overScrollChildLeft;
        }

        return canOverScroll;
    }

    /**
     * Damps the scroll delta the further the layout is already over-scrolled.
     */
    public final int computeOverScrollDelta(int dx, int dy) {
        int overScroll = orientation == LinearLayout.VERTICAL ? getScrollY() : getScrollX();
        int delta = orientation == LinearLayout.VERTICAL ? dy : dx;

        float fraction;
        // An opposite sign means the delta moves back toward zero, so it passes undamped but is
        // capped at the current offset. With offset 100 and dy -150 it returns -100 and lands
        // exactly on zero.
        if (overScroll * delta < 0) {
            fraction = 1;
            delta = Math.abs(delta) > Math.abs(overScroll) ? -overScroll : delta;
        }
        else {
            // When moving further out, the remaining share of the limit is squared below. With
            // maxOverScroll 400, offset 100 and dy 20, fraction is 0.75 and the result is 20 ×
            // 0.5625 = 11. At offset 0 the fraction is 1, so the first step past an edge is
            // undamped.
            fraction = ((float)Math.abs(maxOverScroll - Math.abs(overScroll))) / maxOverScroll;
        }

        return (int) (delta * fraction * fraction);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        getParent().requestDisallowInterceptTouchEvent(true);
        // Only finger-driven scrolls over-scroll, and flings go to the child unchanged.
        if (type != ViewCompat.TYPE_TOUCH || !canOverScroll(target, dx, dy)) {
            return;
        }

        // A drag during a rebound pauses and then cancels the animation, so the finger takes over
        // from the current offset.
        if (reboundAnimator.isStarted())
            reboundAnimator.pause();

        int deltaOverScroll = computeOverScrollDelta(dx, dy);

        if (orientation == LinearLayout.VERTICAL) {
            scrollBy(0, deltaOverScroll);
            consumed[1] = deltaOverScroll;
        }
        else {
            scrollBy(deltaOverScroll, 0);
            consumed[0] = deltaOverScroll;
        }

        if (reboundAnimator.isPaused())
            reboundAnimator.cancel();
    }

    @Override
    public void onNestedScroll(@NonNull View target,
                               int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                               int type) {
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Both axes are clamped, which also bounds scrollBy and the rebound animation. With
        // maxOverScroll 400, scrollTo(0, 520) ends at 400.
        if (y < -maxOverScroll) {
            y = -maxOverScroll;
        } else if (y > maxOverScroll){
            y = maxOverScroll;
        }

        if (x < -maxOverScroll) {
            x = -maxOverScroll;
        } else if (x > maxOverScroll){
            x = maxOverScroll;
        }

        super.scrollTo(x, y);
    }

    public ReboundAnimator reboundAnimator = null;

    @SuppressLint("Recycle")
    public class ReboundAnimator extends ValueAnimator {
        public ReboundAnimator() {
            this.configure();
        }

        public final void configure() {
            setInterpolator(new DecelerateInterpolator());
            // Each rebound decelerates from the released offset to zero over 260 ms. It writes
            // only the axis that matches the orientation and sets the other to zero.
            setDuration(260L);
            addUpdateListener(new AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) getAnimatedValue();
                    if (orientation == LinearLayout.VERTICAL)
                        scrollTo(0, (int) value);
                    else
                        scrollTo((int) value, 0);
                }
            });
        }

        public final void rebound(float overScrollFrom) {
            // This resets the range on the same animator, so every rebound reuses one instance and
            // its update listener.
            setFloatValues(overScrollFrom, 0);
            start();
        }
    }
}
