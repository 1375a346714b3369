/*
 * Draws a segmented selector: a row of item TextViews in a horizontal panel, with a floating
 * TextView that slides over the selected item. The float moves to the tapped slot, or is dragged
 * and snapped to the nearest slot. Attributes read in the constructor set the style, items,
 * colours and start position. refresh then sizes the slots and rebuilds the row, while setters
 * such as setItemsText and setSwitchStyle only store values until refresh runs again. Every
 * selection passes through selectItem, which marks the chosen child, moves the float at once or
 * through animateTo, and notifies the listener when the position changes; showLoading swaps the
 * float for a loading view placed at the same X.
 */
package monalisa.design.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import monalisa.design.R;
import monalisa.design.app.MonaProgressBar;

public class MonaSwitch extends FrameLayout implements View.OnClickListener {

    /**
     * Animation length in milliseconds for the float slide; the background swap in animateTo fires
     * once play time passes 60% of it, that is after 60 ms.
     */
    public static final int ANIMATION_DURATION = 100;

    /**
     * 样式1 滑动 切换控制状态
     */
    public static final int STYLE_SWITCH = 0;

    /**
     * 滑动  普通, 切换 两个 Item
     */
    public static final int STYLE_SLIDE_NORMAL = 1;

    /**
     * 滑动 较大,样式切换Item
     */
    public static final int STYLE_ITEM_LARGE = 2;
    /**
     * Built from the item labels like the other text styles; together with STYLE_SWITCH it is one
     * of the two styles for which isOpenPosition can return true, at position 1.
     */
    public static final int STYLE_CLOSE_OPEN_SMALL = 3;

    /**
     * Horizontal padding on both sides, in pixels; initViews replaces the default with a dimension
     * resource and onFinishInflate applies it. Dragging limits the float to the width minus twice
     * this value.
     */
    public int margin = 10;
    public LinearLayout contentPanel;
    public TextView floatText;
    public OnSelectChangedListener selectListener;
    public MonaProgressBar progressBar;
    public View loadingView;
    public ViewStub loadingStub;

    public interface OnSelectChangedListener {
        void onSelectChanged(MonaSwitch button, int selectedPosition);
    }

    /**
     * Labels for the text styles; STYLE_SWITCH does not read them and builds two icon items
     * instead.
     */
    public ArrayList<CharSequence> items = new ArrayList<>();

    /**
     * Child currently shown bold and selected, kept so the next selection can reset it.
     */
    public TextView selectedView;

    /**
     * Touch slop in pixels; a move farther than this from touchDownX marks the gesture as a drag.
     */
    public int slop;
    public float touchDownX;
    public boolean dragged;
    /**
     * Distance from the float's left edge to the finger at ACTION_DOWN, kept so the float does not
     * jump under the finger while it is dragged.
     */
    public float grabOffset;
    public boolean grabbed;
    /**
     * Current slide animation, cancelled before a new one starts and on each ACTION_DOWN.
     */
    public ObjectAnimator animator;
    /**
     * Width in pixels of each slot and of the float; slot i starts at i * itemWidth.
     */
    public int itemWidth;
    /**
     * Last selected index; selectItem stores it even when no child exists at that index.
     */
    public int selectedPos = 0;

    //style
    public int switchStyle = STYLE_SWITCH;
    public Drawable background;
    public ColorStateList itemTextColor;
    public int itemTextSize;
    /**
     * Drawable resource ids for the float's background on open and closed positions.
     */
    public int openIcon;
    public int closeIcon;

    public MonaSwitch(Context context) {
        this(context, null);
    }

