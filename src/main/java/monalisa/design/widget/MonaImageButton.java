/*
 * Gives an image button a rounded solid-colour background that changes colour on press and
 * release, or a ripple background when no plain colour was set. initAttributes reads the corner
 * radius. If the inflated background is a ColorDrawable, it builds the rounded shape and passes
 * the colour through the overridden setBackgroundColor, which paints a ShapeDrawable and builds a
 * press AnimatorSet and a release AnimatorSet. dispatchSetPressed starts those animations, and
 * every animation frame repaints the background through applyMonaButtonBackground.
 */
package monalisa.design.widget;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import monalisa.design.R;
import monalisa.design.utils.ColorUtil;

public class MonaImageButton extends AppCompatImageButton {
    /**
     * Animation duration.
     */
    public final int ANIMATION_DURATION = getContext().getResources().getInteger(R.integer.button_animation_duration);
    /**
     * Tells if the button has been pressed before dispatch release.
     */
    public boolean wasPressed = false;
    /**
     * The background color.
     */
    public int backgroundColor;
    /**
     * RoundRectShape instance to create.
     */
    public RoundRectShape backgroundShape;
    /**
     * Specifies the radius for the corners of the rectangle.
     */
    public int cornerRadius = (int) getResources().getDimensionPixelOffset(R.dimen.mona_button_radius);
    /**
     * Both animators are built together by createPressAnimations and stay null until a colour
     * background has been set.
     */
    public AnimatorSet releaseAnimator;
    public AnimatorSet pressAnimator;
    /**
     * ARGB value with alpha 0x33 and white RGB, blended over the base colour to get the pressed
     * colour.
     */
    public static final int PRESSED_MASK_COLOR = 0x33FFFFFF;

