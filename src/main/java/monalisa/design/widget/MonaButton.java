/*
 * Button whose background is a rounded shape filled with a solid color, with a separate shade for
 * the disabled state, and which fades between its base color and a pressed color on touch.
 * Construction reads the radius and color list from attributes, builds the shape, then resolves a
 * base color; going through setBackgroundColor, that paints the background and builds both color
 * animators. dispatchSetPressed starts the press or release fade, and each animation frame
 * repaints through applyBackground, rebuilding the state list drawable from the shared shape. The
 * base color, shape and animators live in fields that are rebuilt when the color or radius
 * changes.
 */
package monalisa.design.widget;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import monalisa.design.R;
import monalisa.design.utils.ColorUtil;

public class MonaButton extends AppCompatButton {

    /**
     * Length in milliseconds of each color fade, read from an integer resource; as an instance
     * field it is set after the superclass constructor returns, so getContext() is already
     * available.
     */
    public final int ANIMATION_DURATION = getContext().getResources().getInteger(R.integer.button_animation_duration);

    /**
     * Pressed overlay: white at alpha 0x33 out of 0xFF, blended over the base color to give the
     * pressed color.
     */
    public static final int PRESSED_MASK_COLOR = 0x33FFFFFF;

    /**
     * Resting color the animators fade from and back to; 0 until a base color is resolved or set.
     */
    public int backgroundColor = 0;

    public RoundRectShape shape;
    public ColorStateList backgroundColorStateList;
    public AnimatorSet releaseAnimatorSet, pressAnimatorSet;
    public int cornerRadius;
    /**
     * Set on press so that a release fade runs only after a press fade has started.
     */
    public boolean pressed = false;

    public MonaButton(Context context) {
        super(context);
        // Default radius, kept when no attributes are given; applyAttributes may replace it.
        cornerRadius = getResources().getDimensionPixelOffset(R.dimen.mona_button_radius);
        applyAttributes(null);
    }

