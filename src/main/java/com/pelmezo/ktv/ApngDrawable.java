/*
 * Draws an animated PNG as an Android Drawable, keeping the current frame bitmap and the loop
 * count and leaving frame decoding, caching and timing to a FrameLoader bound to this instance.
 * nextFrame steps the frame index, and at the end of the sequence advanceLoop decides whether
 * another loop starts or a restart is posted on the main thread. draw paints the current bitmap
 * into a destination rectangle computed once from the scale type. invalidateSelf records a time
 * that draw hands to the loader as its start time when needsTimeReset is set.
 */
package com.pelmezo.ktv;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import android.widget.ImageView;

import com.pelmezo.android.stb.util.log.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class ApngDrawable extends Drawable {

	public final Uri uri;
	public final ImageView.ScaleType scaleType;
	public Bitmap currentFrame;
	public int frameIndex;
	public int loopCount;
    public RectF destRect;
    public int imageWidth;
    public int imageHeight;
    public String cacheDir;
    public boolean finished = false;
    public boolean needsTimeReset = false;
    public boolean running = false;
    /**
     * Set at the end of every draw; an AtomicLong, so reads and writes from different threads see
     * whole values.
     */
    public AtomicLong lastDrawTime = new AtomicLong(SystemClock.uptimeMillis());
    public Long lastInvalidateTime = SystemClock.uptimeMillis();
	public Paint paint;
    public ArrayList<LoopListener> loopListeners = new ArrayList<>();
    public ArrayList<FrameListener> frameListeners = new ArrayList<>();
    public FrameLoader frameLoader = new FrameLoader(this);
    public Disposable disposable;

    public ApngDrawable(Bitmap src, Uri uri, ImageView.ScaleType scaleType){
        this.scaleType = scaleType;

        // -1 means no frame has been advanced yet; draw treats any index of 0 or below as frame 0,
        // and the first nextFrame moves it to 0.
        frameIndex = -1;
        loopCount = 0;

        paint = new Paint();
        paint.setAntiAlias(true);
        cacheDir = FileUtil.getCacheDir();

        this.uri = uri;
        // Only a mutable source bitmap is stored as frame 0; an immutable or null one leaves frame
        // 0 to the loader.
        if (src != null && src.isMutable()) {
            frameLoader.cacheFrame(0, src);
        }

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the image size from the file at the URI path, without allocating pixels;
        // computeDestRect scales from this size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(uri.getPath(),options);
        imageWidth = options.outWidth;
        imageHeight = options.outHeight;
        new FrameScheduler(this);
    }

    private void setRunning(boolean running){
        this.running = running;

        //If the frames are no longer running,
        //listeners can no longer be notified
        if (running){

            //Make sure all frames are up to date
            if (frameLoader.needsInvalidate){
                invalidateSelf();
            }

            //Notify all loop listeners
            notifyLoopListeners();
        }
    }

	private void notifyFrameIfRunning(int frame){
        if (running){
            notifyFrameListeners(frame);
        }

    }

	private void notifyLoopListeners(){
		for (LoopListener l : loopListeners){
            // Listeners are called only on API level 23 or higher; on older devices a loop passes
            // with no callback.
            if (Build.VERSION.SDK_INT >= 23) {
                l.onLoop(this);
            }
		}
	}

	private void notifyFrameListeners(int frameNumber){
		for (FrameListener l : frameListeners){
            l.onFrame(frameNumber);
		}
	}

    public boolean isFinished(){
        return finished;
    }

    public boolean advanceLoop(){
        //Defined animation length. Zero means infinite.
        loopCount++;
        // Another loop runs while the count stays below the loader's loop count, or always when
        // that count is 0. Example: with a loader count of 2, the first call makes loopCount 1 and
        // returns true, and the second makes it 2 and returns false.
        if (!(loopCount < frameLoader.loopCount || frameLoader.loopCount == 0)) {
            // On the final loop, restart() is posted through AndroidSchedulers.mainThread(). It resets only
            // if isFinished() is true.
            Observable.just("stop")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {

                        @Override
                        public void onSubscribe(Disposable disposable) {

                        }

                        @Override
                        public void onNext(String s) {
                            restart();
                        }

                        @Override
                        public void onError(Throwable throwable) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });

            return false;
        }
        Logger.info("ApngDrawable2", "currentLoop is " + loopCount);
        // Frame listeners receive loopCount plus one, and only while running.
        notifyFrameIfRunning(loopCount + 1);

        return true;
    }

    @Override
	public void draw(Canvas canvas){
		// Any index of 0 or below, including the initial -1, fetches frame 0 from the loader
		// instead of using currentFrame.
		if (frameIndex <= 0){
			//Get the first frame
			currentFrame = frameLoader.getFrame(0);
		}

		if (currentFrame != null){
            drawFrame(canvas,currentFrame);
            // The start time is reset only after a frame is actually drawn, and it uses the time
            // of the last invalidateSelf call.
            if (needsTimeReset){
                needsTimeReset = false;
                frameLoader.setStartTime(lastInvalidateTime);
            }

		}

        lastDrawTime.set(SystemClock.uptimeMillis());

	}

	@Override
	public int getOpacity(){
		return PixelFormat.TRANSLUCENT;
	}

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    /**
	 * Provides a cached file path to the current file being played.
	 * The source file is copied into the cache directory under its
	 * last path segment if it is not there yet.
	 * @return A cached file path, or null
	 */
	public String getCachedFilePath(){
        if (uri == null) {
            return null;
        }
        String cachePath = null;
        try {
            // Only the last path segment names the cache file, so different URIs ending in the
            // same file name share one cached copy.
            final String fileName = uri.getLastPathSegment();
            final File cachedFile = new File(cacheDir,fileName);
            if (!cachedFile.exists()){
                FileUtil.copyFile(uri.getPath(),cachedFile.getPath(),false);
            }
            cachePath = cachedFile.getPath();
        } catch (Exception e) {
            // If the copy throws, cachePath is never assigned and null is returned.
            Log.e("ApngDrawable2", "Error: " + e.toString());
        }

        return cachePath;
	}

	public void prepareFrames(){
		if (!frameLoader.loaded){
			frameLoader.initialize();
		}
	}

    /**
     * Returns the loader's time for the current frame minus frameTime, cast to int; a positive
     * result means the frame is still ahead. Example: a frame time of 1500 and a frameTime of 1200
     * give 300.
     */
    public int getDelayUntil(long frameTime){
        long drawTime = frameLoader.getFrameTime(frameIndex);
        return (int) (drawTime - frameTime);
    }

	private void drawFrame(Canvas canvas, Bitmap frame){
        //Lazy initialize destination rectangle
        if (destRect == null){
            // Computed from the canvas size at the first draw and kept for all later draws.
            destRect = computeDestRect(canvas);
        }
        canvas.drawBitmap(frame,null,destRect,null);
	}

    public void restart(){
        // Does nothing unless finished is true; the old subscription is disposed and running is
        // set before the loader is reset.
        if (isFinished()) {
            loopCount = 0;
            finished = false;
            if (disposable != null) {
                disposable.dispose();
            }
            setRunning(true);
            frameLoader.reset();
        }
    }

    /**
     * Fits imageWidth x imageHeight into the canvas according to scaleType; any other scale type
     * keeps the full canvas and stretches the image.
     */
    private RectF computeDestRect(Canvas canvas){
        final int w = canvas.getWidth();
        final int h = canvas.getHeight();

        //Offset of the destination rectangle
        float l = 0f;
        float t = 0f;

        //Calculate the dimensions
        float wr = w / (float) imageWidth;
        float hr = h / (float) imageHeight;

        float width = w;
        float height = h;

        switch (scaleType){
            case CENTER_INSIDE:
                // Example: a 200x100 canvas and a 100x100 image give wr 2 and hr 1, so width
                // becomes 100, l becomes 50 and the rect is (50, 0, 150, 100).
                if (wr > hr) {
                    width = hr * imageWidth;
                    //Center horizontally
                    l = (w - width) / 2.0f;
                } else {
                    height = wr * imageHeight;
                    //Center vertically
                    t = (h - height) / 2.0f;
                }
                break;
            case CENTER_CROP:
                // With the same 200x100 canvas, height becomes 200 and offy is 50, so the rect is
                // (0, -50, 200, 150) and overflows the top and bottom of the canvas.
                if (wr > hr){
                    height = wr * imageHeight;
                    //figure out how off our top is
                    float offy = (height - h) / 2.0f;
                    //Apply the offset
                    t = t - offy;
                } else {
                    width = hr * imageWidth;
                    //Figure out how off our left side is
                    float offx = (width - w) / 2.0f;
                    //Apply the offset
                    l = l - offx;
                }
                break;
        }

        return new RectF(
                //left
                l,
                //top
                t,
                //right
                width + l,
                //bottom
                height + t
        );
    }

    public static boolean isValidApng(File file){
		try {
			final ApngReader reader = new ApngReader(file);
			reader.read();
			// True only when the file parses and has more than one frame; any exception gives
			// false.
			return reader.getFrameCount() > 1;
		} catch (Exception ignored) {
			return false;
		}
	}

    public boolean nextFrame(){
        int next = frameIndex + 1;
        // Past the last frame, advanceLoop decides; on a new loop frameIndex is set to -1 so the
        // increment below lands on 0. Example: with 3 frames and frameIndex 2, next is 3, the loop
        // advances, frame 0 loads and frameIndex becomes 0.
        if(next >= frameLoader.frameCount){
            if (!advanceLoop()){
                return false;
            }
            //Restart
            next = 0;
            frameIndex = -1;
        }
        final Bitmap bitmap = frameLoader.loadFrame(next);
        // On a failed load currentFrame is kept, and frameIndex keeps its value, or stays -1 after
        // a wrap.
        if (bitmap == null) {
            Logger.d("createFrameBitmap error");
            return false;
        }
        // The old bitmap goes back to the loader only when a different bitmap replaces it, so a
        // bitmap that is reused is not recycled while it is shown.
        if (currentFrame != null && currentFrame != bitmap){
            frameLoader.recycleFrame(currentFrame);
        }

        currentFrame = bitmap;

        frameIndex = frameIndex + 1;

        return true;
    }

    @Override
    public void invalidateSelf() {
        super.invalidateSelf();
        // Stamped after the base call; draw passes this time to the loader as its start time when
        // needsTimeReset is set.
        lastInvalidateTime = SystemClock.uptimeMillis();
    }

}
