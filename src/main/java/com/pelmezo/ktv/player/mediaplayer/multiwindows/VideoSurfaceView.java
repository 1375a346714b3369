/*
 * A translucent GL surface, kept on top, that draws one video source on demand. A dedicated
 * HandlerThread turns message 1 into requestRender, and each drawn frame queues the next one, so
 * drawing sustains itself at about 55 ms intervals. setShowView sets state 1 (clear) or 2 (start),
 * and onDrawFrame advances 1→0 and 2→3 on the GL thread. setVideoParams must run before showing,
 * because state 2 passes those fields to startGL. Detaching quits the looper, and reattaching
 * starts a new one.
 */
package com.pelmezo.ktv.player.mediaplayer.multiwindows;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.ktv.thunderjni.glvideo.VideoGLSurface;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * openGL播放器需要用View
 *
 * 显示状态：0 空闲，1 不显示（清屏），2 准备显示，3 显示中
 */

public class VideoSurfaceView extends GLSurfaceView {
    public String sourceName = null;
    public VideoRenderer renderer;
    /**
     * Starts at 1, so the first frame drawn clears the surface and drops to idle.
     */
    public int showType = 1;
    public Handler handler;
    /**
     * Set when detaching stops the looper, so that attaching knows a new thread is needed.
     */
    private boolean handlerQuit = false;
    public VideoGLSurface glSurface = new VideoGLSurface();
    public int videoWidth = 0, videoHeight = 0;

    public VideoSurfaceView(Context context) {
        super(context);
        initRenderHandler();
    }

    /**
     * 绘制一帧视频
     */
    public final void renderFrame() {
        glSurface.renderFrame();
    }

    public void checkGlError(String op) {
        int error;
        // Logs and then throws on the first error it reads; onDrawFrame catches the exception.
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            String msg = GLU.gluErrorString(error);
            Logger.error(op + "[" + error + "]: " + msg);
            throw new RuntimeException(op + "[" + error + "]: " + msg);
        }
    }

    /**
     * 勿随意调用
     *
     * @param index  视频源名称
     * @param x      未使用
     * @param y      未使用
     * @param width  视频宽度
     * @param height 视频高度
     */
    public void setVideoParams(String index, int x, int y, int width, int height) {
        // These are read only when the state reaches 2, so changing them during state 3 takes
        // effect only on the next show.
        sourceName = index;
        videoWidth = width;
        videoHeight = height;
    }

    /**
     * 配置Render和Handler
     */
    public final void initRenderHandler() {
        initGlSurface();
        startRenderHandler();
    }

    private void startRenderHandler() {
        final HandlerThread handlerThread = new HandlerThread("VideoRendererHandler");
        //开启请求渲染的线程
        handlerThread.start();
        // The handler runs on the new thread's looper, so redraw requests are posted from off the
        // caller's thread.
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    requestRender();
                }
            }
        };
    }

    public final void initGlSurface() {
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        setZOrderMediaOverlay(true);
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        renderer = new VideoRenderer();
        // This must precede setRenderer, because GLSurfaceView refuses a client version once a
        // renderer is set.
        setEGLContextClientVersion(2);
        setRenderer(renderer);
        // Frames are drawn only on requestRender, which is why the handler messages drive every
        // redraw.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    /**
     * 启动Gl发送帧
     * 切换为有视频状态
     * 供本类调用
     */
    public final void updateVideo() {
        glSurface.startGL(sourceName, videoWidth, videoHeight);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (handlerQuit) {
            handlerQuit = false;
            startRenderHandler();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Queued redraws are dropped and the thread's looper stops, and onAttachedToWindow
        // replaces the handler.
        handler.removeCallbacksAndMessages(null);
        handler.getLooper().quit();
        handlerQuit = true;
        super.onDetachedFromWindow();
    }

    /**
     * 设置可显示还是不可显示
     * 可显示则为准备显示视频状态
     * 不可显示则清屏后回到空闲状态
     *
     * @param showVideo 是否显示视频
     */
    public void setShowView(boolean showVideo) {
        // This locks the renderer, the same monitor its synchronized updateShowType holds, so a
        // state change cannot interleave with a transition in progress.
        synchronized (renderer) {
            if (!showVideo) {
                showType = 1;
                handler.sendEmptyMessage(1);
            } else {
                showType = 2;
                handler.sendEmptyMessage(1);
            }
        }
    }


    public class VideoRenderer implements GLSurfaceView.Renderer {
        public AtomicBoolean rendering = new AtomicBoolean(false);

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            //宽高改变时设置新的视口大小
            gl.glViewport(0, 0, width, height);
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            updateShowType();
            // If a draw is still running, retry in 41 ms instead of overlapping it.
            if (rendering.get()) {
                handler.sendEmptyMessageDelayed(1, 41);
                return;
            }
            // Queued redraws are cleared so only one stays pending, then the next is scheduled for
            // 55 ms later, which keeps frames coming while the video is shown.
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 55);
            // Errors from rendering or from checkGlError are printed and swallowed, and finally
            // resets the flag so that later frames are not skipped forever.
            try {
                rendering.set(true);
                renderFrame();
                checkGlError("error draw");
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                rendering.set(false);
            }
        }

        /**
         * Runs on the GL thread at the start of each frame. State 1 clears to transparent black
         * and goes idle, and state 2 starts the video once and moves to 3; states 0 and 3 change
         * nothing.
         */
        public final synchronized void updateShowType() {
            switch (showType) {
                case 0:
                    Logger.debug("show type is idle");
                    break;
                case 1:
                    Logger.debug("show type not show");
                    //不显示则清屏
                    GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
                    showType = 0;
                    Logger.debug("show type idle");
                    break;
                case 2:
                    //准备好，就启动发送视频帧
                    updateVideo();
                    //切换视频状态
                    showType = 3;
                    Logger.debug("show type to show");
                    break;
                case 3:
                    break;
            }

        }
    }

}
