/*
 * Shows an image request on a TV layer for a set time, using a state machine of IDLE, READY,
 * STARTED and RELEASED. setDataSource moves IDLE to READY, start moves READY to STARTED, and stop
 * moves STARTED back to READY. Public calls change state under the instance lock and then post a
 * message whose obj is the player. All players share one handler thread. A static callback on that
 * thread dispatches the show and hide draw commands, schedules the timed stop and progress
 * messages, and fires the listeners. Each instance takes the shared handler when it is constructed
 * and gives it back once.
 */
package com.pelmezo.ktv;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.NonNull;

import com.pelmezo.android.stb.util.concurrent.SharedHandlerHolder;
import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.ktv.thunderextension.tvlayer.entity.command.GeneralDrawCommand;

public class ImagePlayer {
    /**
     * createHandler starts a thread named "image-player-ctrl" and binds the handler to the shared
     * static callback, so every player's messages run on that one thread.
     */
    public static final SharedHandlerHolder<Handler> handlerHolder = new SharedHandlerHolder<Handler>(30 * 1000) {
        @Override
        public Handler createHandler() {
            HandlerThread handlerThread = new HandlerThread("image-player-ctrl");
            handlerThread.start();
            return new Handler(handlerThread.getLooper(), getCallback());
        }
    };

