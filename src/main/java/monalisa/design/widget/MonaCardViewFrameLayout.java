/*
 * Frame layout that scales up to 105% on touch down and back to 100% on touch up or cancel. A
 * press set and a restore set are built once in every constructor and reused; starting either
 * cancels any running one first, and touch events are still handed to FrameLayout afterwards.
 */
package monalisa.design.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

public class MonaCardViewFrameLayout extends FrameLayout {
    public AnimatorSet restoreScaleSet, pressScaleSet;
    /**
     * Milliseconds for each scale animation.
     */
    public final static int ANIMATION_DURATION = 200;

    public MonaCardViewFrameLayout(Context context) {
        super(context);
        ensureAnimators();
    }

    public MonaCardViewFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ensureAnimators();
    }

    public MonaCardViewFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ensureAnimators();
    }

    public MonaCardViewFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        ensureAnimators();
    }
    /**
     * Each animator has only a target value, so it starts from the scale at start time; restoring
     * after a press stopped at 1.03 animates 1.03 to 1.
     */
    public final AnimatorSet createScaleAnimator(float scale) {
        AnimatorSet scaleSet = new AnimatorSet();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(this, "scaleX", scale);
        animatorX.setDuration(ANIMATION_DURATION);
        animatorX.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator animatorY = ObjectAnimator.ofFloat(this, "scaleY", scale);
        animatorY.setDuration(ANIMATION_DURATION);
        animatorY.setInterpolator(new DecelerateInterpolator());

        // Runs the X and Y scales together for an even resize.
        scaleSet.play(animatorX).with(animatorY);
        return scaleSet;
    }

    public final void ensureAnimators() {
        // Both sets are built in one step, so a non-null restore set means the press set exists
        // too.
        if (restoreScaleSet == null) {
            restoreScaleSet = createScaleAnimator(1f);
            pressScaleSet = createScaleAnimator(1.05f);
        }
    }

    public final void startRestoreAnimation() {
        // Stops an unfinished press scale before shrinking back.
        cancelAnimations();
        restoreScaleSet.start();
    }

    public final void cancelAnimations() {
        if (restoreScaleSet != null && restoreScaleSet.isRunning()) {
            restoreScaleSet.cancel();
        }

        if (pressScaleSet != null && pressScaleSet.isRunning()) {
            pressScaleSet.cancel();
        }
    }

    public final void startPressAnimation() {
        // Stops an unfinished restore before growing again.
        cancelAnimations();
        pressScaleSet.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_MASK removes the pointer index bits from the action code.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                startPressAnimation();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                startRestoreAnimation();
                break;
            }
        }
        // FrameLayout's result is returned unchanged; the scale feedback starts regardless of it.
        return super.onTouchEvent(event);
    }
}
