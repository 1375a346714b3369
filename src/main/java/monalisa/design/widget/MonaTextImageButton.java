/*
 * A rounded, colored horizontal button that holds a text label followed by a small close image,
 * and reports a click on each one separately through OnMonaClickListener. Construction reads the
 * radius, color list, text and enabled flag, builds the corner shape, paints the default color and
 * then creates the child views. setBackgroundColor repaints the button and rebuilds a pair of
 * color animators, which dispatchSetPressed plays on press and on release. The background is a
 * state list of two rounded shape drawables, so the disabled state gets its own darkened or
 * configured color.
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
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import monalisa.design.R;
import monalisa.design.utils.ColorUtil;

/**
 * A classic button can containing 2 clickable areas on left text and right image.
 */
public class MonaTextImageButton extends LinearLayout {

  /**
   * White with alpha 0x33, blended over the current color to get the pressed color.
   */
  public static final int PRESSED_MASK_COLOR = 0x33ffffff;

  /**
   * A field initializer runs after the superclass constructor, so getContext() is already set
   * here.
   */
  public final int ANIMATION_DURATION = getContext().getResources()
      .getInteger(R.integer.button_animation_duration);

  public TextView textView;
  public ImageView imageView;

  public RoundRectShape cornerShape;

  public ColorStateList buttonColor;

  /**
   * Corner radius in pixels. buildCornerShape must run again after it changes.
   */
  public int radius;

  /**
   * The last color passed to setBackgroundColor. The press and restore animators are built from
   * it.
   */
  public int currentColor = 0;

  /**
   * True between a press and its release, as seen by dispatchSetPressed.
   */
  public boolean pressed = false;

  /**
   * Both animators stay null until the first setBackgroundColor call, and ensureBackgroundColor
   * uses this to detect a button that has not been painted yet.
   */
  public AnimatorSet restoreAnimator;
  public AnimatorSet pressAnimator;

  public OnMonaClickListener clickListener;

  public String text;

  public MonaTextImageButton(Context context) {
    super(context);
    // This is the default radius, and readAttributes overrides it only when attributes are given.
    radius = getResources().getDimensionPixelOffset(R.dimen.mona_button_radius);
    readAttributes(null);
  }

