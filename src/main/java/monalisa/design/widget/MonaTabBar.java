/*
 * Vertical column of text tabs built from a styled text array once XML inflation finishes, with a
 * thin separator line drawn down the right edge. buildTabs creates one MonaNotificationButton per
 * text, tags each with its position, and highlights the tab at selectedIndex. Clicks read that tag
 * back to move the highlight and to report to the change and click listeners. The selection look
 * comes from two sources: the button's selected state, which picks a background from a state list,
 * and text colors set directly on the button. Notification dots are toggled on each tab by its
 * index.
 */
package monalisa.design.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import monalisa.design.R;

public class MonaTabBar extends LinearLayout {
    /**
     * Starts at 0, so buildTabs highlights the first tab. setSelectedTabForce changes this field
     * only when the target tab exists, so selection calls made before the tabs are built leave it
     * at 0.
     */
    private int selectedIndex = 0;
    private int selectedTextColor;
    private int unselectedTextColor = getResources().getColor(R.color.mona_tab_text_color, null);
    /**
     * Overwritten in the constructor by the monaTabBarTabRadius attribute, which falls back to
     * mona_button_radius rather than this dimension.
     */
    private int tabRadius = getResources().getDimensionPixelOffset(R.dimen.mona_tab_bar_tab_radius);
    private int tabWidth;
    private final int tabHeight;
    private int tabMarginLeft;
    private int tabMarginBottom;
    private int tabMarginRight;
    private int tabMarginTop;
    private int lineWidth;
    private int lineColor;
    private int tabBackgroundColor = getResources().getColor(R.color.mona_tab_bar_tab_background_color, null);
    private RoundRectShape tabShape;
    private OnTabClickListener onTabClickListener;
    private List<MonaNotificationButton> tabButtons;
    private OnTabChangeListener onTabChangeListener;
    private CharSequence[] tabTexts;
    /**
     * Horizontal padding in raw pixels, given to every new tab button and restored on the
     * previously selected tab when the selection moves.
     */
    public static final int TAB_PADDING = 38;

