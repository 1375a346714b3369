/*
 * Bitmap loading helpers. The native ReadBitmap decoder needs its JNI library already loaded, or
 * calling it throws UnsatisfiedLinkError. readBitmap(path, needAfter) tries the native reader and
 * can fall back to BitmapFactory, while the five-argument overload decodes with BitmapFactory,
 * shrinks the image to fit a box while keeping its aspect ratio, and can draw it inside a solid
 * border. createBitmap makes a blank ARGB_8888 bitmap.
 */
package com.pelmezo.ktv.thunderextension.jni.thunderapi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import com.pelmezo.android.stb.util.log.Logger;

public class TDBitmapHelper {

	public native static Bitmap ReadBitmap(String path);

	public native static void native_init();

	public static Bitmap createBitmap(int width, int height) {
		return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	}

	/**
	 * A null or empty path logs and returns null. When needAfter is true, a null result from the
	 * native reader is retried with BitmapFactory.decodeFile; otherwise that null is returned.
	 */
	public static Bitmap readBitmap(String path, boolean needAfter) {
		if (TextUtils.isEmpty(path)) {
			Logger.info("path is empty");
			return null;
		}

		Bitmap bitmap = ReadBitmap(path);

		if (needAfter) {
			if (bitmap == null) {
				return BitmapFactory.decodeFile(path);
			}
		}

		return bitmap;
	}
	
	/**
	 * A negative borderSize is treated as 0, and the box must be wider and taller than twice the
	 * border, or the method returns null. For example, a 10x10 box with a border of 5 is rejected.
	 */
	public static Bitmap readBitmap(String path, int suggetedWidth, int suggestedHeight, int borderSize, int borderColor) {
		if (borderSize < 0) {
			borderSize = 0;
		}
		if (suggestedHeight <= borderSize * 2 || suggetedWidth <= borderSize * 2) {
			return null;
		}
		
		if (path == null) {
			return null;
		}
		
		Bitmap loadedBitmap = BitmapFactory.decodeFile(path);
		if (loadedBitmap == null) {
			return null;
		}
		
		int width = loadedBitmap.getWidth();
		int height = loadedBitmap.getHeight();
		if (width <= 0 || height <= 0) {
			return null;
		}
		
		// When the box and the image have opposite orientations, the box dimensions are swapped so
		// the image is fitted in its own orientation; for example, a 1280x720 box with a 600x900
		// image becomes 720x1280.
		if ((suggestedHeight < suggetedWidth && width < height) || (suggestedHeight > suggetedWidth && width > height)) {
            int tmp = suggestedHeight;
            suggestedHeight = suggetedWidth;
            suggetedWidth = tmp;
        }
		
		int destWidthNoBorder = suggetedWidth - 2 * borderSize;
        int destHeightNoBorder = suggestedHeight - 2 * borderSize;
        // Only shrinking is done: an image that already fits inside the inner box keeps its own
        // size.
        boolean widthScaleRequested = width > destWidthNoBorder;
        boolean heightScaleRequested = height > destHeightNoBorder;
        boolean scale = widthScaleRequested || heightScaleRequested;
        // With no scaling and no border the decoded bitmap itself is returned, and it is not
        // recycled.
        if (scale == false && borderSize == 0) {
        	return loadedBitmap;
        }
        
        int destWidth = width;
        int destHeight = height;
        
        if (scale) {
            boolean widthScaleIsBigger;
            if (heightScaleRequested == false){
                widthScaleIsBigger = true;
            }
            else if (widthScaleRequested == false){
                widthScaleIsBigger = false;
            }
            else {
                // Compares width/destWidth against height/destHeight by cross-multiplying, which
                // avoids integer division. For example, a 2000x1000 image in a 1000x800 inner box
                // gives 2000*800 > 1000*1000, so it is width-limited and becomes 1000x500.
                widthScaleIsBigger = width * destHeightNoBorder > height * destWidthNoBorder;
            }

            if (widthScaleIsBigger) {
                //scale to width
                destWidth = destWidthNoBorder;
                // Integer division truncates, so the scaled side can be up to one pixel short of
                // the exact ratio.
                destHeight = height * destWidthNoBorder / width;
            }
            else {
                //scale to height
                destWidth = width * destHeightNoBorder / height;
                destHeight = destHeightNoBorder;
            }
        }

        // The border is added on both sides of each dimension, so the result fills the suggested
        // box on the limiting axis.
        destWidth += 2 * borderSize;
        destHeight += 2 * borderSize;

        Bitmap.Config config = loadedBitmap.getConfig();

        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        Bitmap resultBitmap = Bitmap.createBitmap(destWidth, destHeight, config);
        Canvas canvas = new Canvas(resultBitmap);

        if (borderSize > 0) {
            // The whole canvas is filled with borderColor first, then the image is drawn over it
            // inset by borderSize, leaving only the frame showing the color.
            canvas.drawColor(borderColor);
            canvas.drawBitmap(loadedBitmap, null, new Rect(borderSize, borderSize, destWidth - borderSize, destHeight - borderSize), paint);
        }
        else {
            canvas.drawBitmap(loadedBitmap, null, new Rect(0, 0, destWidth, destHeight), paint);
        }
        
        // The source is recycled because only the newly drawn copy is returned.
        loadedBitmap.recycle();
        
        return resultBitmap;
	}
	

}