    public MonaSwitch(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonaSwitch(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public MonaSwitch(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Views and attributes are ready after this, but the items are built only when refresh
        // runs.
        initViews(context, attrs, defStyleAttr);
    }

    /**
     * 按 文字的 utf-8 字节长度 确定 item 的宽度
     */
    private int getItemWidth() {

        // No items gives the narrow width of 160.
        if (items == null || items.isEmpty()) {
            return 160;
        }

        // One long label widens every slot: any item over 8 UTF-8 bytes gives 230. Eight ASCII
        // letters are 8 bytes and keep 160, while three characters of 3 bytes each make 9 bytes
        // and give 230.
        for (CharSequence item : items) {
            if (item != null && item.length() > 0) {
                try {
                    if (item.toString().getBytes("utf-8").length > 8) {
                        return 230;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return 160;
    }

    @NonNull
    public final TextView createItemView(int i) {
        TextView view = new TextView(getContext());
        // STYLE_SWITCH items show only icons, so text colour, size and centring are set only for
        // the text styles.
        if (switchStyle != STYLE_SWITCH) {
            view.setTextColor(itemTextColor);
            view.setTextSize(itemTextSize);
            view.setGravity(Gravity.CENTER);
        }
        // The tag holds the item's index.
        view.setTag(i);
        view.setOnClickListener(this);
        return view;
    }

    public final void updateItemSize() {
        // Must run before rebuildItems, which sizes both the slots and the float from itemWidth.
        switch (switchStyle) {
            case STYLE_SWITCH:
                itemWidth = 104;
                break;
            case STYLE_SLIDE_NORMAL:
                itemWidth = getItemWidth();
                // STYLE_SLIDE_NORMAL forces text size 32 over the attribute value.
                itemTextSize = 32;
                break;
            // For other styles, itemTextSize keeps its current value.
            default:
                itemWidth = getItemWidth();
                break;
        }
    }

    /**
     * 按给定 x 坐标 选取 item
     */
    public final void selectAtX(float x) {
        // Integer division picks the slot under x: with itemWidth 160, x = 250 gives 1. An x past
        // the last slot gives an index with no child, which selectItem does not draw.
        int xPos = (int) (x / itemWidth);
        selectItem(true, xPos, true);
    }

    /**
     * 获取 对应 item 的x 坐标
     */
    public final float getItemX(int pos) {
        return pos * itemWidth;
    }

    /**
     * 使float view 回弹
     */
    public final void snapToNearest() {
        float x = floatText.getX();
        // Adding half a slot before dividing rounds to the nearest slot: with itemWidth 160 and
        // the float at x = 250, (250 + 80) / 160 = 2, while x = 230 gives 310 / 160 = 1.
        int xPos = (int) (x + itemWidth / 2) / itemWidth;
        selectItem(true, xPos, true);
    }

    /**
     * 执行回弹动画
     */
    public final void animateTo(final int position) {
        // Cancelling the running animation fires its cancel callback, which moves the loading view
        // to wherever the float stopped.
        if (animator != null) {
            animator.cancel();
        }
        animator = ObjectAnimator.ofFloat(floatText, "X", getItemX(position));
        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Both end and cancel keep the loading view aligned with the float's final X;
        // syncLoadingView does not use the position argument.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                syncLoadingView(position);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                syncLoadingView(position);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        //动画进行到 60ms 后 更新背景
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Runs on every frame after the threshold, so the background is set again on each
                // remaining frame.
                if (animation.getCurrentPlayTime() > ANIMATION_DURATION * 0.6) {
                    updateItemBackground(position);
                }
            }
        });
        animator.start();
    }

    public final void syncLoadingView(int position) {
        if (loadingView != null) {
            loadingView.setX(floatText.getX());
        }
    }

    public final void updateItemBackground(int position) {
        // Only positions for which isOpenPosition returns true get openIcon; every other style and
        // position gets closeIcon.
        if (isOpenPosition(position)) {
            floatText.setBackgroundResource(openIcon);
            if (loadingView != null) {
                loadingView.setBackgroundResource(openIcon);
            }
        } else {
            floatText.setBackgroundResource(closeIcon);
            if (loadingView != null) {
                loadingView.setBackgroundResource(closeIcon);
            }
        }
    }

    /**
     * 是否 是开启状态
     *
     * @return 是否是 开启状态  false 表示关闭状态
     */
    public final boolean isOpenPosition(int position) {
        // Because && binds tighter than ||, this is true only for position 1 in STYLE_SWITCH or
        // STYLE_CLOSE_OPEN_SMALL.
        return switchStyle == STYLE_SWITCH && position == 1 || switchStyle == STYLE_CLOSE_OPEN_SMALL && position == 1;
    }

    public final void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflates the layout into this view, then looks up its stub, panel and float.
        // readAttributes comes last because it calls setEnabled and fills the fields that refresh
        // uses.
        inflate(context, R.layout.mona_switch, this);
        slop = context.getResources().getDimensionPixelOffset(R.dimen.mona_touch_slop);
        margin = context.getResources().getDimensionPixelOffset(R.dimen.mona_switch_margin);
        loadingStub = (ViewStub) findViewById(R.id.vs_view_loading);
        contentPanel = (LinearLayout) findViewById(R.id.content_panel);
        floatText = (TextView) findViewById(R.id.txt_float);
        readAttributes(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Applies margin as padding and builds the items once the view has been inflated from XML.
        setPadding(margin, 0, margin, 0);
        refresh();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // A disabled switch consumes every event, so neither dragging nor child clicks happen.
        if (!isEnabled()) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (animator != null) {
                    animator.cancel();
                }

                grabbed = false;
                grabOffset = 0;

                // Keeps parents such as scrolling containers from taking over the gesture.
                getParent().requestDisallowInterceptTouchEvent(true);

                touchDownX = event.getX();
                // The finger grabs the float only when it lands strictly inside the float's
                // current span; otherwise moves are ignored, and release selects the slot under
                // touchDownX.
                if (touchDownX > floatText.getX() && touchDownX < floatText.getX() + itemWidth) {
                    grabbed = true;
                    grabOffset = touchDownX - floatText.getX();
                }
                dragged = false;
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                // Only single-pointer moves drag the float.
                if (grabbed && event.getPointerCount() <= 1) {
                    float left = event.getX() - grabOffset;
                    // Clamps left to the range from 0 to width - itemWidth - 2 * margin; width
                    // 500, itemWidth 160 and margin 10 give a maximum of 320.
                    if (left < 0) {
                        left = 0;
                    } else if (left > getWidth() - itemWidth - margin * 2) {
                        left = getWidth() - itemWidth - margin * 2;
                    }

                    floatText.setX(left);

                    if (Math.abs(event.getX() - touchDownX) > slop) {
                        dragged = true;
                    }
                }
            }
            // Moves are consumed here and never reach the children.
            return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE: {
                // A drag snaps to the nearest slot and ends the gesture here, letting the parent
                // intercept again. A tap selects by its down position and still passes on to the
                // children.
                if (dragged) {
                    snapToNearest();
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return true;
                } else {
                    selectAtX(touchDownX);
                }
            }
            break;
            default:
                // Other actions, such as extra pointers, are consumed.
                return true;
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * 重构 刷新所有 item
     */
    public final void rebuildItems() {
        // The float is resized to one slot before the panel is emptied and refilled.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) floatText.getLayoutParams();
        params.width = itemWidth;
        floatText.setLayoutParams(params);
        contentPanel.removeAllViews();
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        itemParams.leftMargin = 0;

        switch (switchStyle) {
            case STYLE_SWITCH:
                TextView close = createItemView(0);
                close.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.mona_selector_switch_close, 0, 0);
                // Top padding shifts the icon down inside its slot; the two icons use 32 and 31
                // pixels.
                close.setPadding(0, 32, 0, 0);
                contentPanel.addView(close, itemParams);

                TextView open = createItemView(1);
                open.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.mona_selector_switch_open, 0, 0);
                open.setPadding(0, 31, 0, 0);
                contentPanel.addView(open, itemParams);
                break;

            case STYLE_ITEM_LARGE:
            case STYLE_CLOSE_OPEN_SMALL:
            case STYLE_SLIDE_NORMAL:
                // One text item per label, in list order; an empty list leaves the panel empty.
                int size = items.size();
                for (int i = 0; i < size; i++) {
                    TextView textView = createItemView(i);
                    textView.setText(items.get(i));
                    contentPanel.addView(textView, itemParams);
                }
                break;
            default:
                break;
        }
        // Places the float at selectedPos without animation. Since selectedPos already equals that
        // position, the listener is not called.
        selectItem(false, selectedPos, true);
        setBackground(background);
    }

    public final void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MonaSwitch,
                defStyleAttr, 0);
        switchStyle = a.getInt(R.styleable.MonaSwitch_monaSwitchStyle, STYLE_SWITCH);

