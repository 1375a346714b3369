/*
 * Feeds video frames into an OES texture through a SurfaceTexture and draws them onto any number
 * of output Surfaces, each with its own render thread. start2 launches an update thread that sets
 * up EGL, creates the texture and its Surface (handed to the surface callback), then loops: it
 * takes one entry from timestampQueue per available frame, latches the frame, and wakes render
 * threads through frameLock. Each render thread borrows the update thread's EGLContext from
 * contextQueue to set up its own EGL surface, then redraws on every wake-up. glVideoState (0 idle,
 * 1 running, 2 stopping) gates every loop, and textureLock serialises GL work on the shared
 * texture and matrix.
 */
package com.pelmezo.ktv;

import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.Surface;

import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.ktv.jni.tools.NativeWindowHelper;

import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.egl.EGLContext;

public class VideoGLView {
    /*
    1、管理surface
    2、管理渲染线程
    3、管理几个状态 visible，paused
     */
    private static boolean pbufferEnabled;
    //context队列：因为队列中放的是同一个context，所以可以只放一个。
    private LinkedBlockingQueue<EGLContext> contextQueue = new LinkedBlockingQueue<>();
    /**
     * One entry per onFrameAvailable call. The values are never read; only the number of entries
     * matters, because each take triggers one updateFrame.
     */
    private LinkedBlockingQueue<Long> timestampQueue = new LinkedBlockingQueue<>();
    //0=初始化，更新线程退出后复位为0
    //1=运行中。
    //2=终止
    private AtomicInteger glVideoState = new AtomicInteger(0);

    /**
     * Written by the update thread in setSurfaceTexture and cleared in releaseSurfaces; textureId
     * and transformMatrix are read by render threads under textureLock.
     */
    private SurfaceTexture surfaceTexture;
    private int textureId;
    private AtomicBoolean visible = new AtomicBoolean(true);
    private AtomicBoolean paused = new AtomicBoolean(false);
    private AtomicBoolean updateRequested = new AtomicBoolean(false);
    private Surface surface = null;
    /**
     * Set after the first latched frame and reset when the update thread exits; a new render
     * thread draws immediately only when this is true.
     */
    private boolean frameReady = false;
    private Thread updateThread = null;
    private final Object frameLock = new Object();
    private long frameCounter = 0;
    private RenderHandler renderHandler;

    private final Object textureLock = new Object();
    private float[] transformMatrix = new float[16];

    /**
     * Reapplied to the SurfaceTexture after every latched frame; a zero in either dimension skips
     * the call.
     */
    private int bufferWidth = 1280;
    private int bufferHeight = 720;

    private float scaleX = 1.0f;
    private float scaleY = 1.0f;

    /**
     * Keyed by output Surface; every access synchronises on this map.
     */
    private final HashMap<Surface, SurfaceEntry> surfaceEntries = new HashMap<>();

    /**
     * Static, so it applies to all instances. The pbuffer renderer is created only when the update
     * thread starts, so turning this on later has no effect until the next start2.
     */
    public static void setPbufferEnabled(boolean enabled) {
        pbufferEnabled = enabled;
    }

    public static boolean isPbufferEnabled() {
        return pbufferEnabled;
    }