    /**
     * Runs on the handler thread. Because msg.obj is the player, one callback serves every
     * instance.
     */
    public static Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            ImagePlayer player = (ImagePlayer) msg.obj;
            if (player == null) {
                return true;
            }
            // MSG_RELEASE sets dataSource to null, so any message for a released player that is
            // still queued is dropped here.
            final ImageRequest dataSource = getDataSource(player);
            if (dataSource == null) {
                return true;
            }
            switch (msg.what) {
                case MSG_START:
                    submitShowCommand(dataSource);
                    final long duration = dataSource.duration;
                    // A duration of zero or less shows the image until stop() is called.
                    if (duration > 0) {
                        sendDelayed2(player, MSG_STOP, duration);
                    }
                    int[] delays = getDelays(player);
                    if (delays != null && delays.length > 0) {
                        // Each positive delay becomes a MSG_PROGRESS message carrying the delay in
                        // arg1. For example, delays {1000, 3000} with duration 5000 report
                        // progress at 1 s and 3 s, then post MSG_STOP at 5 s.
                        for (int delay : delays) {
                            if (delay > 0) {
                                sendDelayedWithArgs2(player, MSG_PROGRESS, delay, 0, delay);
                            }
                        }
                    }
                    break;
                case MSG_STOP:
                    // A timed stop goes through the same path as stop(), but with arg1 = 0. The
                    // hide listener then fires right away.
                    stopInternal(player, false);
                    notifyHideListener(player);
                    break;
                case MSG_STOP_DOUBLE_LAYER:
                    submitHideCommand2(dataSource);
                    // arg1 is 1 when stop() was called, and 0 when the duration ran out.
                    boolean completed = msg.arg1 == 1;
                    // if completed, listener will be called
                    if (completed) {
                        player.notifyShowListener();
                    }
                    // Clears the pending progress and timed-stop messages, so that none fires
                    // after the hide.
                    removeMessages2(player, MSG_PROGRESS);
                    removeMessages2(player, MSG_STOP_DOUBLE_LAYER);
                    removeMessages2(player, MSG_STOP);
                    // stopInternal has already set the state back to READY, so this release
                    // succeeds and posts MSG_RELEASE. A stopped player is never reused.
                    player.release();
                    break;
                case MSG_PROGRESS:
                    player.notifyProgress(msg.arg1);
                    break;
                case MSG_RELEASE:
                    cancelAll(player);
                    clearSource(player);
                    dispose(player);
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well. The plain Handler
            // created above does not override it.
            return false;
        }
    };

    /**
     * Offsets in milliseconds from start(). Each positive offset gives one progress callback.
     * These must be set before start() to take effect.
     */
    public int[] delays;
    public ShowListener showListener;
    public HideListener hideListener;
    public ProgressListener progressListener;

    private static final int STATE_IDLE = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_STARTED = 2;
    private static final int STATE_RELEASED = 3;
    /**
     * Nothing ever sets the state back to IDLE, so setDataSource succeeds at most once per player.
     */
    public int state = STATE_IDLE;

    public ImageRequest dataSource;

    /**
     * Acquired per instance and returned once, through releaseHandler, when MSG_RELEASE runs or
     * when an IDLE player is released.
     */
    public Handler handler = handlerHolder.acquire();

    /**
     * Called on the handler thread for MSG_START. It builds the command from the request and hands
     * it to the CommandDispatcher singleton.
     */
    public static void submitShowCommand(ImageRequest request) {
        GeneralDrawCommand command = request.buildShowCommand();
        CommandDispatcher.getInstance().dispatch(command);
    }

    public static void submitHideCommand(ImageRequest request) {
        GeneralDrawCommand command = request.buildHideCommand();
        CommandDispatcher.getInstance().dispatch(command);
    }

    /**
     * The state changes under the lock before the message is posted, so a second concurrent
     * start() sees STARTED and only logs.
     */
    public void start() {
        synchronized (this) {
            if (state != STATE_READY) {
                Logger.error("TVImagePlayer", "start() called with non-READY state， nothing will be done");
                return;
            }
            state = STATE_STARTED;
        }
        sendMessage(MSG_START);
    }

    public void setHideListener(HideListener listener) {
        this.hideListener = listener;
    }

    /**
     * Passes sendCommand = true, so the show listener fires once the hide command has been
     * dispatched.
     */
    public void stop() {
        stopInternal(true);
    }

    /**
     * Acts in READY, and in IDLE returns the handler at once. In STARTED it only logs, so use
     * stop(), which releases by itself.
     */
    public void release() {
        synchronized (this) {
            if (state == STATE_IDLE) {
                state = STATE_RELEASED;
                releaseHandler();
                return;
            }
            if (state != STATE_READY) {
                Logger.error("TVImagePlayer", "release called with wrong state: " + state);
                return;
            }
            state = STATE_RELEASED;
        }
        // Posted outside the lock. The handler thread then cancels this player's messages, clears
        // dataSource and returns the handler.
        sendMessage(MSG_RELEASE);
    }

    public void setDataSource(@NonNull ImageRequest dataSource) {
        // This check is explicit because @NonNull is only an annotation and does not stop a null
        // at runtime.
        if (dataSource == null) {
            throw new NullPointerException("data source cannot be null");
        }
        synchronized (this) {
            if (state != STATE_IDLE) {
                throw new IllegalStateException("setDataSource must be called on an idle player");
            }
            this.dataSource = dataSource;
            state = STATE_READY;
        }
    }

    /**
     * Runs on the handler thread. The state check keeps the source of a player that is not
     * released.
     */
    private void clearSourceIfReleased() {
        synchronized (this) {
            if (state == STATE_RELEASED) {
                dataSource = null;
            }
        }
    }

    private void stopInternal(boolean sendCommand) {
        synchronized (this) {
            if (state != STATE_STARTED) {
                Logger.error("TVImagePlayer", "stop called with non-STARTED state, nothing will be done");
                return;
            }
            state = STATE_READY;
        }
        // Hiding and the listener calls are deferred to the handler thread, so they run in order
        // after any MSG_START already queued.
        sendMessage(MSG_STOP_DOUBLE_LAYER, sendCommand ? 1 : 0, 0);
    }

    private void cancelAll() {
        Handler handler = this.handler;
        if (handler != null) {
            // The token is matched against msg.obj. Only this player's messages are removed, and
            // other players on the shared handler are left alone.
            handler.removeCallbacksAndMessages(this);
        }
    }

    /**
     * Message codes understood by the shared callback.
     */
    private static final int MSG_START = 1;
    private static final int MSG_STOP = 2;
    private static final int MSG_STOP_DOUBLE_LAYER = 3;
    private static final int MSG_PROGRESS = 4;
    private static final int MSG_RELEASE = 5;

    private void sendMessage(int event) {
        // The handler field is read once into a local, because releaseHandler may set it to null
        // from another thread. After release, any send is silently dropped.
        Handler handler = this.handler;
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(event, this));
        }
    }

    private void sendMessage(int event, int arg1, int arg2) {
        Handler handler = this.handler;
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(event, arg1, arg2, this));
        }
    }

    private void sendDelayed(int event, long delay) {
        Handler handler = this.handler;
        if (handler != null) {
            handler.sendMessageDelayed(handler.obtainMessage(event, this), delay);
        }
    }

    private void sendDelayedWithArgs(int what, int arg1, int arg2, long delay) {
        Handler handler = this.handler;
        if (handler != null) {
            handler.sendMessageDelayed(handler.obtainMessage(what, arg1, arg2, this), delay);
        }
    }

    private void removeMessages(int event) {
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeMessages(event, this);
        }
    }

    /**
     * The null check makes this idempotent, so handlerHolder.release() runs at most once per
     * instance, whether reached from release() in IDLE or from MSG_RELEASE.
     */
    private synchronized void releaseHandler() {
        if (handler != null) {
            handler = null;
            handlerHolder.release();
        }
    }

    private void notifyHideListener() {
        if (hideListener != null) {
            hideListener.onHide(this);
        }
    }

    public void notifyShowListener() {
        if (showListener != null) {
            showListener.onShow(this);
        }
    }

    public void notifyProgress(int currentDelay) {
        if (progressListener != null) {
            progressListener.onProgress(this, currentDelay);
        }
    }

    /**
     * Static so that createHandler can bind it before any instance exists.
     */
    public static Handler.Callback getCallback() {
        return callback;
    }

    /**
     * Static bridges through which the shared callback reaches this instance's private members.
     */
    public static void notifyHideListener(ImagePlayer imagePlayer) {
        imagePlayer.notifyHideListener();
    }

    public static void stopInternal(ImagePlayer imagePlayer, boolean sendCommand) {
        imagePlayer.stopInternal(sendCommand);
    }

    public static void cancelAll(ImagePlayer imagePlayer) {
        imagePlayer.cancelAll();
    }

    public static void clearSource(ImagePlayer imagePlayer) {
        imagePlayer.clearSourceIfReleased();
    }

    public static void dispose(ImagePlayer imagePlayer) {
        imagePlayer.releaseHandler();
    }

    public static int[] getDelays(ImagePlayer player) {
        return player.delays;
    }

    public static ImageRequest getDataSource(ImagePlayer player) {
        return player.dataSource;
    }

    public static void submitShowCommand2(ImageRequest imageRequest) {
        submitShowCommand(imageRequest);
    }

    public static void sendDelayed2(ImagePlayer imagePlayer, int what, long delay) {
        imagePlayer.sendDelayed(what, delay);
    }

    public static void sendDelayedWithArgs2(ImagePlayer imagePlayer, int what, int arg1, int arg2,
                                            long delay) {
        imagePlayer.sendDelayedWithArgs(what, arg1, arg2, delay);
    }

    public static void removeMessages2(ImagePlayer imagePlayer, int what) {
        imagePlayer.removeMessages(what);
    }

    public static void submitHideCommand2(ImageRequest imageRequest) {
        submitHideCommand(imageRequest);
    }

    /**
     * Describes what to draw. Subclasses contribute their drawing details through addDrawInfo.
     */
    public static abstract class ImageRequest {
        public final String layer;
        public final long duration;
        public final String display;
        public final String section;

        public ImageRequest(String layer, long duration, String display) {
            // Requests built without a section use "DEFAULT".
            this(layer, "DEFAULT", duration, display);
        }

        public ImageRequest(String layer, String section, long duration, String display) {
            this.layer = layer;
            this.section = section;
            this.duration = duration;
            this.display = display;
        }

        public abstract void addDrawInfo(GeneralDrawCommand.Builder builder);

        @NonNull
        public final GeneralDrawCommand buildHideCommand() {
            // Uses the same layer, display and section as the show command, so it removes exactly
            // what buildShowCommand added.
            GeneralDrawCommand command = GeneralDrawCommand.builder(layer).display(display).hide().newSection(section).build();
            return command;
        }

        @NonNull
        public final GeneralDrawCommand buildShowCommand() {
            GeneralDrawCommand.Builder builder = GeneralDrawCommand.builder(layer).show().newSection(section).display(display);
            // The subclass hook runs after layer, operation, section and display are already set.
            // The checks below catch any attempt to override them.
            addDrawInfo(builder);
            GeneralDrawCommand command = builder.build();
            final GeneralDrawCommand.GeneralDrawRequest request = command.request;
            if (!request.layer.equals(this.layer)) {
                throw new RuntimeException("you must not change layer in addDrawInfo implementation");
            }
            if (!request.opt.equals("show")) {
                throw new RuntimeException("you must not change operation in addDrawInfo implementation");
            }
            // The hide command names only this request's section, so any extra section would stay
            // on screen.
            if (request.sections.size() > 1) {
                Logger.warn("you should not add new section(s) in addDrawInfo implementation, it will be shown though, but it will be impossible to hide them");
            }
            return command;
        }
    }

    public interface ShowListener {
        void onShow(ImagePlayer player);
    }

    public interface HideListener {
        void onHide(ImagePlayer player);
    }

    public interface ProgressListener {
        /**
         * @param currentDelay current elapsed time, in millis
         */
        void onProgress(ImagePlayer player, int currentDelay);
    }
}
