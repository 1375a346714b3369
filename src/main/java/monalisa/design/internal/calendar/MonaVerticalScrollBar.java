/*
 * Vertical tab strip that tracks a ViewPager: the ScrollView holds one TabIndicator, a vertical
 * LinearLayout with one empty FrameLayout per adapter page, and paints a bar over the selected
 * slot. setupWithViewPager registers a TabPageChangeListener and builds the tabs from the
 * adapter's count. While the user drags, the bar follows the fractional page offset through
 * setScrollOffset. When a page is selected, a posted selectTab optionally animates the bar and
 * scrolls the chosen tab to the vertical centre. onFinishInflate replaces any inflated children
 * with tabLayout, so the tab methods rely on it having run, and the view stays invisible until the
 * first scrollToTab.
 */
package monalisa.design.internal.calendar;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import monalisa.design.R;
import monalisa.design.utils.DensityUtil;

public class MonaVerticalScrollBar extends ScrollView {
    /**
     * The two values read from the tab mode attribute: MODE_FIXED splits the height equally among
     * tabs, and MODE_SCROLLABLE gives each tab tabHeight plus a top margin of tabMargin.
     */
    private static final int MODE_FIXED = 10;
    private static final int MODE_SCROLLABLE = 11;

    public PagerAdapter pagerAdapter;
    public Context context;
    /**
     * Both are in pixels. indicatorWidth is replaced by the strip's full width once TabIndicator
     * is laid out, so the bar spans the strip.
     */
    public int indicatorColor, indicatorWidth;
    public float indicatorCorners;
    public int tabMargin, tabMode, tabHeight;
    public TabIndicator tabLayout;
    /**
     * The FrameLayout currently marked selected, or null after removeAllTabs; its index in
     * tabLayout is the selected position.
     */
    public FrameLayout selectedTab;
    public ViewPager viewPager;
    /**
     * A single listener instance is kept so it can be removed from the old pager when a new one is
     * attached.
     */
    public TabPageChangeListener pageListener;

    public MonaVerticalScrollBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The view stays hidden until scrollToTab reveals it. Attribute defaults are an indicator
     * colour from a colour resource, a 3 dp bar width, no rounding, no margin, fixed mode, and
     * WRAP_CONTENT as the tab height.
     */
    public MonaVerticalScrollBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setVisibility(INVISIBLE);

