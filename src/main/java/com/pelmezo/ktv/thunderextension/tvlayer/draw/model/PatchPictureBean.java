/*
 * Draws a picture built from 3 or 9 bitmap patches, nine-patch style, into the rectangle held by
 * its PatchPictureInfo. draw reads the bound from info, resolves the patch keys to bitmaps through
 * the shared image map, and dispatches on the mode to a row ("h"), column ("v") or 3x3 grid ("9")
 * layout. The row and column layouts draw stretched end caps and pass the middle span to fillH or
 * fillV, which stretch or tile according to the info's fillH and fillV settings. Drawing may grow
 * the bound to fit the patches and writes the final size back into info, and in "v" mode the cap
 * heights are offered as padding.
 */
package com.pelmezo.ktv.thunderextension.tvlayer.draw.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.pelmezo.ktv.thunderextension.tvlayer.entity.draw.PatchPictureInfo;
import com.pelmezo.ktv.thunderextension.tvlayer.entity.draw.Source;

import java.util.Map;

public class PatchPictureBean extends SimpleBoundedBean<PatchPictureInfo> implements IPaddingProvider {
    /** dependent image bean, externally given */
    public Map<String, ImageBean> mBmpMap;
    /**
     * Set by the first successful collectBitmaps call; after that, every call returns it without
     * looking at its sources argument.
     */
    public Bitmap[] mCollectedBitmaps;

    public PatchPictureBean(PatchPictureInfo info, Map<String, ImageBean> bmpMap) {
        super(info);
        this.mBmpMap = bmpMap;
    }

    /**
     * Resolves each source, in order, to the Bitmap of its ImageBean in mBmpMap. A null source, a
     * null key, a key missing from the map or a bean without an image makes the whole call return
     * null. That failure is not cached, so the next call resolves the sources again.
     */
    private Bitmap[] collectBitmaps(@NonNull Source[] sources) {
        if (mCollectedBitmaps != null) {
            return mCollectedBitmaps;
        }

        Bitmap[] bmps = new Bitmap[sources.length];
        ImageBean imageBean;
        for (int i = 0; i < bmps.length; ++i) {
            if (sources[i] == null) {
                return null;
            }
            String key = sources[i].getKey();
            if (key == null) {
                return null;
            }
            imageBean = mBmpMap.get(key);
            if (imageBean == null) {
                return null;
            }
            Bitmap bmp = (Bitmap) imageBean.image;
            if (bmp == null) {
                return null;
            }
            bmps[i] = bmp;
        }
        return (mCollectedBitmaps = bmps);
    }

