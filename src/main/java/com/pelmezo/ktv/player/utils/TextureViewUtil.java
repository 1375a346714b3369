/*
 * Places a TextureView in a parent ViewGroup and turns its SurfaceTexture into a Surface for
 * playback. attachViewToParent replaces any earlier view, reuses a kept SurfaceTexture and
 * installs the listener. When a texture first becomes available, the listener builds the Surface
 * and reports it through Callback. releaseSurface frees both, which lets a later attach produce a
 * fresh Surface.
 */
package com.pelmezo.ktv.player.utils;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public class TextureViewUtil {


    /**
     * Held weakly so this helper does not keep the parent view alive.
     */
    public WeakReference<ViewGroup> mGroup = null;//视图层，将TextureView容器设置在改Group中
    public TextureView mTextureView;
    public SurfaceTexture mSurfaceTexture = null;
    public Surface mSurface;

    public interface Callback {
        public void onSurfaceCreate(Surface surface);

        public void onSurfaceChanged(Surface surface, int width, int height);
    }

    public Callback callback = null;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }


    public TextureView attachViewToParent(ViewGroup group) {
        // An index of -1 appends the view after the group's existing children.
        return attachViewToParent(group, -1);
    }

    //绑定TextureView到指定视图ViewGroup，并设置其显示在ViewGroup或流程Viewgroup所在的层级
    public TextureView attachViewToParent(ViewGroup group, int layout) {
        // Removes the previously attached view before a new one is created.
        detachViewFromParent();
        mTextureView = new TextureView(group.getContext());
        if (mSurfaceTexture != null) {
            // Reusing the kept texture lets the new view continue on the same Surface without a
            // new onSurfaceCreate.
            mTextureView.setSurfaceTexture(mSurfaceTexture);
        }
        mGroup = new WeakReference<ViewGroup>(group);
        setListener();
        group.addView(mTextureView, layout);

        return mTextureView;
    }

    private void setListener() {
        mTextureView.setSurfaceTextureListener(surfaceTextureListener);
    }

    public void detachViewFromParent() {
        if (mTextureView != null) {
            if (mGroup != null) {
                ViewGroup tmp = mGroup.get();
                if (tmp != null)
                    tmp.removeView(mTextureView);
                mTextureView = null;
            }
        }
    }

    public Surface getSurface() {
        return mSurface;
    }

    public void releaseSurface() {
        // Clearing mSurfaceTexture lets the next onSurfaceTextureAvailable create a new Surface
        // and fire onSurfaceCreate again.
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
    }

    public final TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

            // Only the first texture is adopted; later availability events while one is held
            // create no Surface and no callback.
            if (mSurfaceTexture == null) {
                mSurfaceTexture = surface;
                mSurface = new Surface(surface);
                if (callback != null) {
                    callback.onSurfaceCreate(mSurface);
                }
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            if (callback != null) {
                callback.onSurfaceChanged(mSurface, width, height);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning false tells TextureView not to release the SurfaceTexture itself, so it
            // stays usable for reattachment until releaseSurface.
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            //告知当前帧被渲染
        }
    };

}
