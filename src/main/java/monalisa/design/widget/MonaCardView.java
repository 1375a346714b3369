/*
 * Linear layout that grows to 105% while touched and shrinks back to normal size on release or
 * cancel. Two reusable scale animator sets are built at construction; each touch cancels whichever
 * is running before starting the other, and the event still goes to LinearLayout's own handling.
 */
package monalisa.design.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class MonaCardView extends LinearLayout {
    public AnimatorSet restoreScaleSet, pressScaleSet;
    /**
     * Milliseconds for each scale animation.
     */
    public final static int ANIMATION_DURATION = 200;

    public MonaCardView(Context context) {
        super(context);
        ensureAnimators();
    }

    public MonaCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ensureAnimators();
    }

    public MonaCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ensureAnimators();
    }

    public MonaCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        ensureAnimators();
    }

    /**
     * Only an end value is given, so each run starts from the current scale; a press cut short at
     * 1.02 restores from 1.02 to 1.
     */
    public final AnimatorSet createScaleAnimator(float scale) {
        AnimatorSet scaleSet = new AnimatorSet();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(this, "scaleX", scale);
        animatorX.setDuration(ANIMATION_DURATION);
        animatorX.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator animatorY = ObjectAnimator.ofFloat(this, "scaleY", scale);
        animatorY.setDuration(ANIMATION_DURATION);
        animatorY.setInterpolator(new DecelerateInterpolator());

        // X and Y run together so the card scales evenly.
        scaleSet.play(animatorX).with(animatorY);
        return scaleSet;
    }

    public final void ensureAnimators() {
        // Both sets are created together, so a non-null restore set implies a press set.
        if (restoreScaleSet == null) {
            restoreScaleSet = createScaleAnimator(1f);
            pressScaleSet = createScaleAnimator(1.05f);
        }
    }

    public final void startRestoreAnimation() {
        // Cancelling first stops a running press scale from competing with the restore.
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
        cancelAnimations();
        pressScaleSet.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_MASK strips the pointer index bits from the action code.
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
        // The result comes from LinearLayout, so the animations run whether or not the event is
        // consumed.
        return super.onTouchEvent(event);
    }
}