    public MonaTabBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Styled attributes supply only the selected text color, the tab texts and the corner
        // radius, and the array is recycled straight after those three reads.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MonaTabBar);
        selectedTextColor = typedArray.getColor(R.styleable.MonaTabBar_monaTabBarTabTextColor,
                getResources().getColor(R.color.mona_tab_bar_tab_text_color, null));
        // Null when the attribute is absent, in which case buildTabs adds no tabs.
        tabTexts = typedArray.getTextArray(R.styleable.MonaTabBar_monaTabTextArray);
        tabRadius = (int) typedArray.getDimension(R.styleable.MonaTabBar_monaTabBarTabRadius,
                getResources().getDimensionPixelSize(R.dimen.mona_button_radius));
        typedArray.recycle();
        tabWidth = getResources().getDimensionPixelSize(R.dimen.mona_tab_bar_tab_width);
        tabHeight = getResources().getDimensionPixelSize(R.dimen.mona_tab_bar_tab_height);
        tabMarginLeft = getResources().getDimensionPixelSize(R.dimen.mona_tab_bar_tab_margin);
        tabMarginBottom = getResources().getDimensionPixelSize(R.dimen.mona_tab_bar_tab_margin_bottom);
        tabMarginRight = getResources().getDimensionPixelSize(R.dimen.mona_tab_bar_tab_margin);
        tabMarginTop = getResources().getDimensionPixelSize(R.dimen.mona_tab_bar_tab_margin_top);
        lineWidth = getResources().getDimensionPixelSize(R.dimen.mona_tab_bar_line_width);
        lineColor = getResources().getColor(R.color.mona_tab_bar_line_color, null);
        // Must come after the radius read above, because the shape captures tabRadius when it is
        // created and every tab background reuses this one shape.
        initTabShape();
        // Giving the layout a background, even a transparent one, lets this ViewGroup run onDraw,
        // which the separator line depends on.
        setBackgroundColor(Color.TRANSPARENT);
    }

    // Transparent when not selected, filled with the tab background color when selected.
    private StateListDrawable getTabBackground() {
        // Fresh drawables are made on each call, so each button gets its own state list and only
        // the RoundRectShape is shared between them.
        ShapeDrawable selected = new ShapeDrawable(tabShape);
        selected.getPaint().setColor(tabBackgroundColor);
        ShapeDrawable unselected1 = new ShapeDrawable(tabShape);
        unselected1.getPaint().setColor(Color.TRANSPARENT);
        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable uses the first state set that matches. The not-selected entry must
        // therefore precede the empty set, which matches any state; if they were swapped, every
        // tab would always be filled.
        drawable.addState(new int[]{-android.R.attr.state_selected}, unselected1);
        drawable.addState(new int[]{}, selected);
        return drawable;
    }

    private int getTabWidth() {
        if (tabTexts == null || tabTexts.length == 0) {
            return 0;
        }
        CharSequence maxText = "";
        for (CharSequence tabText : tabTexts) {
            if (maxText.length() < tabText.length()) {
                maxText = tabText;
            }
        }
        MonaNotificationButton tab = newTabButton(maxText);
        int widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        tab.measure(widthSpec, heightSpec);
        return tab.getMeasuredWidth();
    }

    /**
     * Runs even when index equals selectedIndex; buildTabs relies on this to highlight the
     * starting tab by clearing it and then selecting the same button again. The old tab gets its
     * selected state, typeface, padding and text color reset, while the new tab gets only its
     * selected state and color.
     */
    private void setSelectedTabForce(int index) {
        Button selectedTab = getTabButton(selectedIndex);
        if (selectedTab != null) {
            selectedTab.setSelected(false);
            selectedTab.setTypeface(Typeface.DEFAULT);
            selectedTab.setPadding(TAB_PADDING, 0, TAB_PADDING, 0);
            selectedTab.setTextColor(unselectedTextColor);
        }
        Button unselected = getTabButton(index);
        if (unselected != null) {
            unselected.setSelected(true);
            unselected.setTextColor(selectedTextColor);
            selectedIndex = index;
        }
    }

    /**
     * Returns null for any out-of-range index and before buildTabs has run, which lets the public
     * notification methods ignore bad indices instead of throwing.
     */
    private MonaNotificationButton getTabButton(int index) {
        if (tabButtons == null || tabButtons.size() == 0 || index >= tabButtons.size() || index < 0) {
            return null;
        }
        return tabButtons.get(index);
    }

    /**
     * False for an invalid index; otherwise the button's own dot flag.
     */
    public boolean isShowNotification(int index) {
        MonaNotificationButton tabButton = getTabButton(index);
        if (tabButton == null) {
            return false;
        }
        return tabButton.isShowCircle();
    }

    /**
     * Sets the dot color together with its visibility, whereas the overload below passes
     * visibility only.
     */
    public void showNotification(int index, boolean isShow, int color) {
        MonaNotificationButton tabButton = getTabButton(index);
        if (tabButton == null) {
            return;
        }
        tabButton.setShowCircle(isShow, color);
    }

    public void showNotification(int index, boolean isShow) {
        MonaNotificationButton tabButton = getTabButton(index);
        if (tabButton == null) {
            return;
        }
        tabButton.setShowCircle(isShow);
    }

    /**
     * Adds the button to this layout as a side effect. The caller must set the button's tag before
     * any click, because the listener unboxes that tag as the tab index.
     */
    private MonaNotificationButton createTabButton(CharSequence text) {
        MonaNotificationButton button = newTabButton(text);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = (int) v.getTag();
                // Tapping the current tab skips setSelectedTab and onTabChanged but still reaches
                // onTabClick, so click listeners see every tap while change listeners see only
                // real switches.
                if (index != selectedIndex) {
                    setSelectedTab(index);
                    if (onTabChangeListener != null) {
                        onTabChangeListener.onTabChanged(index);
                    }
                }
                if (onTabClickListener != null) {
                    onTabClickListener.onTabClick(index);
                }
            }
        });
        // The MATCH_PARENT sizes are replaced at once by the fixed tab width and height. CENTER
        // gravity in this vertical layout centers each tab horizontally.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.width = tabWidth;
        layoutParams.height = tabHeight;
        layoutParams.leftMargin = tabMarginLeft;
        layoutParams.bottomMargin = tabMarginBottom;
        layoutParams.rightMargin = tabMarginRight;
        layoutParams.topMargin = tabMarginTop;
        layoutParams.gravity = Gravity.CENTER;
        addView(button, layoutParams);
        return button;
    }

    /**
     * Builds a styled but unattached button in the unselected colors. The text size of 32 is in
     * scaled pixels, unlike TAB_PADDING, which is raw pixels.
     */
    private MonaNotificationButton newTabButton(CharSequence text) {
        MonaNotificationButton button = new MonaNotificationButton(getContext());
        button.setTextColor(unselectedTextColor);
        button.setText(text);
        button.setTextSize(32);
        button.setPadding(TAB_PADDING, 0, TAB_PADDING, 0);
        button.setBackground(getTabBackground());
        return button;
    }

    /**
     * Programmatic selection: it does nothing for the current index and, unlike a tap, never calls
     * the change or click listener.
     */
    public void setSelectedTab(int index) {
        if (selectedIndex == index) {
            return;
        }
        setSelectedTabForce(index);
    }

    // Rounds only the left corners of each tab.
    private void initTabShape() {
        // RoundRectShape takes radii as x,y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so the first and last pairs shape the left side.
        float[] outerRadius = new float[]{tabRadius, tabRadius, 0, 0, 0, 0, tabRadius, tabRadius};
        RectF inset = new RectF(0, 0, 0, 0);
        float[] innerRadius = new float[]{tabRadius, tabRadius, 0, 0, 0, 0, tabRadius, tabRadius};
        tabShape = new RoundRectShape(outerRadius, inset, innerRadius);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The separator is painted before super.onDraw and before the children, which are drawn
        // afterwards, so tabs that overlap the line cover it.
        drawSeparator(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void onFinishInflate() {
        // Tabs are built here, after any XML children have been inflated, and buildTabs removes
        // those children before adding its own buttons.
        buildTabs();
        super.onFinishInflate();
    }

    private void buildTabs() {
        if (tabTexts == null || tabTexts.length == 0) {
            return;
        }
        // A zero top padding counts as unset and is replaced by the default dimension, while any
        // explicit nonzero value is kept.
        if (getPaddingTop() == 0) {
            setPadding(getPaddingLeft(), getResources().getDimensionPixelSize(R.dimen.mona_tab_bar_padding_top), getPaddingRight(), getPaddingBottom());
        }
        // A fresh list on each build keeps tabButtons in the same order as the child views and
        // their index tags.
        tabButtons = new ArrayList<>();
        removeAllViews();
        int size = tabTexts.length;
        for (int i = 0; i < size; i++) {
            MonaNotificationButton tab = createTabButton(tabTexts[i]);
            // Tab i is both child i and tabButtons entry i, and this tag carries that position to
            // the click listener.
            tab.setTag(i);
            tabButtons.add(tab);
        }
        setSelectedTabForce(selectedIndex);
    }

    private void drawSeparator(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(lineColor);
        // The line spans the full height and sits just inside the right margin; for example, with
        // width 300, lineWidth 2 and tabMarginRight 10, it covers x from 288 to 290.
        canvas.drawRect(getWidth() - lineWidth - tabMarginRight, 0, getWidth() - tabMarginRight, getHeight(), paint);
    }

    public interface OnTabChangeListener {
        void onTabChanged(int index);
    }

    public interface OnTabClickListener {
        void onTabClick(int index);
    }

    /**
     * Either listener may be null, because the click handler checks before calling it.
     */
    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    public void setOnTabChangedListener(OnTabChangeListener onTabChangeListener) {
        this.onTabChangeListener = onTabChangeListener;
    }
}
