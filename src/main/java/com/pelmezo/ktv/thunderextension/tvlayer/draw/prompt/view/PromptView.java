/*
 * Keeps named drawables and paints them in the order their names were first added. addDrawItem and
 * removeDrawItem hold the view's lock while they keep drawList and drawableMap in step, then
 * request a redraw through postInvalidate, which works off the UI thread. onDraw copies the
 * drawables under the same lock and draws them outside it. The Drawable.Callback methods redraw on
 * request and post or cancel drawable frames on the view's Handler.
 */
package com.pelmezo.ktv.thunderextension.tvlayer.draw.prompt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelmezo.ktv.ApngDrawable;
import com.pelmezo.ktv.DrawListContainer;
import com.pelmezo.ktv.LayerPresenter;
import com.pelmezo.ktv.ViewPresenter;
import com.pelmezo.ktv.thunderextension.tvlayer.draw.model.DrawListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PromptView extends View implements DrawListContainer, Drawable.Callback {
    /**
     * Names in draw order, each at most once: re-adding a name keeps its first position, so a
     * replacement drawable is drawn where the old one was.
     */
    public List<String> drawList = new ArrayList<>();
    public HashMap<String, Drawable> drawableMap = new HashMap<>();

    public PromptView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public synchronized void addDrawItem(DrawListBean drawListBean) {
        if (!drawList.contains(drawListBean.name)) {
            drawList.add(drawListBean.name);
        }
        // put returns the earlier drawable for the name; a different DrawListBean is told through
        // onRemoved, while re-adding the same instance is not.
        Drawable drawable = drawableMap.put(drawListBean.name, drawListBean);
        if (drawable != null && drawable instanceof DrawListBean && drawable != drawListBean)
            ((DrawListBean) drawable).onRemoved();
        postInvalidate();
    }

    public final void drawItems(Canvas canvas) {
        if (drawList != null && drawList.size() > 0) {
            // Draws from a snapshot taken under the lock, so names added or removed during this
            // pass do not change it. Names without a drawable are skipped.
            List<Drawable> drawables = new ArrayList<>();
            synchronized (this) {
                for (String name : new CopyOnWriteArrayList<>(drawList)) {
                    Drawable drawable = drawableMap.get(name);
                    if (drawable != null) {
                        drawables.add(drawable);
                    }
                }
            }
            for (Drawable drawable : drawables) {
                drawable.draw(canvas);
            }
        }
    }

    /**
     * Returns the live list, so later adds and removes show through it.
     */
    public List<String> getDrawList() {
        return drawList;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawItems(canvas);
    }

    @Override
    public void postInvalidate() {
        super.postInvalidate();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        // getHandler is null while the view is detached, and the frame is then dropped.
        Handler handler = this.getHandler();
        if (null != handler) {
            handler.postAtTime(what, when);
        }
    }

    /**
     * Any presenter that is not a LayerPresenter throws ClassCastException.
     */
    public void setPresenter(ViewPresenter viewPresenter) {
        ((LayerPresenter) viewPresenter).attachView(this);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        // An ApngDrawable is restarted whenever one of its frames is unscheduled, before its
        // pending runnable is removed.
        if (who instanceof ApngDrawable) {
            ((ApngDrawable) who).restart();
        }
        Handler handler = this.getHandler();
        if (null != handler) {
            handler.removeCallbacks(what);
        }
    }

    @Override
    public synchronized void removeDrawItem(String itemName) {
        // An unknown name leaves both collections as they are but still posts a redraw.
        drawList.remove(itemName);
        Drawable drawable = drawableMap.remove(itemName);
        if (drawable instanceof DrawListBean)
            ((DrawListBean) drawable).onRemoved();
        postInvalidate();
    }
}
