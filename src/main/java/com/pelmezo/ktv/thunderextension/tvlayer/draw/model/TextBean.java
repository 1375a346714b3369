/*
 * Draws a text block from a TextInfo, wrapping it with StaticLayout inside a padded box, with
 * optional ellipsizing, centering and a background bean drawn behind it. The first draw computes
 * the layout, draws the background at the text's bound, re-centers the text if the background
 * settled on a different size, and records the result in a DrawStateCache. Every later draw
 * replays that cache, so changes made after the first draw are not picked up.
 */
package com.pelmezo.ktv.thunderextension.tvlayer.draw.model;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.ktv.thunderextension.tvlayer.entity.draw.TextInfo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TextBean extends AbsBoundedBean {
    public final int x, y, w, h, size, color;
    public final String text;
    public final boolean centerH, centerV;
    /**
     * Start from TextInfo and may be filled from the background's padding during the first draw.
     */
    public int paddingL, paddingT, paddingR, paddingB;
    public int maxLines;
    /**
     * Optional background; it receives this text's bound, is drawn beneath the text, and may
     * resize itself while drawing.
     */
    public AbsBoundedBean bg;
    /**
     * Set by the first draw; while it is non-null, draw replays it instead of measuring again.
     */
    public DrawStateCache cache;

    public TextBean(TextInfo info) {
        this.x = info.x;
        this.y = info.y;
        this.w = info.w;
        this.h = info.h;
        this.size = info.size;
        this.color = info.color;
        this.centerH = info.centerH;
        this.centerV = info.centerV;
        this.paddingL = info.paddingL;
        this.paddingR = info.paddingR;
        this.paddingT = info.paddingT;
        this.paddingB = info.paddingB;
        this.maxLines = info.maxLines;
        this.text = info.text;
    }

    @Override
    public void draw(Canvas canvas) {
        if (cache != null) {
            cache.draw(canvas);
            return;
        }

        if (text == null) {
            return;
        }

        int w = this.w, h = this.h;

        TextPaint paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setTextSize(size);
        paint.setColor(color);

        if (w <= 0) {
            Logger.error("width of text must be explicitly given");
            return;
        }

        //use and overwrite paddings from bg
        if (bg != null && bg instanceof IPaddingProvider) {
            // Only paddings that are still 0 are taken, and only positive values from the
            // provider, so explicit paddings from TextInfo win; the fields keep the new values
            // afterwards.
            Rect paddings = new Rect();
            if (((IPaddingProvider)bg).getPadding(paddings)) {
                if (paddingL == 0 && paddings.left > 0) {
                    paddingL = paddings.left;
                }
                if (paddingT == 0 && paddings.top > 0) {
                    paddingT = paddings.top;
                }
                if (paddingR == 0 && paddings.right > 0) {
                    paddingR = paddings.right;
                }
                if (paddingB == 0 && paddings.bottom > 0) {
                    paddingB = paddings.bottom;
                }
            }
        }

        int textX = x + paddingL;
        int textY = 0;
        // With textW of 0 or less no layout is built, and only the background can be drawn.
        int textW = w - paddingL - paddingR;
        int textH = 0;
        int lineMax = 0;
        StaticLayout layout = null;
        if (textW > 0) {
            // A positive h fixes the text area height; an h of 0 or less means the height is
            // measured from the layout below.
            textH = h > 0 ? h - paddingT - paddingB : 0;
            if (h <= 0 || textH > 0) {
                if (h > 0) {
                    int lineHeight = (int) (paint.getFontMetrics().bottom - paint.getFontMetrics().top);
                    // Overrides maxLines from the text area height. Example: textH 100 and line
                    // height 30 give 3 lines.
                    if (lineHeight > 0 && textH > lineHeight) {
                        maxLines = textH / lineHeight;
                    }
                }
                // The builder API supports a line limit and ends the last line with an ellipsis;
                // the older constructor lays out every line.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, text.length(), paint, textW)
                                                            .setAlignment(Layout.Alignment.ALIGN_NORMAL);
                    if (maxLines > 0) {
                        builder.setMaxLines(maxLines).setEllipsize(TextUtils.TruncateAt.END);
                    }
                    layout = builder.build();
                } else {
                    if (maxLines > 0) {
                        Logger.warn("maxLines setting is not supported and will be ignored before M");
                    }
                    layout = new StaticLayout(text, paint, textW, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                }
                int count = layout.getLineCount();
                for (int i = 0; i < count; ++i) {
                    lineMax = (int) Math.max(lineMax, layout.getLineWidth(i));
                }
                // lineMax is the widest wrapped line; for example, textW 200 and lineMax 120 shift
                // the text right by 40.
                if (centerH && lineMax < textW) {
                    textX = x + paddingL + (textW - lineMax) / 2;
                }
                if (h <= 0) {
                    textH = layout.getHeight();
                    // The measured height lives only in the local h, so getBound still reports the
                    // h given at construction.
                    h = textH + paddingT + paddingB;
                    textY = y + paddingT;
                } else {
                    int height = layout.getHeight();
                    if (centerV && height < textH) {
                        // Example: textH 100 and a layout height of 40 give textY = y + paddingT +
                        // 30.
                        textY = y + paddingT + textH / 2 - height / 2;
                    } else {
                        textY = y + paddingT;
                    }
                    textH = height;
                }
            }
        }

        cache = new DrawStateCache();

        //point textX/Y to bg
        if (w > 0 && h > 0 && bg != null) {
            // The background may change its own size while drawing, as a patch picture does when
            // its patches need more room, so its bound is read back afterwards.
            bg.setBound(x, y, w, h);
            bg.draw(canvas);

            Rect bgBound = new Rect();
            bg.getBound(bgBound);
            int wBg = bgBound.width();
            int hBg = bgBound.height();
            // When the background ends up a different size from the box, centering is redone
            // within its padded area, but only if that area is larger than the text.
            if (textW > 0 && wBg > 0 && wBg != w && centerH) {
                int wa = wBg - paddingL - paddingR;
                if (wa > textW) {
                    textX = x + paddingL + wa / 2 - lineMax / 2;
                }
            }
            if (textH > 0 && hBg > 0 && hBg != h && centerV) {
                int ha = hBg - paddingT - paddingB;
                if (ha > textH) {
                    textY = y + paddingT + ha / 2 - textH / 2;
                }
            }

            //cache bg before draw content
            cache.bgW = wBg;
            cache.bgH = hBg;
        }

        if (textW > 0 && textH > 0 && layout != null) {
            canvas.save();
            canvas.translate(textX, textY);
            layout.draw(canvas);
            canvas.restore();
        }

        //cache text layout state
        cache.textX = textX;
        cache.textY = textY;
        cache.textH = textH;
        cache.textW = textW;
        cache.layout = layout;
    }

    /**
     * Reports the constructed bound; setBound below is refused, so callers cannot move or resize a
     * TextBean.
     */
    @Override
    public boolean getBound(Rect rect) {
        rect.left = x;
        rect.right = x + w;
        rect.top = y;
        rect.bottom = y + h;
        return true;
    }

    @Override
    public boolean setBound(int x, int y, int w, int h) {
        Logger.error("setBound is not supported by TextBean");
        return false;
    }

    /**
     * As an inner class it reads the outer bean's bg, x and y; the private constructor means only
     * TextBean creates it.
     */
    public class DrawStateCache {
        public int bgW, bgH;
        public int textX, textY;
        public int textW, textH;
        public StaticLayout layout;

        private DrawStateCache() {}

        public void draw(Canvas canvas) {
            // Redraws the background at the size it settled on during the first draw; bgW and bgH
            // stay 0 when there was no background, which skips this step.
            if (bgW > 0 && bgH > 0 && bg != null) {
                bg.setBound(x, y, bgW, bgH);
                bg.draw(canvas);
            }
            if (textW > 0 && textH > 0 && layout != null) {
                canvas.save();
                canvas.translate(textX, textY);
                layout.draw(canvas);
                canvas.restore();
            }
        }
    }
}