    /**
     * Runs on the frame-available callback thread. put on this unbounded queue does not wait for
     * space, and an interrupt is only printed.
     */
    public void enqueueTimestamp() {
        try {
            timestampQueue.put(frameCounter++);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }



    /**
     * Clears the fields before releasing, so code that reads them afterwards sees null rather than
     * released objects.
     */
    private void releaseSurfaces() {
        SurfaceTexture tmpTexture = surfaceTexture;
        Surface tmpSurface = surface;
        surfaceTexture = null;
        surface = null;
        releaseResources(tmpTexture, tmpSurface);
    }

    /**
     * Must run on the update thread, whose context owns textureId. Holding textureLock keeps
     * render threads from drawing while the texture and transformMatrix change. The buffer size
     * set here affects buffers the producer dequeues later.
     */
    private void updateFrame() {
        synchronized (textureLock) {
            surfaceTexture.updateTexImage();
            if (bufferWidth != 0 && bufferHeight != 0) {
                //更新bufferSize
                surfaceTexture.setDefaultBufferSize(bufferWidth, bufferHeight);
            }
            surfaceTexture.getTransformMatrix(transformMatrix);
            frameReady = true;
        }
    }

    /**
     * Starts only from state 0. After stop(), the state stays 2 until the update thread finishes
     * its cleanup and resets it to 0, so calling start2 earlier is refused and logged.
     */
    synchronized public void start2() {
        if (glVideoState.compareAndSet(0, 1)) {
            startUpdateThread();
        } else {
            Logger.error("VideoGLView", "mGLVideoState is " + glVideoState + ", cannot start");
        }
    }
    /**
     * Moves only a running view to 2. The interrupt breaks the update thread out of
     * timestampQueue.take, and notifyAll wakes render threads so they see the new state and exit.
     * Quitting the looper ends the HandlerThread, and the null handler makes the next start create
     * a fresh one.
     */
    synchronized public void stop() {
        glVideoState.compareAndSet(1, 2);
        // 中断更新线程
        if (updateThread != null) {
            updateThread.interrupt();
        }
        synchronized (frameLock) {
            frameLock.notifyAll();
        }
        if (renderHandler != null) {
            renderHandler.getLooper().quit();
            renderHandler = null;
        }
    }

    /**
     * Runs on the update thread with its EGL context current, so the texture belongs to the
     * context that render threads later share. On Lollipop and later, frame callbacks are
     * delivered on renderHandler's looper; older versions use the overload without a Handler.
     */
    private void initTexture() {
        textureId = GlUtil.createOesTexture();
        SurfaceTexture st = new SurfaceTexture(textureId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            st.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
                @Override
                public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                    enqueueTimestamp();
                }
            }, renderHandler);
        } else {
            st.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
                @Override
                public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                    enqueueTimestamp();
                }
            });
        }
        setSurfaceTexture(st);
    }

    /**
     * The HandlerThread is created on the first start and again after stop(). A new update thread
     * is created on every start.
     */
    private void startUpdateThread() {
        // requestUpdate returns early while the handler is null, so an update requested before
        // start is started here instead.
        if (renderHandler == null) {
            HandlerThread thread = new HandlerThread(VideoGLView.class.getSimpleName());
            thread.start();
            renderHandler = new RenderHandler(thread.getLooper());
            if (updateRequested.get()) {
                renderHandler.sendEmptyMessage(RenderHandler.MSG_RENDER_FRAME);
            }
        }

        updateThread = new Thread() {
            @Override
            public void run() {
                super.run();
                EglHelper egl = new EglHelper();
                Logger.debug("VideoGLView","start update thread:" + this);
                VideoFrameRenderer pbufferRenderer = null;
                try {
                    // Sets up with no output surface and no shared context. This context is the
                    // one handed to render threads.
                    egl.setUp(null, null);
                    // Clearing before put leaves exactly one context in the queue. Each render
                    // thread removes it, sets up, and puts it back, so render threads set up one
                    // at a time.
                    contextQueue.clear();
                    contextQueue.put(egl.getContext());

                    synchronized (textureLock) {
                        initTexture();
                        setViewportSize(10, 10);
                        if(isPbufferEnabled()){
                            pbufferRenderer = new VideoFrameRenderer();
                            pbufferRenderer.createProgram();
                            Logger.debug("VideoGLView", "update thread after initialize PBuffer");
                        }
                    }
                    // take blocks until a frame arrives. An interrupt from stop() throws here, and
                    // the catch and finally then end the thread.
                    while (glVideoState.get() == 1) {
                        // 等待新帧到达
                        timestampQueue.take();

                        updateFrame();

                        if(isPbufferEnabled() && pbufferRenderer != null){
                            synchronized (textureLock) {
                                drawScene(pbufferRenderer);
                                egl.swapBuffers();
                                GLES20.glFinish();
                            }
                        }
                        // Wakes every render thread waiting in frameLock.wait so it draws the
                        // frame just latched.
                        synchronized (frameLock) {
                            frameLock.notifyAll();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Removing the context from the queue and releasing EGL under textureLock
                    // keeps render threads from starting a setup or draw in the middle of the
                    // release.
                    synchronized (textureLock) {
                        contextQueue.clear();
                        egl.release();
                    }
                    synchronized (frameLock) {
                        frameLock.notifyAll();
                    }
                    // Makes later render threads skip their first draw until a new update thread
                    // has latched a frame.
                    frameReady = false;
                    releaseSurfaces();
                    Logger.debug("VideoGLView", "exit update thread:" + this);
                }

                // Runs after cleanup, including after a caught exception, so start2 can succeed
                // again.
                glVideoState.set(0);
            }

        };
        updateThread.start();

    }

    /**
     * A new Surface gets an entry (isStart is already true), an optional overlay filter registered
     * with SurfaceCodeDisplay, and a render thread. A known Surface gets a new render thread only
     * if its previous one has finished; otherwise the call only logs.
     */
    public void addSurface(Surface surface, boolean supportSurfaceCode) {
        synchronized (surfaceEntries) {
            SurfaceEntry holder = surfaceEntries.get(surface);
            if (holder == null) {
                Logger.debug("VideoGLView","add surface new :" + surface);
                holder = new SurfaceEntry(surface);
                Logger.debug("VideoGLView", "run: create setChartLetFilter");
                if (supportSurfaceCode && SurfaceCodeDisplay.supported) {
                    SurfaceCodeDisplay.getInstance().addCallback(holder.createFilter());
                } else {
                    Logger.info("VideoGLView", "not support surface code");
                }
                surfaceEntries.put(surface, holder);
                startRenderThread(holder);

            } else {
                Logger.debug("VideoGLView","add surface old :" + surface+", holder.isStart:"+holder.isStart);
                if (!holder.isStart) {
                    holder.isStart = true;
                    startRenderThread(holder);
                }
            }
        }
    }

    /**
     * After interrupting the render thread, waits until that thread's finally clears isStart and
     * notifies. isStart is checked while holding the same monitor, so the notification cannot fall
     * between the check and the wait. The surfaceEntries lock is held throughout.
     */
    public void removeSurface(Surface surface) {
        synchronized (surfaceEntries) {
            SurfaceEntry holder = surfaceEntries.remove(surface);
            if (holder != null) {
                if (holder.filter != null) {
                    SurfaceCodeDisplay.getInstance().removeCallback(holder.filter);
                }
                holder.renderThread.interrupt();
                synchronized (holder.surface) {
                    Logger.debug("VideoGLView",  "removesurface holder.isStart:"+holder.isStart);
                    if (holder.isStart) {
                        try {
                            holder.surface.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Acts only on a change of value. For example, false to true posts one MSG_RENDER_FRAME and a
     * second true does nothing; setting false just clears the flag, and the handler stops
     * reposting at its next message.
     */
    public void requestUpdate(boolean update) {
        if (updateRequested.compareAndSet(!update, update)) {
            if (update) {
                Handler handler = renderHandler;
                if (handler == null) {
                    return;
                }
                handler.sendEmptyMessage(RenderHandler.MSG_RENDER_FRAME);
            }
        }
    }

    /**
     * Takes effect at the next latched frame; a zero in either value leaves the SurfaceTexture's
     * size unchanged.
     */
    public void setDefaultBufferSize(int w, int h) {
        bufferWidth = w;
        bufferHeight = h;
        Logger.debug("VideoGLView", "setDefaultBufferSize w:" + w + ", h:" + h);
    }

    /**
     * Pausing stops the periodic redraw. If the view is also visible, render threads are woken
     * once; drawScene then clears and skips the video while paused and visible.
     */
    public void setPaused(boolean paused) {
        this.paused.set(paused);
        if (paused) {
            requestUpdate(false);
        }

        if (paused && visible.get()) {
            synchronized (frameLock) {
                frameLock.notifyAll();
            }
        }
    }

    /**
     * One EGL setup per thread: after the draw loop ends, the outer loop breaks, so a surface
     * needs a new thread (from addSurface) to render again.
     */
    private void startRenderThread(final SurfaceEntry holder) {

        holder.renderThread = new Thread() {
            @Override
            public void run() {
                super.run();
                EglHelper egl = new EglHelper();
                Logger.debug("VideoGLView","start render thread:" + this);
                // 已取出但尚未放回队列的context
                EGLContext context = null;
                try {
                    while (true) {
                        if (glVideoState.get() == 2) {
                            Logger.error("VideoGLView", "Render is stop! return");
                            break;
                        }
                        // The 100 ms timeout lets the loop recheck for state 2 while another
                        // thread holds the context. context records a borrowed context so finally
                        // can return it if setUp throws.
                        context = contextQueue.poll(100, TimeUnit.MILLISECONDS);
                        if (context == null) {
                            continue;
                        }
                        synchronized (textureLock) {
                            egl.setUp(holder.surface, context);
                        }
                        // Returns the context right after setup so the next render thread can use
                        // it.
                        contextQueue.put(context);
                        context = null;

                        synchronized (textureLock) {
                            // 设置画面的范围
                            setViewportSize(holder.getWidth(), holder.getHeight());
                            // 初始化绘制所需数据
                            holder.renderer.createProgram();
                            holder.renderer.setScale(scaleX, scaleY);
                            Logger.debug("VideoGLView", "render thread after initialize");
                            // Draws the latest frame at once, so a newly added surface shows video
                            // without waiting for the next frame.
                            if (frameReady && glVideoState.get() == 1 && !paused.get()) {
                                drawScene(holder.renderer);
                                egl.swapBuffers();
                                GLES20.glFinish();
                                Logger.debug("VideoGLView", "render thread after draw first frame");
                            }
                        }

                        // 循环刷新数据
                        while (glVideoState.get() == 1) {
                            // 等待更新画面数据
                            synchronized (frameLock) {
                                // Checking the state inside the monitor pairs with stop(), which
                                // notifies under frameLock after changing the state. The thread
                                // therefore either sees the new state or is already waiting and
                                // gets woken.
                                if (glVideoState.get() != 1) {
                                    break;
                                }
                                frameLock.wait();
                            }
                            // Reads the size at most once per 17 ms and resets the viewport only
                            // when it changed.
                            if (holder.checkSizeChanged()) {
                                synchronized (textureLock) {
                                    // 设置画面的范围
                                    setViewportSize(holder.getWidth(), holder.getHeight());
                                }
                            }
                            synchronized (textureLock) {
                                drawScene(holder.renderer);
                                egl.swapBuffers();
                                GLES20.glFinish();
                            }
                        }
                        // Reached when state leaves 1, including when state was 0 at setup, so the
                        // thread ends.
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {

                    // Releases this thread's EGL resources, returns any context still held so
                    // others can set up, then clears isStart and notifies any removeSurface
                    // waiting on this surface.
                    synchronized (textureLock) {
                        egl.release();
                    }
                    if (context != null) {
                        try {
                            contextQueue.put(context);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    synchronized (holder.surface) {
                        holder.isStart =false;
                        holder.surface.notifyAll();
                    }
                    Logger.debug("VideoGLView","exit render thread:" + this);
                }
            }
        };
        holder.renderThread.start();
    }


    /**
     * Applies to the EGL context current on the calling thread.
     */
    private void setViewportSize(int w, int h) {
        GLES20.glViewport(0, 0, w, h);
    }

    /**
     * The old texture and Surface are released only after the new ones are stored; the callback
     * then receives the new Surface.
     */
    private void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        SurfaceTexture tmpTexture = this.surfaceTexture;
        Surface tmpSurface = this.surface;
        this.surfaceTexture = surfaceTexture;
        this.surface = new Surface(surfaceTexture);
        releaseResources(tmpTexture, tmpSurface);
        OnSurfaceCreateListener callback = surfaceCallback;
        if (callback != null) {
            callback.onSurfaceCreate(this.surface);
        }

    }

    public static void releaseResources(SurfaceTexture surfaceTexture, Surface surface) {
        if (surfaceTexture != null) {
            surfaceTexture.release();
        }

        if (surface != null) {
            surface.release();
        }
    }

    /**
     * While paused and visible, the frame is only cleared and the video is not drawn; otherwise
     * renderer.draw samples the shared OES texture with the latest transform.
     */
    private void drawScene(VideoFrameRenderer renderer) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glClearColor(0, 0, 0, 1);
        if (paused.get() && visible.get()) {
            return;
        }
        //这里这个textureId是oes类型的
        renderer.draw(textureId, transformMatrix);
    }

    private OnSurfaceCreateListener surfaceCallback;

    public void setSurfaceCallback(OnSurfaceCreateListener callback) {
        this.surfaceCallback = callback;
    }

    public void setVisible(boolean visible) {
        this.visible.set(visible);
    }

    /**
     * Runs on the HandlerThread created in startUpdateThread.
     */
    public class RenderHandler extends Handler {

        public static final int MSG_RENDER_FRAME = 1;

        public RenderHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == MSG_RENDER_FRAME) {
                // Drops queued duplicates first, so only one message chain runs. While
                // updateRequested stays true, it wakes render threads and reposts, which redraws
                // about every 20 ms even without new frames.
                removeMessages(MSG_RENDER_FRAME);
                if (updateRequested.get()) {
                    synchronized (frameLock) {
                        frameLock.notifyAll();
                    }
                    sendEmptyMessageDelayed(MSG_RENDER_FRAME, 20);
                }
            }

        }
    }


    /**
     * Per-surface state shared by addSurface, removeSurface and its render thread. isStart starts
     * true because addSurface starts a thread right after construction.
     */
    public static final class SurfaceEntry {
        public Surface surface;
        public VideoFrameRenderer renderer;
        public Rect rect;
        public Thread renderThread;
        public BitmapChangeListener filter;
        public long timestamp = 0;
        public boolean isStart;
        public SurfaceEntry(Surface surface) {
            this.surface = surface;
            isStart =true;
            renderer = new VideoFrameRenderer();
            timestamp = SystemClock.uptimeMillis();
            rect = NativeWindowHelper.getSurfaceSize(surface);
            Logger.debug("VideoGLView", "surface width: " + rect.width() + ", height: " + rect.height());
        }

        public BitmapChangeListener createFilter() {
            BitmapOverlay imageFilter = new BitmapOverlay();
            renderer.addOverlay(imageFilter);
            return filter = new BitmapChangeListener(this, imageFilter);
        }

        public int getWidth() {
            return rect == null ? 0 : rect.width();
        }

        public int getHeight() {
            return rect == null ? 0 : rect.height();
        }

        // 距上次检查超过17ms时重新读取surface尺寸
        public boolean checkSizeChanged() {
            long curTimestamp = SystemClock.uptimeMillis();
            if (curTimestamp - timestamp > 17) {
                timestamp = curTimestamp;
                Rect temp = rect;
                rect = NativeWindowHelper.getSurfaceSize(surface);
                if (rect.width() != temp.width() || rect.height() != temp.height()) {
                    return true;
                }
            }
            return false;
        }

    }

    public static class BitmapChangeListener implements SurfaceCodeDisplay.Callback {
        public SurfaceEntry entry;
        public BitmapOverlay target;

        public BitmapChangeListener(SurfaceEntry entry, BitmapOverlay target) {
            this.entry = entry;
            this.target = target;
        }

        @Override
        public void onBitmapChanged(SurfaceCodeDisplay.CodeBitmap bitmap) {
            Logger.debug("VideoGLView", "onChangeBitmap: " + bitmap.bitmap + "...");
            // Turns pixel coordinates into fractions of the surface size. For example, left 100,
            // right 300, top 50, bottom 150 on a 1000x500 surface become 0.1, 0.3, 0.1, 0.3.
            RectF rect = new RectF(bitmap.getRect());
            float height = entry.getHeight();
            float width = entry.getWidth();
            rect.top /= height;
            rect.bottom /= height;
            rect.left /= width;
            rect.right /= width;
            target.setBitmap(bitmap.bitmap, rect);
        }
    }
}
