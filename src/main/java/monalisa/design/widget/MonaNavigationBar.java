/*
 * Builds a fixed-width vertical bar of square image buttons with a back button pinned at the top.
 * After inflation, a back button goes in at index 0. When the XML declared other children, a
 * weighted empty spacer goes in at index 1 and pushes those children to the bottom. Every measure
 * pass restyles the declared buttons from contentStartIndex onward, sizes them, gives the last one
 * extra bottom space, then measures the bar at exactly navigationBarWidth. The back button
 * finishes the hosting activity unless setBackListener replaces its handler.
 */
package monalisa.design.widget;

import android.animation.AnimatorInflater;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import monalisa.design.R;

public class MonaNavigationBar extends LinearLayout {

    /**
     * contentStartIndex is the index of the first declared button in the child list. The value 1
     * skips the back button, and addBackButton raises it to 2 once the spacer is inserted.
     */
    public int contentStartIndex = 1, backMarginTop, navigationBarWidth;
    public int buttonRadius = getResources().getDimensionPixelOffset(R.dimen.mona_navigation_bar_button_radius),
            buttonWidth, buttonMarginLeft, marginBottom, marginRight;
    public final int buttonHeight;
    /**
     * This field holds a color resource id, not a color, and getColor resolves it each time a
     * button background is set.
     */
    public final int buttonBackgroundColor;
    public Drawable backDrawable;
    public MonaImageButton backButton;

    /**
     * Only this XML-inflation constructor exists. Dimensions come from resources, while styled
     * attributes may override the back icon and button color, with defaults used otherwise.
     */
    public MonaNavigationBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MonaNavigationBar);
        buttonBackgroundColor = a.getResourceId(R.styleable.MonaNavigationBar_buttonBackgoundColor,
                R.color.mona_navigation_bar_back_button_enabled);
        backDrawable = a.getDrawable(R.styleable.MonaNavigationBar_buttonBackDrawable);
        if (backDrawable == null) {
            backDrawable = context.getResources().getDrawable(R.drawable.mona_back, null);
        }
        a.recycle();
        buttonWidth = getResources().getDimensionPixelSize(R.dimen.mona_navigation_bar_button_width);
        buttonHeight = getResources().getDimensionPixelSize(R.dimen.mona_navigation_bar_button_height);
        buttonMarginLeft = getResources().getDimensionPixelSize(R.dimen.mona_navigation_bar_button_margin_left);
        marginBottom = getResources().getDimensionPixelSize(R.dimen.mona_navigation_bar_margin_bottom);
        marginRight = getResources().getDimensionPixelSize(R.dimen.mona_navigation_bar_margin_right);
        backMarginTop = getResources().getDimensionPixelSize(R.dimen.mona_navigation_bar_back_margin_top);
        navigationBarWidth = getResources().getDimensionPixelSize(R.dimen.monanavigation_bar_width);
    }

    public final void layoutChildButtons() {
        int count = getChildCount();
        // Each child from contentStartIndex on must be an ImageButton, or the cast fails. The
        // existing layout params are rewritten on every measure, so sizes stay fixed even if they
        // were changed elsewhere.
        for (int i = contentStartIndex; i < count; i ++) {
            ImageButton childButton = (ImageButton) getChildAt(i);
            if (childButton instanceof MonaImageButton) {
                ((MonaImageButton) childButton).setBackgroundColor(getContext().getColor(buttonBackgroundColor), buttonRadius);
            }
            else {
                childButton.setBackgroundResource(R.drawable.mona_navigation_bar_button_background);
                childButton.setStateListAnimator(AnimatorInflater.loadStateListAnimator(getContext(),
                        R.animator.mona_click_animation));
            }
            LayoutParams layoutParams = (LayoutParams) childButton.getLayoutParams();
            layoutParams.height = layoutParams.width = buttonWidth;
            layoutParams.leftMargin = buttonMarginLeft;
            // Only the last button adds the bottom padding dimension to its margin, so the extra
            // space appears once, below the whole group.
            layoutParams.bottomMargin = i == count -1 ? marginBottom +
                    getResources().getDimensionPixelSize(R.dimen.mona_navigation_bar_padding_bottom)
                    : marginBottom;
            layoutParams.rightMargin = marginRight;
            layoutParams.gravity = Gravity.RIGHT;
        }
    }

    public final void addBackButton() {
        backButton = new MonaImageButton(getContext());
        backButton.setScaleType(ImageButton.ScaleType.CENTER);
        backButton.setImageDrawable(backDrawable);
        backButton.setBackgroundColor(getContext().getColor(buttonBackgroundColor),
                buttonRadius);

        LayoutParams params = new LayoutParams(buttonWidth, buttonHeight);
        params.leftMargin = buttonMarginLeft;
        params.bottomMargin = params.topMargin = backMarginTop;
        params.rightMargin = marginRight;
        backButton.setLayoutParams(params);
        backButton.setId(R.id.mona_navigation_bar_back);
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        addView(backButton, 0);

        OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = getContext();
                // This returns early when the activity is already finishing. An AppCompatActivity
                // is also an Activity, so after finish() here the second check sees isFinishing
                // true and does not finish it again.
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (activity == null || activity.isFinishing())
                        return;
                    activity.finish();
                }

                if (context instanceof AppCompatActivity) {
                    AppCompatActivity activity = (AppCompatActivity) context;
                    if (activity != null && !activity.isFinishing())
                        activity.finish();
                }
            }
        };

        backButton.setOnClickListener(clickListener);

        // The back button is already counted, so more than one child means the XML declared
        // buttons of its own.
        if (getChildCount() > 1) {
            /**
             * backButton与其它按钮分隔开
             */
            View placeHolder = new View(getContext());
            LayoutParams paramsPlaceHolder = new LayoutParams(0, 0);
            // The spacer has zero height and weight 1 in this vertical layout, so it takes all
            // leftover height. That leaves the back button at the top and the other buttons at the
            // bottom.
            paramsPlaceHolder.weight = 1;
            placeHolder.setLayoutParams(paramsPlaceHolder);
            addView(placeHolder, 1);
            contentStartIndex = 2;
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // This runs after the XML children are attached, so the back button lands before them and
        // the spacer check sees them.
        addBackButton();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        layoutChildButtons();
        // The parent's width spec is not used; the bar is exactly navigationBarWidth wide.
        super.onMeasure(MeasureSpec.makeMeasureSpec(navigationBarWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    public void setBackListener(OnClickListener listener) {
        // This replaces the default finish handler. It needs onFinishInflate to have run, because
        // backButton is null before then.
        backButton.setOnClickListener(listener);
    }

    public void setBackResource(@DrawableRes int resid) {
        backButton.setImageResource(resid);
    }
}
