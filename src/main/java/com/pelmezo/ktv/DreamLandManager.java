package com.pelmezo.ktv;

import android.content.Context;

import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.ktv.thunderjni.dreamland.DreamLandDetailInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * The "dream land" song mode: a background with several video windows, laid out by a
 * DreamLandDetailInfo file. show reads the layout and its windows become the frames the bound
 * player (by id) shows its video in; hide drops them.
 */
public class DreamLandManager {

    /** One video window of the layout, in screen pixels. */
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

    private static final DreamLandManager instance = new DreamLandManager();

    public Context context;
    public DreamLandDetailInfo info;
    public ArrayList<Frame> frames = new ArrayList<>();
    public int windowId = 0;
    public int activePlayerId = -1;
    public String serverIp;

    public static DreamLandManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Reads the layout file at path; false (and nothing shown) when it can't be read. */
    public synchronized boolean show(String path) {
        try {
            String json = new String(Files.readAllBytes(new File(path).toPath()), "UTF-8");
            DreamLandDetailInfo detail = new JsonMapper().fromJson(json, DreamLandDetailInfo.class);
            ArrayList<Frame> list = new ArrayList<>();
            if (detail.getMv() != null) {
                for (DreamLandDetailInfo.MvBean mv : detail.getMv()) {
                    if (mv.getField() == null) {
                        continue;
                    }
                    for (DreamLandDetailInfo.MvBean.FieldBean field : mv.getField()) {
                        list.add(new Frame(field.getX(), field.getY(), field.getWidth(), field.getHeight()));
                    }
                }
            }
            info = detail;
            windowId = detail.getSpecialWindow();
            frames = list;
            return true;
        } catch (IOException e) {
            Logger.error("dream land layout not read: " + path + ", " + e.getMessage());
            return false;
        }
    }

    public synchronized void hide() {
        info = null;
        frames = new ArrayList<>();
        activePlayerId = -1;
    }

    public synchronized ArrayList<Frame> getFrames() {
        return frames;
    }

    public int getWindowId() {
        return windowId;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    /** The player whose video fills the frames. */
    public synchronized void bindPlayer(int playerId) {
        activePlayerId = playerId;
    }

    public synchronized boolean isBound(int playerId) {
        return activePlayerId == playerId;
    }

    /** Unbinds the player if it is the bound one. */
    public synchronized void clearPlayer(int playerId) {
        if (activePlayerId == playerId) {
            activePlayerId = -1;
        }
    }

    public int getActivePlayerId() {
        return activePlayerId;
    }
}