    public MonaButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        cornerRadius = getResources().getDimensionPixelOffset(R.dimen.mona_button_radius);
        applyAttributes(attrs);
    }

    public MonaButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cornerRadius = getResources().getDimensionPixelOffset(R.dimen.mona_button_radius);
        applyAttributes(attrs);
    }

    /**
     * Static entry used by the animator's update callback to repaint at each animated color.
     */
    public static void applyBackground(MonaButton view, int backgroundColor) {
        view.setMonaButtonBackground(backgroundColor);
    }

    /**
     * Rebuilds the whole background for one color: the color fills the shared rounded shape for
     * enabled states, and a disabled shade fills a second copy of it.
     */
    private void setMonaButtonBackground(int backgroundColor) {
        ShapeDrawable background = new ShapeDrawable(shape);
        background.getPaint().setColor(backgroundColor);

        ShapeDrawable disable = new ShapeDrawable(shape);
        ColorStateList state = this.backgroundColorStateList;
        // The disabled shade is the color list's entry for not-enabled, falling back to its
        // default blended with 0x33 << 24 (alpha 0x33, black); with no list it is the given color
        // blended with that mask, so it follows each animated color.
        int disableBackgroundColor = (state == null)? ColorUtil.colorBlend(backgroundColor, 0x33 << 24)
                : state.getColorForState(new int[]{-android.R.attr.state_enabled},
                ColorUtil.colorBlend(state.getDefaultColor(), 0x33 << 24));
        disable.getPaint().setColor(disableBackgroundColor);

        StateListDrawable stateListDrawable = new StateListDrawable();
        // The disabled entry is added first because StateListDrawable picks the first matching
        // state set, and the empty set that follows matches every state.
        stateListDrawable.addState(new int[] { -android.R.attr.state_enabled }, disable);
        stateListDrawable.addState(new int[] {}, background);
        setBackground(stateListDrawable);
    }

    /**
     * Build color transition animator set
     */
    public final AnimatorSet createPressAnimatorSet(int fromColor, int toColor) {
        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.play(createColorAnimator(fromColor, toColor));

        // Applies this duration to the child color animator as well.
        animatorSet.setDuration(ANIMATION_DURATION);

        return animatorSet;
    }

    public final void ensureBaseColor() {
        // The release set is null until createAnimators has run, so construction resolves the base
        // color; once animators exist, later calls do nothing.
        if (releaseAnimatorSet == null) {
            resolveBaseColor();
        }
    }

    public final void applyAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MonaButton);
            // getDimension returns a float that is truncated to whole pixels; an absent attribute
            // falls back to the dimension resource.
            cornerRadius = (int) typedArray.getDimension(R.styleable.MonaButton_radius, getResources().getDimensionPixelSize(R.dimen.mona_button_radius));
            backgroundColorStateList = typedArray.getColorStateList(R.styleable.MonaButton_monaButtonColor);
            typedArray.recycle();
        }
        // The shape must exist before the base color is applied, since painting the background
        // wraps it in ShapeDrawables.
        updateCornerShape();
        ensureBaseColor();
        setStateListAnimator(AnimatorInflater.loadStateListAnimator(getContext(), R.animator.mona_click_animation));
    }

    @Override
    public void dispatchSetPressed(boolean pressed) {
        super.dispatchSetPressed(pressed);
        //only apply mask for clickable views
        if (!(isClickable() || isLongClickable())) {
            return;
        }

        // Example: a press sets the flag and fades base to overlay; a release with the flag set
        // fades back and clears it; a release with no prior press does nothing.
        if (pressed) {
            this.pressed = true;
            startPressAnimation();
        } else if (this.pressed) {
            startReleaseAnimation();
            this.pressed = false;
        }

    }

    public final ValueAnimator createColorAnimator(int fromColor, int toColor) {
        // ArgbEvaluator interpolates each channel, alpha included, between the two packed colors.
        ValueAnimator colorAnimator = ValueAnimator.ofObject(
                new ArgbEvaluator(), fromColor, toColor);

        colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int color = (int) animation.getAnimatedValue();
                // Each frame rebuilds the background drawable at the interpolated color without
                // touching backgroundColor or the animators.
                MonaButton.applyBackground(MonaButton.this, color);
            }
        });

        colorAnimator.setDuration(ANIMATION_DURATION);
        return colorAnimator;
    }

    public final void resolveBaseColor() {
        int newBackgroundColor;

        // Without a color list the base color can only be read from a plain ColorDrawable; any
        // other background leaves color, background and animators unchanged, so press and release
        // then do nothing.
        if (backgroundColorStateList == null) {
            Drawable background = getBackground();

            //we only manipulate ColorDrawables
            if (!(background instanceof ColorDrawable)) {
                return;
            }
            newBackgroundColor = ((ColorDrawable) background).getColor();
        } else {
            int[] states = { android.R.attr.state_enabled };
            // Uses the enabled-state color, or the list's default when no entry matches.
            newBackgroundColor = backgroundColorStateList.getColorForState(states, backgroundColorStateList.getDefaultColor());
        }

        this.backgroundColor = newBackgroundColor;

        // Goes through the overridden setBackgroundColor, which repaints and builds the animators.
        setBackgroundColor(newBackgroundColor);
    }

    public final void createAnimators() {
        // Derived from the current backgroundColor, so this must run after that field is updated.
        int overlayBackgroundColor = ColorUtil.colorBlend(backgroundColor, PRESSED_MASK_COLOR);

        // Release fades overlay to base; press fades base to overlay.
        releaseAnimatorSet = createPressAnimatorSet(overlayBackgroundColor, backgroundColor);
        pressAnimatorSet = createPressAnimatorSet(backgroundColor, overlayBackgroundColor);
    }

    /**
     * Handle release transition
     */
    public final void startReleaseAnimation() {
        // Cancelling first keeps a quick press and release from leaving two fades writing the
        // background at once.
        cancelAnimations();
        if (releaseAnimatorSet != null) {
            releaseAnimatorSet.start();
        }
    }

    public final void cancelAnimations() {
        if (releaseAnimatorSet != null && releaseAnimatorSet.isRunning()) {
            releaseAnimatorSet.cancel();
        }

        if (pressAnimatorSet != null && pressAnimatorSet.isRunning()) {
            pressAnimatorSet.cancel();
        }
    }

    /**
     * Handle press transition
     */
    public final void startPressAnimation() {
        cancelAnimations();
        if (pressAnimatorSet != null) {
            pressAnimatorSet.start();
        }
    }

    public final void updateCornerShape() {
        // The eight values are x and y radii for the four corners, all equal to cornerRadius.
        float[] radii = new float[] {
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius
        };
        shape = new RoundRectShape(
            radii, new RectF(0, 0, 0, 0),
            new float[] {
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius
            });
    }

    @Override
    public void setBackgroundColor(int color){
        // As an override, every setBackgroundColor call gets the rounded, animated background; the
        // field is stored before createAnimators reads it.
        this.backgroundColor = color;
        setMonaButtonBackground(color);
        createAnimators();
    }

    public void setBackgroundColor(int color, int radius){
        // Radius and shape are updated first so the repaint uses the new corners.
        this.cornerRadius = radius;
        updateCornerShape();
        setBackgroundColor(color);
    }
}
