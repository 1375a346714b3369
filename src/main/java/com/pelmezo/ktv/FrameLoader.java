package com.pelmezo.ktv;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;

import java.io.File;

/**
 * Decodes the frames of an ApngDrawable's file and composes each onto the canvas left by the
 * ones before, following the frame's dispose and blend ops; keeps the frame times.
 */
public class FrameLoader {
    public final ApngDrawable drawable;
    public boolean loaded;
    public boolean needsInvalidate;
    public int frameCount;
    public int loopCount;
    public long startTime = SystemClock.uptimeMillis();
    private ApngReader reader;
    private long[] frameEnds = new long[0];
    private final SparseArray<Bitmap> cached = new SparseArray<>();
    private Bitmap canvasBitmap;
    private Bitmap previousCanvas;
    private int lastComposed = -1;

    public FrameLoader(ApngDrawable drawable) {
        this.drawable = drawable;
    }

    public void cacheFrame(int index, Bitmap bitmap) {
        cached.put(index, bitmap);
        needsInvalidate = true;
    }

    public void initialize() {
        String path = drawable.getCachedFilePath();
        if (path == null) {
            return;
        }
        try {
            ApngReader r = new ApngReader(new File(path));
            r.read();
            reader = r;
            frameCount = r.getFrameCount();
            loopCount = r.numPlays;
            frameEnds = new long[frameCount];
            long t = 0;
            for (int i = 0; i < frameCount; i++) {
                t += r.frames.get(i).delayMs;
                frameEnds[i] = t;
            }
            loaded = true;
            needsInvalidate = true;
        } catch (Exception e) {
            Log.e("FrameLoader", "cannot read " + path + ": " + e);
        }
    }

    public Bitmap getFrame(int index) {
        Bitmap bitmap = cached.get(index);
        if (bitmap == null && loaded) {
            bitmap = loadFrame(index);
            if (bitmap != null) {
                cached.put(index, bitmap);
            }
        }
        return bitmap;
    }

    /** The time frame index has been shown for its delay, when the next one is due. */
    public long getFrameTime(int index) {
        if (index < 0 || frameEnds.length == 0) {
            return startTime;
        }
        return startTime + frameEnds[Math.min(index, frameEnds.length - 1)];
    }

    public void setStartTime(long time) {
        startTime = time;
    }

    public void reset() {
        lastComposed = -1;
        startTime = SystemClock.uptimeMillis();
        needsInvalidate = true;
    }

    /** The whole canvas after frame index is drawn, as a new bitmap; null if it cannot be decoded. */
    public Bitmap loadFrame(int index) {
        if (!loaded) {
            initialize();
        }
        if (reader == null || index < 0 || index >= frameCount) {
            return null;
        }
        try {
            if (index == 0 || index != lastComposed + 1 || canvasBitmap == null) {
                canvasBitmap = Bitmap.createBitmap(reader.width, reader.height, Bitmap.Config.ARGB_8888);
                if (index == 0) {
                    startTime = SystemClock.uptimeMillis();
                }
                for (int i = 0; i < index; i++) {
                    compose(i);
                }
            }
            compose(index);
            return canvasBitmap.copy(Bitmap.Config.ARGB_8888, false);
        } catch (Exception e) {
            Log.e("FrameLoader", "frame " + index + ": " + e);
            return null;
        }
    }

    private void compose(int index) throws Exception {
        Canvas canvas = new Canvas(canvasBitmap);
        if (lastComposed >= 0 && lastComposed == index - 1) {
            ApngReader.Frame last = reader.frames.get(lastComposed);
            if (last.disposeOp == ApngReader.DISPOSE_BACKGROUND) {
                canvas.save();
                canvas.clipRect(last.xOffset, last.yOffset, last.xOffset + last.width, last.yOffset + last.height);
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                canvas.restore();
            } else if (last.disposeOp == ApngReader.DISPOSE_PREVIOUS && previousCanvas != null) {
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                canvas.drawBitmap(previousCanvas, 0, 0, null);
            }
        }
        ApngReader.Frame frame = reader.frames.get(index);
        if (frame.disposeOp == ApngReader.DISPOSE_PREVIOUS) {
            previousCanvas = canvasBitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
        Bitmap part = reader.decodeFrame(index);
        if (frame.blendOp == ApngReader.BLEND_SOURCE) {
            canvas.save();
            canvas.clipRect(frame.xOffset, frame.yOffset, frame.xOffset + frame.width, frame.yOffset + frame.height);
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            canvas.restore();
        }
        canvas.drawBitmap(part, frame.xOffset, frame.yOffset, null);
        part.recycle();
        lastComposed = index;
    }

    /** Gives back a frame that is no longer shown; cached frames are kept. */
    public void recycleFrame(Bitmap bitmap) {
        if (cached.indexOfValue(bitmap) < 0 && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
