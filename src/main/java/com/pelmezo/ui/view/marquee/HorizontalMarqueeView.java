/*
 * A single-line text banner that scrolls its text once from beyond the right edge until it leaves
 * on the left, then hides itself. Styling comes from XML attributes read in the constructor, which
 * then builds the inner TextView through initView. While attached to a window the view registers
 * with the shared MarqueeManager, whose duration sets the scroll speed. setMarqueeTv only stores
 * text, and startMarquee applies it and runs the animation. Detaching unregisters the view and
 * drops the animation, so the next run rebuilds it.
 */
package com.pelmezo.ui.view.marquee;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.pelmezo.ktv.MarqueeManager;
import com.pelmezo.ktv.MarqueeTarget;
import com.pelmezo.ui.R;

public class HorizontalMarqueeView extends HorizontalScrollView implements MarqueeTarget {

    public String description;//ui编辑页面的描述
    public int textColor;//ui编辑的字体颜色
    public int textSize;//内容的字体大小
    public int backgroundColor;//ui编辑的背景颜色
    public String marqueeText;//传过来的新的文字时，显示的新文字，及显示

    /**
     * Created once in initView and kept for the view's life; startMarquee returns early while it
     * is still null.
     */
    public TextView textView;

    /**
     * Built lazily by startMarquee and then reused; cancelAnimation sets it back to null so the
     * next run rebuilds it.
     */
    public TranslateAnimation animation;

    public HorizontalMarqueeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void startMarquee() {
        if (textView == null) {
            return;
        }
        // Stops any scroll still running, so a new call restarts from the right edge instead of
        // overlapping.
        textView.clearAnimation();
        // marqueeText holds whatever setMarqueeTv last accepted and stays null if it never
        // accepted any text.
        textView.setText(marqueeText);
        if (animation == null) {
            createAnimation();
        }

        // The view stays invisible between runs; the animation's end listener hides it again.
        this.setVisibility(View.VISIBLE);
        textView.startAnimation(animation);
    }

    public final void initView() {
        this.setHorizontalScrollBarEnabled(false);
        textView = new TextView(this.getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // textSize comes from an integer attribute and is applied as sp, so a value of 16 means
        // 16sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        textView.setTextColor(textColor);
        textView.setText(description);
        textView.setMaxLines(1);
        textView.setBackgroundColor(backgroundColor);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        textView.setLayoutParams(layoutParams);
        addView(textView);

        // Returning true consumes every touch, so the user cannot drag the scroll view and disturb
        // the animated text.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }


    public HorizontalMarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts hidden so nothing shows until the first startMarquee.
        this.setVisibility(View.INVISIBLE);
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AndTextViewLayout, defStyleAttr, R.style.def_and_text_layout);
        int cnt = obtainStyledAttributes.getIndexCount();
        // Only attributes actually present are visited; the others keep their Java defaults (0 or
        // null).
        for (int i = 0; i < cnt; i++) {
            int attr = obtainStyledAttributes.getIndex(i);

            if (attr == R.styleable.AndTextViewLayout_and_text_color) {
                textColor = obtainStyledAttributes.getColor(attr, 0);
            } else if (attr == R.styleable.AndTextViewLayout_and_text_size) {
                textSize = obtainStyledAttributes.getInteger(attr, 0);
            } else if (attr == R.styleable.AndTextViewLayout_and_text_background_color) {
                backgroundColor = obtainStyledAttributes.getColor(attr, 0);
            } else if (attr == R.styleable.AndTextViewLayout_and_text_anim_duration_second) {
                obtainStyledAttributes.getInteger(attr, 0);
            } else if (attr == R.styleable.AndTextViewLayout_and_text_anim_up) {
                obtainStyledAttributes.getBoolean(attr, false);
            } else if (attr == R.styleable.AndTextViewLayout_and_text_anim_down) {
                obtainStyledAttributes.getBoolean(attr, false);
            } else if (attr == R.styleable.AndTextViewLayout_and_text_anim_left) {
                obtainStyledAttributes.getBoolean(attr, false);
            } else if (attr == R.styleable.AndTextViewLayout_and_text_anim_right) {
                obtainStyledAttributes.getBoolean(attr, false);
            } else if (attr == R.styleable.AndTextViewLayout_and_text_desc) {
                description = obtainStyledAttributes.getString(attr);
            }
        }
        // A fixed 30 px of padding on each side, not density-scaled.
        this.setPadding(30, 0, 30, 0);

        obtainStyledAttributes.recycle();

        // Must run after the attribute loop, since initView reads the colour, size and description
        // fields it fills.
        initView();
    }

    public final void createAnimation() {
        // X runs from the parent's full width to minus the text's own width. With an 800 px parent
        // and 600 px text it goes from +800 to -600, so the text enters fully from the right and
        // leaves fully on the left.
        animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        // The duration is read only here, so a later change in MarqueeManager applies only after
        // cancelAnimation forces a rebuild.
        animation.setDuration(MarqueeManager.getInstance().getDuration());
        // Keeps the text at its final off-screen offset instead of snapping back before the view
        // is hidden.
        animation.setFillAfter(true);
        animation.setRepeatCount(0);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new TranslateAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                HorizontalMarqueeView.this.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public final void cancelAnimation() {
        textView.clearAnimation();
        if (animation != null) {
            animation.cancel();
            animation = null;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        MarqueeManager.getInstance().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MarqueeManager.getInstance().unregister(this);
        cancelAnimation();
    }

    /**
     * Null or empty text is ignored and keeps the previous text; nothing is shown until the next
     * startMarquee.
     */
    public void setMarqueeTv(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        marqueeText = text;
    }
}