        this.context = context;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MonaVerticalScrollBar);
        indicatorColor = typedArray.getColor(R.styleable.MonaVerticalScrollBar_monaVerticalIndicatorColor, context.getResources().getColor(R.color.mona_tab_bar_line_color));
        indicatorWidth = (int) typedArray.getDimension(R.styleable.MonaVerticalScrollBar_monaVerticalIndicatorWidth, DensityUtil.dip2px(context, 3));
        indicatorCorners = typedArray.getDimension(R.styleable.MonaVerticalScrollBar_monaVerticalIndicatorCorners, 0);

        tabMargin = (int) typedArray.getDimension(R.styleable.MonaVerticalScrollBar_monaVerticalTabMargin, 0);
        tabMode = typedArray.getInteger(R.styleable.MonaVerticalScrollBar_monaVerticalTabMode, MODE_FIXED);
        tabHeight = (int) typedArray.getDimension(R.styleable.MonaVerticalScrollBar_monaVerticalTabHeight, FrameLayout.LayoutParams.WRAP_CONTENT);
        typedArray.recycle();
    }

    public FrameLayout getTabView(int position) {
        return (FrameLayout) tabLayout.getChildAt(position);
    }

    /**
     * Clearing selectedTab makes getSelectedTabPosition fall back to 0 until a new tab is
     * selected.
     */
    public void removeAllTabs() {
        tabLayout.removeAllViews();

        selectedTab = null;
    }

    /**
     * Deferred to the message queue so the tabs have been laid out and their top and bottom are
     * known when the indicator moves.
     */
    public final void postSelectTab(final int position, final boolean updateIndicator) {
        post(new Runnable() {
            @Override
            public void run() {
                selectTabNow(MonaVerticalScrollBar.this, position, updateIndicator);
            }
        });
    }

    public void addTab(FrameLayout tab) {
        if (tab == null) throw new IllegalStateException("tabview can't be null");
        insertTab(tab);
    }

    /**
     * Adds the tab with params shaped by tabMode. The first tab has its margins cleared, so in
     * scrollable mode only the gaps between tabs get tabMargin. It also becomes the selected tab,
     * and the indicator is placed on it in a posted call because tab edges are 0 before layout.
     */
    public final void insertTab(FrameLayout tabView) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        applyTabMode(lp);
        tabLayout.addView(tabView, lp);
        // Holds the new tab's index, so 0 means it is the first tab.
        final int tabCount = tabLayout.indexOfChild(tabView);
        if (tabCount == 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabView.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            tabView.setLayoutParams(layoutParams);
            selectedTab = tabView;
            tabLayout.post(new Runnable() {
                @Override
                public void run() {
                    tabLayout.setScrollOffset(0);
                }
            });
        }
    }

    /**
     * Fixed mode gives every tab height 0 and weight 1 and turns on fillViewport, so the strip
     * stretches to the ScrollView and the tabs share its height. Scrollable mode uses tabHeight
     * with no weight and lets the strip grow past the viewport. Any other mode leaves the params
     * at MATCH_PARENT by WRAP_CONTENT.
     */
    public final void applyTabMode(LinearLayout.LayoutParams tabLayoutParams) {
        if (tabMode == MODE_FIXED) {
            tabLayoutParams.height = 0;
            tabLayoutParams.weight = 1f;
            tabLayoutParams.setMargins(0, 0, 0, 0);
            setFillViewport(true);
        } else if (tabMode == MODE_SCROLLABLE) {
            tabLayoutParams.height = tabHeight;
            tabLayoutParams.weight = 0;
            tabLayoutParams.setMargins(0, tabMargin, 0, 0);
            setFillViewport(false);
        }
    }

    public int getSelectedTabPosition() {
        int position = tabLayout.indexOfChild(selectedTab);
        // indexOfChild gives -1 when selectedTab is null or no longer a child, and that case reads
        // as tab 0.
        return position == -1 ? 0 : position;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) removeAllViews();
        addIndicator();
    }

    public final void addIndicator() {
        tabLayout = new TabIndicator(context);
        FrameLayout.LayoutParams params = new LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addView(tabLayout, params);
    }

    /**
     * Rebuilds one empty tab per adapter page, which makes the first tab selected. It then moves
     * the selection to the pager's current page when that differs and exists; the move goes
     * through setTabSelected, so it happens on a later message with indicator animation.
     */
    public final void updateTabs() {
        removeAllTabs();
        if (pagerAdapter != null) {
            final int adapterCount = pagerAdapter.getCount();
            for (int i = 0; i < adapterCount; i++) addTab(new FrameLayout(context));
            if (viewPager != null && adapterCount > 0) {
                final int curItem = viewPager.getCurrentItem();
                if (curItem != getSelectedTabPosition() && curItem < getTabCount()) {
                    setTabSelected(curItem);
                }
            }
        } else {
            removeAllTabs();
        }
    }

    public void setPagerAdapter(PagerAdapter adapter) {
        pagerAdapter = adapter;
        updateTabs();
    }

    /**
     * Does nothing when the tab is already selected. animateToTab must run before selectedTab
     * changes, because it reads the old selected position to choose the animation direction.
     */
    public final void selectTab(int position, boolean updateIndicator) {
        FrameLayout newTab = getTabView(position);
        if (newTab != selectedTab) {
            if (updateIndicator) tabLayout.animateToTab(position);
            selectedTab = newTab;
            scrollToTab(position);
        }
    }


    /**
     * top is the tab's centre measured from the visible top edge, and the view scrolls by its
     * distance from the viewport centre. Example: tab top 400, height 100, scrollY 0 and view
     * height 600 give 450 - 300 = 150, so the view scrolls by 150 pixels.
     */
    public final void scrollToTab(int position) {
        FrameLayout selectedView = getTabView(position);
        int currentY = getScrollY();
        int top = selectedView.getTop() + selectedView.getHeight() / 2 - currentY;
        int center = getHeight() / 2;

        if (top > center || top < center) {
            int distance = top - center;
            smoothScrollBy(0, distance);
        }
        // Every call reveals the view 300 ms later; the first call is what makes it visible after
        // construction.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setVisibility(VISIBLE);
            }
        }, 300);
    }


    public void setTabSelected(int position) {
        postSelectTab(position, true);
    }

    public static TabIndicator getTabLayout(MonaVerticalScrollBar verticalScrollBar) {
        return verticalScrollBar.tabLayout;
    }

    /**
     * Vertical column of tabs that also paints the bar. top and bottom are the bar's vertical
     * edges in this layout's coordinates, and left is its x position.
     */
    public class TabIndicator extends LinearLayout {
        public Paint paint;
        public RectF rect;
        public float top, bottom, left;
        public AnimatorSet animatorSet;

        public TabIndicator(Context context) {
            super(context);
            // ViewGroups skip onDraw by default; this flag makes the bar get drawn.
            setWillNotDraw(false);
            setOrientation(LinearLayout.VERTICAL);
            paint = new Paint();
            paint.setAntiAlias(true);
            rect = new RectF();
            resetIndicator();
        }

        /**
         * Zeroes the bar's x position and the padding. Once the view is laid out and its width is
         * known, it sets the outer indicatorWidth to this layout's width.
         */
        public void resetIndicator() {
            left = 0;
            setPadding(0, 0, 0, 0);
            post(new Runnable() {
                @Override
                public void run() {
                    setIndicatorWidth(getOuterScrollBar(), getWidth());
                    invalidate();
                }
            });
        }

        final MonaVerticalScrollBar getOuterScrollBar() {
            return MonaVerticalScrollBar.this;
        }

        /**
         * position is a fractional page index; for example, 1.25 means a quarter of the way from
         * tab 1 to tab 2.
         */
        public void setScrollOffset(float position) {
            updateIndicatorPosition(position);
            invalidate();
        }

        /**
         * direction is the sign of the target minus the current selection; 0 produces no
         * animators, so nothing runs. Nothing is scheduled when the bar already matches the target
         * edges. A running animation is ended first, which jumps it to its end values, so the new
         * one starts from settled edges.
         */
        public void animateToTab(int position) {
            final int preSelectedPosition = getSelectedTabPosition();
            final int direction = position - preSelectedPosition;
            final View targetTab = getChildAt(position);
            final float targetTabTop = targetTab.getTop(), targetTabBottom = targetTab.getBottom();
            if (top != targetTabTop || bottom != targetTabBottom) {
                if (animatorSet != null && animatorSet.isRunning()) animatorSet.end();
                // Because this is posted, the start values top and bottom are read when the
                // runnable runs, not now.
                post(new Runnable() {
                    @Override
                    public void run() {
                        ValueAnimator animatorTop = null;
                        ValueAnimator animatorBottom = null;
                        if (direction > 0) {
                            animatorBottom = ValueAnimator.ofFloat(bottom, targetTabBottom).setDuration(100);
                            animatorBottom.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    // The animated value is a Float and is turned back into a
                                    // float through its string form.
                                    bottom = Float.parseFloat(animation.getAnimatedValue().toString());
                                    invalidate();
                                }
                            });
                            animatorTop = ValueAnimator.ofFloat(top, targetTabTop).setDuration(100);
                            animatorTop.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    top = Float.parseFloat(animation.getAnimatedValue().toString());
                                    invalidate();
                                }
                            });
                        } else if (direction < 0) {
                            animatorTop = ValueAnimator.ofFloat(top, targetTabTop).setDuration(100);
                            animatorTop.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    top = Float.parseFloat(animation.getAnimatedValue().toString());
                                    invalidate();
                                }
                            });
                            animatorBottom = ValueAnimator.ofFloat(bottom, targetTabBottom).setDuration(100);
                            animatorBottom.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    bottom = Float.parseFloat(animation.getAnimatedValue().toString());
                                    invalidate();
                                }
                            });
                        }
                        // Each edge moves in 100 ms, one after the other. Moving down, the bottom
                        // edge leads, so the bar stretches toward the target and then its top
                        // catches up, 200 ms in all; moving up, the top edge leads.
                        if (animatorBottom != null) {
                            animatorSet = new AnimatorSet();
                            // 先移动靠近目标方向的一边
                            if (direction > 0) {
                                animatorSet.play(animatorTop).after(animatorBottom);
                            } else {
                                animatorSet.play(animatorBottom).after(animatorTop);
                            }
                            animatorSet.start();
                        }
                    }
                });
            }
        }

        /**
         * Blends the edges of the tab under position with those of the next tab by the fraction.
         * Example: position 1.25 with tab tops 100 and 200 gives top 100 + 100 * 0.25 = 125. At
         * the last tab, or when position lies in (-1, 0] so that its ceiling is 0, the bar snaps
         * to the current tab's edges.
         */
        public final void updateIndicatorPosition(float position) {
            View currentTab = getChildAt((int) Math.floor(position));
            if (Math.floor(position) != getChildCount() - 1 && Math.ceil(position) != 0) {
                View nextTab = getChildAt((int) Math.floor(position) + 1);
                top = currentTab.getTop() + (nextTab.getTop() - currentTab.getTop()) * (position - (int) Math.floor(position));
                bottom = currentTab.getBottom() + (nextTab.getBottom() - currentTab.getBottom()) * (position - (int) Math.floor(position));
            } else {
                top = currentTab.getTop();
                bottom = currentTab.getBottom();
            }
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            paint.setColor(indicatorColor);
            rect.left = left;
            rect.top = top;
            rect.right = left + indicatorWidth;
            rect.bottom = bottom;
            if (indicatorCorners != 0) {
                canvas.drawRoundRect(rect, indicatorCorners, indicatorCorners, paint);
            } else {
                canvas.drawRect(rect, paint);
            }
        }
    }

    public static int getIndicatorColor(MonaVerticalScrollBar bar) {
        return bar.indicatorColor;
    }

    /**
     * Returns the width it stores, so the caller can use it inline.
     */
    public static int setIndicatorWidth(MonaVerticalScrollBar bar, int width) {
        bar.indicatorWidth = width;
        return width;
    }

    public static int getIndicatorWidth(MonaVerticalScrollBar bar) {
        return bar.indicatorWidth;
    }

    public static float getIndicatorCorners(MonaVerticalScrollBar bar) {
        return bar.indicatorCorners;
    }

    /**
     * Detaches the listener from any previous pager first. The tabs are built from the adapter's
     * count at this moment, and no data-set observer is registered, so a later count change needs
     * another setPagerAdapter call. Passing null detaches the pager and clears all tabs.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            if (pageListener != null) {
                this.viewPager.removeOnPageChangeListener(pageListener);
            }
        }
        if (viewPager != null) {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter == null) {
                throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
            }
            this.viewPager = viewPager;
            if (pageListener == null) {
                pageListener = new TabPageChangeListener();
            }
            viewPager.addOnPageChangeListener(pageListener);
            setPagerAdapter(adapter);
        } else {
            this.viewPager = null;
            setPagerAdapter(null);
        }
    }

    /**
     * followScroll is false only when the state goes straight from idle to settling, which is how
     * a smooth programmatic setCurrentItem begins; a finger drag passes through dragging first.
     * While it is true, the bar tracks offsets and selection skips the animation. While it is
     * false, offsets are ignored and onPageSelected animates the bar instead. Before any state
     * change both states are 0, and followScroll is false.
     */
    public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
        public int previousState, scrollState;
        public boolean followScroll;

        @Override
        public void onPageScrollStateChanged(int state) {
            previousState = scrollState;
            scrollState = state;
            followScroll = !(scrollState == ViewPager.SCROLL_STATE_SETTLING && previousState == ViewPager.SCROLL_STATE_IDLE);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (followScroll) {
                tabLayout.setScrollOffset(position + positionOffset);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Selection is posted only when it changes, and updateIndicator is the inverse of
            // followScroll.
            if (position != getSelectedTabPosition()) {
                dispatchTabSelection(MonaVerticalScrollBar.this, position, !followScroll);
            }
        }
    }

    /**
     * These static helpers let the inner classes reach the outer instance's selection methods.
     */
    public static void dispatchTabSelection(MonaVerticalScrollBar bar, int position, boolean updateIndicator) {
        bar.postSelectTab(position, updateIndicator);
    }

    public static void selectTabNow(MonaVerticalScrollBar bar, int position, boolean updateIndicator) {
        bar.selectTab(position, updateIndicator);
    }

    public int getTabCount() {
        return tabLayout.getChildCount();
    }
}
