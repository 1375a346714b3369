/*
 * Frame animation over a list of Drawables, each shown for its own duration in milliseconds, timed
 * through the Drawable.Callback scheduler. The first draw with frames selects frame 0, which
 * invalidates this drawable and schedules it as a Runnable after that frame's duration. run moves
 * to the next frame, wrapping to 0 unless oneshot is set, and every frame change invalidates and
 * schedules again. stop removes the pending run; start does nothing and isRunning always reports
 * false. Without a scheduler, mIndex stays at -1 and nothing is drawn.
 */
package com.pelmezo.ktv.thunderextension.tvlayer.draw.model;

import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import com.pelmezo.android.stb.util.log.Logger;

import java.util.List;

public class AnimationListBean extends DrawCommonBean implements Runnable, Animatable {

    public List<AnimationItem> items;
    public boolean oneshot = false;
    public final Callback scheduler;

    /**
     * -1 means no frame has been selected yet.
     */
    public int mIndex = -1;
    
    public AnimationListBean(Drawable.Callback scheduler) {
        this.scheduler = scheduler;
    }
    
    private void nextFrame() {
        int next = mIndex + 1;
        final int N = items.size();
        
        // With oneshot set, the animation stays on the last frame and nothing is scheduled again,
        // so it ends there.
        if (next >= N) {
            if (oneshot) {
                return;
            }
            next = 0;
        }
        
        setFrame(next);
    }
    
    
    private void setFrame(int index) {
        mIndex = index;
        
        AnimationItem item = items.get(index);
        
        // The index is still updated for a null item, but nothing is invalidated or scheduled, so
        // the animation stops advancing at that frame.
        if (item == null) {
            return;
        }
        
        if (scheduler != null) {
            scheduler.invalidateDrawable(this);
            // The deadline uses uptimeMillis, the time base that Drawable scheduling expects.
            scheduler.scheduleDrawable(this, this, SystemClock.uptimeMillis() + item.duration);
        }
    }
            
    @Override
    public void draw(Canvas canvas) {
        
        Logger.d("draw index " + String.valueOf(mIndex));
        
        // The first draw only starts the cycle and draws nothing; frame 0 appears on the redraw
        // that setFrame requests.
        if (mIndex < 0) {
            if (items != null && items.size() != 0) {
                if (scheduler != null) {
                    setFrame(0);
                }
            }
            return;
        }else {
            AnimationItem item = items.get(mIndex);
            Drawable bean = item != null ? item.bean : null;
            if (bean != null) {
                bean.draw(canvas);
            }
        }
    }


    @Override
    public void run() {
        nextFrame();
    }
    
    @Override
    public boolean isRunning() {
        return false;
    }


    @Override
    public void start() {
        
    }

    
    @Override
    public void stop() {
        unsheduleSelf();
    }
    
    public void unsheduleSelf() {
        if (scheduler != null) {
            scheduler.unscheduleDrawable(this, this);
        }
    }

    
    public static class AnimationItem {
        public final Drawable bean;
        public final int duration;
        
        public AnimationItem(Drawable bean, int duration) {
            this.bean = bean;
            this.duration = duration;
        }
    }
}