  public MonaTextImageButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    radius = getResources().getDimensionPixelOffset(R.dimen.mona_button_radius);
    readAttributes(attrs);
  }

  public MonaTextImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    radius = getResources().getDimensionPixelOffset(R.dimen.mona_button_radius);
    readAttributes(attrs);
  }

  /**
   * The order of steps matters: the corner shape must exist before the background is painted, and
   * the child views must exist before initViews calls setEnabled. With null attrs the button keeps
   * the default radius, no color list, no text and enabled set to true.
   */
  public final void readAttributes(AttributeSet attrs) {
    if (attrs != null) {
      TypedArray array =
          getContext().obtainStyledAttributes(attrs, R.styleable.MonaTextImageButton);

      // Falls back to the dimension resource when the attribute is absent, and the cast truncates
      // the value to whole pixels.
      radius = (int) array.getDimension(
          R.styleable.MonaTextImageButton_monaTextImageButtonRadius,
          getResources().getDimensionPixelSize(R.dimen.mona_button_radius));
      buttonColor = array.getColorStateList(
          R.styleable.MonaTextImageButton_monaTextImageButtonColor);
      text = array.getString(R.styleable.MonaTextImageButton_android_text);
      enabled = array.getBoolean(R.styleable.MonaTextImageButton_android_enabled, true);
      array.recycle();
    }

    buildCornerShape();
    // Paints the default color and creates the animators that dispatchSetPressed needs.
    ensureBackgroundColor();

    setStateListAnimator(
        AnimatorInflater.loadStateListAnimator(getContext(), R.animator.mona_click_animation));

    initViews();
  }

  @Override
  public void dispatchSetPressed(boolean pressed) {
    super.dispatchSetPressed(pressed);
    // A button that is neither clickable nor long-clickable gets no color feedback. initViews
    // registers a click listener, which makes the view clickable.
    if (!isClickable() && !isLongClickable()) {
      return;
    }
    if (pressed) {
      this.pressed = true;
      playPressAnimation();
    } else {
      // only run restore animation when previously pressed.
      if (this.pressed) {
        playRestoreAnimation();
        this.pressed = false;
      }
    }
  }

  public final void createAnimators() {
    // startColor is the pressed color, the mask blended over the current color by
    // ColorUtil.colorBlend. Press runs from currentColor to startColor, and restore runs back.
    int startColor = ColorUtil.colorBlend(currentColor, PRESSED_MASK_COLOR);

    restoreAnimator = createColorAnimator(startColor, currentColor);
    pressAnimator = createColorAnimator(currentColor, startColor);
  }

  public final AnimatorSet createColorAnimator(int from, int to) {
    AnimatorSet animatorSet = new AnimatorSet();

    ValueAnimator mainAnimator = createArgbAnimator(from, to);
    animatorSet.play(mainAnimator);

    // The set and its single animator both get the same duration.
    animatorSet.setDuration(ANIMATION_DURATION);

    return animatorSet;
  }

  public final ValueAnimator createArgbAnimator(int from, int to) {
    // ArgbEvaluator interpolates alpha, red, green and blue separately, so the frames pass through
    // in-between colors rather than raw integer values.
    ValueAnimator colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), from, to);
    colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        int color = (int) animation.getAnimatedValue();

        // Each frame builds new shape drawables and replaces the whole background.
        setMonaButtonBackground(color);
      }
    });
    colorAnimator.setDuration(ANIMATION_DURATION);
    return colorAnimator;
  }

  public final void playRestoreAnimation() {
    // Cancelling both animators first keeps an unfinished restore from painting over the press
    // color, and the reverse.
    cancelAnimations();

    restoreAnimator.start();
  }

  public final void playPressAnimation() {
    cancelAnimations();

    pressAnimator.start();
  }

  public final void cancelAnimations() {
    if (restoreAnimator != null && restoreAnimator.isRunning()) {
      restoreAnimator.cancel();
    }

    if (pressAnimator != null && pressAnimator.isRunning()) {
      pressAnimator.cancel();
    }
  }

  public final void buildCornerShape() {
    // The eight values give the x and y radius of each of the four corners, all equal here.
    float[] outerRadius = new float[] { radius, radius, radius, radius, radius, radius, radius, radius };
    RectF inset = new RectF(0, 0, 0, 0);
    float[] innerRadius = new float[] { radius, radius, radius, radius, radius, radius, radius, radius };
    cornerShape = new RoundRectShape(outerRadius, inset, innerRadius);
  }

  private void setMonaButtonBackground(int color) {
    ShapeDrawable enabledDrawable = new ShapeDrawable(cornerShape);
    enabledDrawable.getPaint().setColor(color);

    ShapeDrawable disabledDrawable = new ShapeDrawable(cornerShape);

    ColorStateList mainColor = buttonColor;
    int disabledColor;
    // Without a color list, the disabled color is derived from the color being drawn, so it
    // follows the animation frames. With a list, it comes from the list's not-enabled state, or
    // from the darkened default color when the list has none.
    if(mainColor == null) {
      disabledColor = ColorUtil.colorBlend(color, 0x33000000);
    } else {
      disabledColor = mainColor
          .getColorForState(
              new int[] { -android.R.attr.state_enabled },
              ColorUtil.colorBlend(mainColor.getDefaultColor(), 0x33000000));
    }

    disabledDrawable.getPaint().setColor(disabledColor);

    StateListDrawable drawable = new StateListDrawable();
    // The disabled entry must come first: StateListDrawable takes the first matching set, and the
    // empty set matches every state.
    drawable.addState(new int[] { -android.R.attr.state_enabled }, disabledDrawable);
    drawable.addState(new int[] {}, enabledDrawable);

    setBackground(drawable);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    // Wrap-content or unbounded heights become the fixed design height, while an exact height from
    // the parent is kept.
    if(heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
      int baseHeight = getResources()
          .getDimensionPixelSize(R.dimen.mona_text_image_button_height);
      heightMeasureSpec = MeasureSpec.makeMeasureSpec(baseHeight, MeasureSpec.EXACTLY);
    }

    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  public void setBackgroundColor(int color) {
    currentColor = color;

    setMonaButtonBackground(color);

    // The animators are rebuilt so press and release animate from the new color.
    createAnimators();
  }

  public void setBackgroundColor(int color, int radius) {
    this.radius = radius;
    // The shape is rebuilt before painting because setMonaButtonBackground reads cornerShape.
    buildCornerShape();
    setBackgroundColor(color);
  }

  public final void initViews() {
    setOrientation(HORIZONTAL);
    // -2 is WRAP_CONTENT. The image below uses -1, MATCH_PARENT, for its height.
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2,-2);

    layoutParams.setMarginStart(
        getResources().getDimensionPixelOffset(R.dimen.mona_text_image_button_text_margin_start));
    layoutParams.gravity = Gravity.CENTER_VERTICAL;

    textView = new TextView(getContext());
    ColorStateList textColor =
        getResources().getColorStateList(R.color.mona_button_background_white, null);
    textView.setTextColor(textColor);
    // The size is given in pixels because the dimension resource is already resolved to pixels.
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
        getResources().getDimensionPixelSize(R.dimen.mona_toast_font_size));
    textView.setEllipsize(TextUtils.TruncateAt.END);
    textView.setText(text);

    addView(textView, layoutParams);

    int size = getResources().getDimensionPixelOffset(R.dimen.mona_text_image_button_image_width);
    layoutParams = new LinearLayout.LayoutParams(size, -1);
    layoutParams.gravity = Gravity.CENTER_VERTICAL;

    imageView = new ImageView(getContext());
    imageView.setPadding(
        getResources().getDimensionPixelOffset(R.dimen.mona_text_image_button_image_padding_start),
        getResources().getDimensionPixelOffset(R.dimen.mona_text_image_button_image_padding_top),
        getResources().getDimensionPixelOffset(R.dimen.mona_text_image_button_text_margin_start),
        getResources().getDimensionPixelOffset(R.dimen.mona_text_image_button_image_padding_top));
    imageView.setImageResource(R.drawable.mona_little_close);

    addView(imageView, layoutParams);

    // Clicks anywhere on the button outside the image count as text clicks, and the image's own
    // listener takes clicks on the image.
    setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (clickListener != null) {
          clickListener.onTextClick();
        }
      }
    });

    imageView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (clickListener != null) {
          clickListener.onImageClick();
        }
      }
    });

    // Applies the attribute value now that the children exist, since setEnabled touches them.
    setEnabled(enabled);
  }

  /**
   * Like every field initializer, this runs before the constructor body, so it does not overwrite
   * the value readAttributes sets.
   */
  public boolean enabled = true;

  @Override
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
    super.setEnabled(enabled);

    // The children follow the button's enabled state, so their state-based text color and clicks
    // match it.
    textView.setEnabled(enabled);

    imageView.setEnabled(enabled);
  }

  public final void ensureBackgroundColor() {
    // restoreAnimator is null only before the first setBackgroundColor call, so this paints the
    // default color once.
    if (restoreAnimator == null) {
      resetBackgroundColor();
    }
  }

  public final void resetBackgroundColor() {
    int color;

    // Uses the list's enabled-state color, or its default color, or a resource color when there is
    // no list.
    if (buttonColor == null) {
      color = getResources()
          .getColor(R.color.mona_navigation_bar_back_button_enabled, null);
    } else {
      color = buttonColor
          .getColorForState(new int[] { android.R.attr.state_enabled },
          buttonColor.getDefaultColor());
    }

    currentColor = color;
    setBackgroundColor(color);
  }

  public static interface OnMonaClickListener {
    void onTextClick();
    void onImageClick();
  }

  /**
   * This overload is separate from View.setOnClickListener. The listener is read on each click, so
   * it can be replaced or set to null at any time.
   */
  public void setOnClickListener(OnMonaClickListener listener) {
    clickListener = listener;
  }

  /**
   * Changes only the shown label, and the text field read from attributes keeps its value.
   */
  public void setText(String text) {
    textView.setText(text);
  }
}