    /**
     * Indexes 0-2 are the top row, 3-5 the middle row and 6-8 the bottom row. The bound grows so
     * both outer rows and their corners fit. For example, with every patch 10x10 in a 100x50
     * bound, hTot is 50 and wFinal is 100, so the top row covers y..y+10, the bottom row
     * y+40..y+50 and the middle band y+10..y+40.
     */
    private void draw9(Canvas canvas, Rect bound, Bitmap[] bmps) {
        if (bmps.length != 9) {
            return;
        }
        int hTop = Math.max(bmps[0].getHeight(), bmps[1].getHeight());
        hTop = Math.max(hTop, bmps[2].getHeight());

        int hBottom = Math.max(bmps[6].getHeight(), bmps[7].getHeight());
        hBottom = Math.max(hBottom, bmps[8].getHeight());

        int hTot = hTop + hBottom;
        hTot = Math.max(hTot, bound.height());

        int wFinal = Math.max(bmps[0].getWidth() + bmps[2].getWidth(), bmps[6].getWidth() + bmps[8].getWidth());
        wFinal = Math.max(wFinal, bound.width());

        int wLeft = bmps[3].getWidth();
        int wRight = bmps[5].getWidth();

        int x = bound.left;
        int y = bound.top;
        bound.right = bound.left + wFinal;

        bound.bottom = bound.top + hTop;
        drawH(canvas, bound, new Bitmap[] {bmps[0], bmps[1], bmps[2]});

        // Moves the band to the bottom hBottom rows of the grid; drawH leaves bound.top at y,
        // which this step relies on. Because wFinal and the row heights are already at their
        // maxima, drawH does not grow either row.
        bound.bottom = bound.top = bound.top + hTot;
        bound.top = bound.bottom - hBottom;
        drawH(canvas, bound, new Bitmap[] {bmps[6], bmps[7], bmps[8]});
        // Replaces the row-sized bounds that each drawH call stored, so info ends up holding the
        // whole grid.
        setBound(x, y, wFinal, hTot);

        int top = bound.top;
        // When hTot equals hTop + hBottom there is no middle band, and the middle row is skipped.
        if (top <= y + hTop) {
            return;
        }

        bound.right = x + wLeft;
        fillV(canvas, bmps[3], bound, y + hTop, top);

        bound.right = x + wFinal;
        bound.left = x + wFinal - wRight;
        fillV(canvas, bmps[5], bound, y + hTop, top);

        int left = bound.left;
        if (left <= x + wLeft) {
            return;
        }

        // The center patch fills the space between the side columns. "tile" steps across in
        // columns of the patch's width, clipping the last column at the right side column, and
        // fillV fills each column. "stretch" uses a single column, and any other fillH value
        // leaves the center empty.
        int wCell = bmps[4].getWidth();
        bound.left = x + wLeft;
        switch (((PatchPictureInfo)info).fillH) {
            case "tile":
                do {
                    bound.right = bound.left + wCell;
                    if (bound.right > left) {
                        bound.right = left;
                    }
                    fillV(canvas, bmps[4], bound, y + hTop, top);
                } while ((bound.left = bound.right) < left);
                break;
            case "stretch":
                bound.right = left;
                fillV(canvas, bmps[4], bound, y + hTop, top);
                break;
        }
    }

    /**
     * Sets the row height to the tallest of the three patches, makes the width at least both caps,
     * and stores that bound in info. The caps are drawn at their own widths, stretched to the row
     * height. The center patch fills the gap between them through fillH, and nothing is drawn
     * there when the caps meet or overlap. Arrays not of length 3 draw nothing.
     */
    private void drawH(Canvas canvas, Rect bound, Bitmap[] bmps) {
        if (bmps.length != 3) {
            return;
        }
        Bitmap bmpLeft = bmps[0];
        Bitmap bmpCenter = bmps[1];
        Bitmap bmpRight = bmps[2];
        int wLeft = bmpLeft.getWidth();
        int hLeft = bmpLeft.getHeight();
        int hCenter = bmpCenter.getHeight();
        int wRight = bmpRight.getWidth();
        int hRight = bmpRight.getHeight();
        int h = Math.max(hLeft, hCenter);
        h = Math.max(h, hRight);
        if (h != bound.height()) {
            bound.bottom = bound.top + h;
        }
        int w = wLeft + wRight;
        if (w > bound.width()) {
            bound.right = bound.left + w;
        }
        setBound(bound.left, bound.top, bound.width(), bound.height());

        Rect bmpBound = new Rect();
        bmpBound.top = bound.top;
        bmpBound.bottom = bound.bottom;

        bmpBound.left = bound.left;
        bmpBound.right = bound.left + wLeft;
        canvas.drawBitmap(bmpLeft, null, bmpBound, null);

        bmpBound.right = bound.right;
        bmpBound.left = bound.right - wRight;
        canvas.drawBitmap(bmpRight, null, bmpBound, null);

        int left = bmpBound.left;
        if (left <= bound.left + wLeft) {
            return;
        }
        bmpBound.left = bound.left + wLeft;
        fillH(canvas, bmpCenter, bmpBound, left);
    }