        CharSequence[] itemsList = a.getTextArray(R.styleable.MonaSwitch_monaItemsText);

        // A missing items attribute keeps whatever the list already holds.
        if (itemsList != null) {
            items.clear();
            Collections.addAll(items, itemsList);
        }
        // Text size defaults to 32 and is passed to TextView.setTextSize, which reads it as scaled
        // pixels.
        itemTextSize = a.getInteger(R.styleable.MonaSwitch_monaItemTextSize, 32);

        itemTextColor = a.getColorStateList(R.styleable.MonaSwitch_monaItemTextColor);
        if (itemTextColor == null) {
            itemTextColor = getResources().getColorStateList(R.color.mona_switch_item_text_color, null);
        }

        selectedPos = a.getInt(R.styleable.MonaSwitch_monaSelectPos, 0);
        background = a.getDrawable(R.styleable.MonaSwitch_monaSwitchBackground);

        if (background == null) {
            background = getResources().getDrawable(R.drawable.mona_switch_background_r24, null);
        }

        // Open and close icons fall back to the library drawables when they are not set.
        openIcon = a.getResourceId(R.styleable.MonaSwitch_monaSwitchOpenIcon, R.drawable.mona_switch_open_icon_r16);
        closeIcon = a.getResourceId(R.styleable.MonaSwitch_monaSwitchCloseIcon, R.drawable.mona_switch_close_icon_r16);
        // Goes through the overridden setEnabled, so a disabled switch starts at alpha 0.4.
        setEnabled(a.getBoolean(R.styleable.MonaSwitch_android_enabled, true));
        a.recycle();
    }

    @Override
    public void onClick(View v) {
    }

    public final void updateSelectedView(int pos) {
        if (selectedView != null) {
            selectedView.setTypeface(Typeface.DEFAULT);
            selectedView.setSelected(false);
        }

        // For an index outside the panel getChildAt returns null, so the old view is reset but
        // selectedView still refers to it.
        TextView child = (TextView) contentPanel.getChildAt(pos);
        if (child != null) {
            child.setTypeface(Typeface.create("chj-zh-bold", Typeface.NORMAL));
            child.setSelected(true);
            selectedView = child;
        }
    }

    public final void selectItem(boolean animate, int pos, boolean notify) {
        // An index with no child skips drawing and notification, but selectedPos is still set at
        // the end.
        TextView view = (TextView) contentPanel.getChildAt(pos);
        if (view != null) {

            updateSelectedView(pos);

            if (animate) {
                animateTo(pos);
            } else {
                float left = getItemX(pos);

                floatText.setX(left);

                updateItemBackground(pos);
            }

            if (notify && selectListener != null) {
                // Compared with the previous selectedPos before it is overwritten below, so
                // reselecting the current slot is silent.
                if (selectedPos != pos) {
                    selectListener.onSelectChanged(this, pos);
                }

            }
        }
        this.selectedPos = pos;
    }

    public int getSelectPos() {
        return selectedPos;
    }

    public void setOnSelectChangedListener(OnSelectChangedListener listener) {
        this.selectListener = listener;
    }

    /**
     * Recomputes the slot size before rebuilding, since rebuildItems uses itemWidth; call it after
     * changing items or style.
     */
    public synchronized void refresh() {
        updateItemSize();
        rebuildItems();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabled state is shown by dimming to 40% opacity.
        setAlpha(enabled ? 1.0f : 0.4f);
    }

    public void setItemsText(int arrayRes) {
        // Unlike the List overload, this always replaces the items; neither overload calls
        // refresh.
        items.clear();
        Collections.addAll(items, getResources().getTextArray(arrayRes));
    }

    public void setItemsText(List<String> items) {
        // Null or empty lists are ignored and the current items are kept.
        if (items != null && !items.isEmpty()) {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    public void setSwitchStyle(int style) {
        this.switchStyle = style;
    }

    /**
     * 不回调
     */
    public void setSelectPositionNoCallBack(int pos) {
        // Same as setSelectPosition but with notify set to false, so the listener is not called.
        selectItem(false, pos, false);
        this.selectedPos = pos;
    }

    public void setSelectPosition(int pos) {
        selectItem(false, pos, true);
        this.selectedPos = pos;
    }

    public void showLoading(boolean loading) {
        // Does nothing until items exist, since the loading view is sized and placed from the
        // float.
        if (contentPanel != null && contentPanel.getChildCount() > 0) {
            if (loading) {
                //先判断 progressBar 已经 init ，否则总是 inflate 会报错
                if (loadingView == null || progressBar == null) {
                    loadingView = loadingStub.inflate();
                    progressBar = (MonaProgressBar) loadingView.findViewById(R.id.progressbar);
                    LayoutParams layoutParams = (LayoutParams) loadingView.getLayoutParams();
                    // The loading view takes one slot's width and the full height, so it covers
                    // the float it replaces.
                    layoutParams.width = itemWidth;
                    layoutParams.height = LayoutParams.MATCH_PARENT;
                    loadingView.setLayoutParams(layoutParams);
                }
                loadingView.setX(floatText.getX());
                loadingView.setVisibility(View.VISIBLE);
                floatText.setVisibility(View.GONE);
                // Gives the loading view the open or close background of the current position.
                updateItemBackground(selectedPos);
            } else {
                // Hiding restores the float only if the loading view has been inflated.
                if (loadingView != null && progressBar != null) {
                    loadingView.setVisibility(View.GONE);
                    floatText.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
