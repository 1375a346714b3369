package com.pelmezo.ktv;

import android.content.Context;

import java.util.ArrayList;

/**
 * The "dream land" picture frames on the TV output: the windows that show the MV once more
 * beside the main picture. One player at a time is bound to them; the frames default to one
 * window over the whole 1280x720 TV screen.
 */
public class DreamLandManager {
    public static final int NO_PLAYER = -1;

    public static class Frame {
        public int x;
        public int y;
        public int width;
        public int height;

        public Frame(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }
    }

    public static DreamLandManager instance;
    public final ArrayList<Frame> frames = new ArrayList<>();
    public int activePlayerId = NO_PLAYER;
    public int windowId = 0;
    public String serverIp;
    public Context context;
    /** The dream land content shown on the box's own render layer (HISI player), or null. */
    public String showingPath;

    public DreamLandManager() {
        frames.add(new Frame(0, 0, 1280, 720));
    }

    public static synchronized DreamLandManager getInstance() {
        if (instance == null) {
            instance = new DreamLandManager();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void show(String path) {
        showingPath = path;
    }

    /** Takes the frames off: nothing shown, no player bound. */
    public void hide() {
        showingPath = null;
        activePlayerId = NO_PLAYER;
    }

    public ArrayList<Frame> getFrames() {
        return frames;
    }

    public void bindPlayer(int playerId) {
        activePlayerId = playerId;
    }

    public boolean isBound(int playerId) {
        return activePlayerId == playerId;
    }

    /** Unbinds the frames when they are bound to playerId. */
    public void clearPlayer(int playerId) {
        if (activePlayerId == playerId) {
            activePlayerId = NO_PLAYER;
        }
    }

    public int getActivePlayerId() {
        return activePlayerId;
    }

    public int getWindowId() {
        return windowId;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }
}
