package com.pelmezo.ktv;

import com.pelmezo.arouter.service.IVideoService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The MV video window on screen and its display mode: 1 in the small window, 2 full screen.
 * Listeners hear every mode change; a click listener set before the window exists is handed to
 * it when it registers.
 */
public class VideoDisplayManager {
    public static final int MODE_NORMAL = 1;
    public static final int MODE_FULLSCREEN = 2;

    public interface VideoWindow {
        void setVideoViewClickListener(IVideoService.VideoViewClickListener listener);

        /** true when the window is already full screen. */
        boolean showFullscreenVideo();

        /** true when the window is already in the small window. */
        boolean minimizeFullscreenVideo();
    }

    public interface DisplayModeListener {
        void onDisplayModeChanged(int displayMode);
    }

    public static VideoDisplayManager instance;
    public VideoWindow videoWindow;
    public IVideoService.VideoViewClickListener clickListener;
    public final List<DisplayModeListener> listeners = new CopyOnWriteArrayList<>();

    public static synchronized VideoDisplayManager getInstance() {
        if (instance == null) {
            instance = new VideoDisplayManager();
        }
        return instance;
    }

    public void setVideoWindow(VideoWindow window) {
        videoWindow = window;
        if (window != null && clickListener != null) {
            window.setVideoViewClickListener(clickListener);
        }
    }

    public void clearVideoWindow() {
        videoWindow = null;
    }

    public void setVideoViewClickListener(IVideoService.VideoViewClickListener listener) {
        clickListener = listener;
        if (videoWindow != null) {
            videoWindow.setVideoViewClickListener(listener);
        }
    }

    public void addDisplayModeListener(DisplayModeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeDisplayModeListener(DisplayModeListener listener) {
        listeners.remove(listener);
    }

    /** Full screen, unless the window is there already. */
    public void show() {
        if (videoWindow != null && videoWindow.showFullscreenVideo()) {
            return;
        }
        notifyDisplayMode(MODE_FULLSCREEN);
    }

    /** Back to the small window, unless the window is there already. */
    public void minimize() {
        if (videoWindow != null && videoWindow.minimizeFullscreenVideo()) {
            return;
        }
        notifyDisplayMode(MODE_NORMAL);
    }

    public void notifyDisplayMode(int mode) {
        for (DisplayModeListener listener : listeners) {
            listener.onDisplayModeChanged(mode);
        }
    }
}