    /**
     * Column counterpart of drawH: the width becomes the widest patch and the height at least both
     * caps. The caps stretch across the full width, and the center fills the gap between them
     * through fillV.
     */
    private void drawV(Canvas canvas, Rect bound, Bitmap[] bmps) {
        if (bmps.length != 3) {
            return;
        }
        Bitmap bmpTop = bmps[0];
        Bitmap bmpCenter = bmps[1];
        Bitmap bmpBottom = bmps[2];
        int wTop = bmpTop.getWidth();
        int hTop = bmpTop.getHeight();
        int wCenter = bmpCenter.getWidth();
        int wBottom = bmpBottom.getWidth();
        int hBottom = bmpBottom.getHeight();
        int w = Math.max(wTop, wCenter);
        w = Math.max(w, wBottom);
        if (w != bound.width()) {
            bound.right = bound.left + w;
        }
        int h = hTop + hBottom;
        if (h > bound.height()) {
            bound.bottom = bound.top + h;
        }
        setBound(bound.left, bound.top, bound.width(), bound.height());

        Rect bmpBound = new Rect();
        bmpBound.left = bound.left;
        bmpBound.right = bound.right;

        bmpBound.top = bound.top;
        bmpBound.bottom = bound.top + hTop;
        canvas.drawBitmap(bmpTop, null, bmpBound, null);

        bmpBound.bottom = bound.bottom;
        bmpBound.top = bound.bottom - hBottom;
        canvas.drawBitmap(bmpBottom, null, bmpBound, null);

        if (bmpBound.top <= bound.top + hTop) {
            return;
        }
        fillV(canvas, bmpCenter, bmpBound, bound.top + hTop, bmpBound.top);
    }

    /**
     * Fills from bound.left to end and changes bound as it goes. "stretch" scales one copy over
     * the whole span. "tile" draws copies at the bitmap's width; because src is null, the last
     * copy is scaled down into the remaining width rather than cropped. Other values draw nothing.
     */
    private void fillH(Canvas canvas, Bitmap bmp, Rect bound, int end) {
        final int w = bmp.getWidth();
        switch (((PatchPictureInfo)info).fillH) {
            case "stretch":
                bound.right = end;
                canvas.drawBitmap(bmp, null, bound, null);
                break;
            case "tile":
                do {
                    bound.right = bound.left + w;
                    if (bound.right > end) {
                        bound.right = end;
                    }
                    canvas.drawBitmap(bmp, null, bound, null);
                    bound.left = bound.right;
                } while (bound.right < end);
                break;
        }
    }

    /**
     * Vertical counterpart of fillH, running from start to end with the fillV setting. It resets
     * bound.top to start, so draw9 can reuse one rect for several columns.
     */
    private void fillV(Canvas canvas, Bitmap bmp, Rect bound, int start, int end) {
        bound.top = start;
        final int h = bmp.getHeight();
        switch (((PatchPictureInfo)info).fillV) {
            case "stretch":
                bound.bottom = end;
                canvas.drawBitmap(bmp, null, bound, null);
                break;
            case "tile":
                do {
                    bound.bottom = bound.top + h;
                    if (bound.bottom > end) {
                        bound.bottom = end;
                    }
                    canvas.drawBitmap(bmp, null, bound, null);
                    bound.top = bound.bottom;
                } while (bound.bottom < end);
                break;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bound = new Rect();
        if (!getBound(bound)) {
            return;
        }

        Bitmap[] bmps = collectBitmaps(((PatchPictureInfo)info).patches);
        if (bmps == null) {
            return;
        }
        switch (((PatchPictureInfo)info).mode) {
            case "9":
                draw9(canvas, bound, bmps);
                break;
            case "h":
                drawH(canvas, bound, bmps);
                break;
            case "v":
                drawV(canvas, bound, bmps);
                break;
        }
    }

    @Override
    public boolean getPadding(Rect rect) {
        Bitmap[] bmps = collectBitmaps(((PatchPictureInfo)info).patches);
        if (bmps == null) {
            return false;
        }
        switch (((PatchPictureInfo)info).mode) {
            case "v": {
                rect.left = rect.right = 0;
                rect.top = bmps[0].getHeight();
                rect.bottom = bmps[2].getHeight();
                return true;
            }
        }
        return false;
    }
}