    public MonaImageButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public MonaImageButton(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    public MonaImageButton(final Context context) {
        super(context);
        initAttributes(null);
    }

    public static void applyMonaButtonBackground(MonaImageButton button, int color) {
        button.setMonaButtonBackground(color);
    }

    /**
     * The shape is created only if missing, from the current cornerRadius. A new ShapeDrawable is
     * made on every call, and that happens on every animation frame.
     */
    private void setMonaButtonBackground(int color) {
        if (backgroundShape == null) {
            createRoundRectShape();
        }
        ShapeDrawable rectShapeDrawable = new ShapeDrawable(backgroundShape);

        rectShapeDrawable.getPaint().setColor(color);
        setBackground(rectShapeDrawable);
    }

    public final void createRoundRectShape(){
        // Eight values give the x and y radius of each of the four corners, all taken from
        // cornerRadius, so cornerRadius must be set before this runs.
        final float[] outerRadii = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius};
        final RectF inset = new RectF(0, 0, 0, 0);
        final float[] innerRadii = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius};
        backgroundShape = new RoundRectShape(outerRadii, inset, innerRadii);
    }

    public final AnimatorSet createColorAnimatorSet(int fromColor, int toColor) {
        AnimatorSet colorAnimatorSet = new AnimatorSet();
        ValueAnimator colorValueAnimator = createColorValueAnimator(fromColor, toColor);
        colorAnimatorSet.play(colorValueAnimator);
        colorAnimatorSet.setDuration(ANIMATION_DURATION);
        return colorAnimatorSet;
    }

    public final ValueAnimator createColorValueAnimator(int from, int to) {
        // ArgbEvaluator interpolates each channel between the two colours, and each update
        // repaints the background with the result.
        ValueAnimator colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), from, to);
        colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int newColor = (int) animation.getAnimatedValue();
                MonaImageButton.applyMonaButtonBackground(MonaImageButton.this, newColor);
            }
        });
        colorAnimator.setDuration(ANIMATION_DURATION);
        return colorAnimator;
    }

    /**
     * Init button attributes, and do the style config.
     */
    public final void initAttributes(final AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MonaImageButton);
            // getDimension returns a float, which the cast truncates, e.g. 6.75 px becomes 6.
            cornerRadius = (int) typedArray.getDimension(R.styleable.MonaImageButton_monaImageButtonRadius,
                    getResources().getDimensionPixelSize(R.dimen.mona_button_radius));
            typedArray.recycle();
        }

        setClickable(true);

        final Drawable background = getBackground();
        // Only a plain colour background gets the shape and the press animations. Any other
        // background, or none, gets the ripple and padding, and then dispatchSetPressed adds
        // nothing because no shape exists.
        final boolean backgroundIsColor = background != null && background instanceof ColorDrawable;

        if (backgroundIsColor) {
            createRoundRectShape();
            captureBackgroundColor();
        } else {
            applyDefaultRipple();
        }

        setStateListAnimator(AnimatorInflater.loadStateListAnimator(getContext(), R.animator.mona_click_animation));
    }

    public final boolean hasBackgroundShape() {
        return backgroundShape != null;
    }

    /**
     * We launch two animations according to the press state, to make the effect.
     */
    @Override
    public void dispatchSetPressed(boolean pressed) {
        super.dispatchSetPressed(pressed);
        // wasPressed ensures a release animation follows only a press seen here; a not-pressed
        // state with no earlier press is ignored.
        if (hasBackgroundShape()) {
            if (pressed) {
                wasPressed = true;
                startPressAnimation();
            } else if (wasPressed) {
                startReleaseAnimation();
                wasPressed = false;
            }
        }
    }

    public final void captureBackgroundColor() {
        // Runs only while no animators exist. Passing the colour through setBackgroundColor
        // replaces the ColorDrawable with the rounded ShapeDrawable and builds the animators, so
        // later calls do nothing.
        if (releaseAnimator == null) {
            final Drawable background = getBackground();

            if (background instanceof ColorDrawable) {
                backgroundColor = ((ColorDrawable) background).getColor();
                setBackgroundColor(backgroundColor);
            }
        }
    }

    public final void applyDefaultRipple() {
        setBackgroundResource(R.drawable.mona_image_button_ripple);
        final int padding = getResources().getDimensionPixelSize(R.dimen.mona_image_button_padding);
        setPadding(padding, padding, padding, padding);
    }

    public final void startReleaseAnimation() {
        // Cancelling first stops the press and release animators from writing the background at
        // the same time.
        cancelAnimations();
        releaseAnimator.start();
    }

    public final void cancelAnimations() {
        if (releaseAnimator != null && releaseAnimator.isRunning()) {
            releaseAnimator.cancel();
        }
        if (pressAnimator != null && pressAnimator.isRunning()) {
            pressAnimator.cancel();
        }
    }

    public final void startPressAnimation() {
        cancelAnimations();
        pressAnimator.start();
    }

    public final void createPressAnimations() {
        // The pressed colour comes from ColorUtil.colorBlend with the mask. Press animates from
        // base to pressed, and release animates back to base.
        final int lightBackgroundColor = ColorUtil.colorBlend(backgroundColor, PRESSED_MASK_COLOR);
        releaseAnimator = createColorAnimatorSet(lightBackgroundColor, backgroundColor);
        pressAnimator = createColorAnimatorSet(backgroundColor, lightBackgroundColor);
    }

    @Override
    public void setBackgroundColor(final int color) {
        // Because this overrides the platform method, every colour change, including the one from
        // captureBackgroundColor, keeps the rounded shape and rebuilds both animators for the new
        // base colour.
        backgroundColor = color;
        setMonaButtonBackground(backgroundColor);
        createPressAnimations();
    }

    public void setBackgroundColor(final int color, final int radius) {
        this.cornerRadius = radius;
        // The shape is rebuilt before painting because setMonaButtonBackground creates a shape
        // only when none exists, so without this the new radius would not apply.
        createRoundRectShape();
        setBackgroundColor(color);
    }
}
