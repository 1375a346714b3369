package com.pelmezo.carplay.video;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelmezo.carplay.lyric.LyricView;

/**
 * Detects single and double taps and forwards touch events to the lyric view.
 */
public class VideoTouchView extends View {
    // the cursor touch time
    public long firstClickTime, lastTouchTime, clickInterval;
    // position of the last ACTION_DOWN
    public int downX, downY;
    // set when the finger moved more than 50px, so the tap is not taken as a single click
    public boolean moved;
    /**
     * Set by a second ACTION_DOWN within 300 ms of the first. It stops the pending single-click
     * callback and is cleared when that callback runs or when a new tap window opens.
     */
    public boolean doubleClicked = false;
    // counts the tap windows; a delayed check from an older window does nothing
    public int tapWindow;
    public OnTouchClickListener clickListener;
    public LyricView lyricView;

    public VideoTouchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                // Both times are zero only when no tap window is open. The first down opens a 300
                // ms window and schedules the single-click check.
                if (firstClickTime == 0 & lastTouchTime == 0) {
                    firstClickTime = System.currentTimeMillis();
                    final int window = ++tapWindow;
                    doubleClicked = false;
                    moved = false;
                    // This delayed task resets all tap state unless a newer window has opened, so
                    // the next down after it starts a fresh window.
                    new Handler().postDelayed(() -> {
                        if (window != tapWindow) {
                            return;
                        }
                        if (!doubleClicked && !moved) {
                            if (clickListener != null) {
                                clickListener.onSingleClick();
                            }
                        }
                        firstClickTime = 0;
                        lastTouchTime = 0;
                        moved = false;
                        doubleClicked = false;
                    }, 300);
                } else {
                    // we get the click interval
                    lastTouchTime = System.currentTimeMillis();
                    // Example: a first down at 1000 ms and a second at 1250 ms give 250, which is
                    // under 300 and so counts as a double click.
                    clickInterval = lastTouchTime - firstClickTime;
                    if (clickInterval < 300) {
                        firstClickTime = 0;
                        lastTouchTime = 0;
                        doubleClicked = true;
                        if (clickListener != null) {
                            clickListener.onDoubleClick();
                        }
                    }
                }
                // Every down, move, up and cancel also goes to the lyric view, whatever the tap
                // result.
                if (lyricView != null) {
                    lyricView.onTouchEvent(event);
                }
                // Returning true claims the gesture so the later move and up events arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving more than 50 px on either axis blocks only the single click; a double
                // click still fires.
                if (Math.abs(event.getX() - downX) > 50 || Math.abs(event.getY() - downY) > 50) {
                    moved = true;
                }
                if (lyricView != null) {
                    lyricView.onTouchEvent(event);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (lyricView != null) {
                    lyricView.onTouchEvent(event);
                }
                return true;
            default:
                break;
        }
        return false;
    }

    public void setLyricView(LyricView lyricView) {
        this.lyricView = lyricView;
    }

    public void setOnTouchClickListener(OnTouchClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnTouchClickListener {
        void onSingleClick();

        void onDoubleClick();
    }
}
