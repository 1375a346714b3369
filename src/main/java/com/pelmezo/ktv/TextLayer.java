/*
 * Draws an animated text layer in one of two modes, chosen on each frame by
 * lottieDrawable.useTextGlyphs(). In glyph mode, drawTextByLine walks each line's characters,
 * looks them up in the composition's character table, and fills and strokes their shape paths,
 * transformed by the parent matrix, baseline shift and font scale. In typeface mode,
 * drawTextNormal resolves a Typeface, sizes both paints and draws grapheme clusters with
 * Canvas.drawText. drawLayer first resolves fill color, stroke color, alpha and stroke width,
 * preferring a value callback, then a keyframe animation, then the document value;
 * addValueCallback installs or clears those callbacks. Glyph paths and cluster strings are cached
 * across frames.
 */
package com.pelmezo.ktv;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;

import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.TextDelegate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TextLayer extends AnimationLayer {

    public final LottieDrawable lottieDrawable;
    public final LottieComposition composition;
    /**
     * Supplies the DocumentData for the current frame; a TEXT_DOCUMENT callback is set on this
     * animation rather than replacing it.
     */
    public final TextKeyframeAnimation textAnimation;
    @Nullable
    public KeyframeAnimationBase<Integer, Integer> colorAnimation;
    @Nullable
    public KeyframeAnimationBase<Integer, Integer> strokeColorAnimation;
    @Nullable
    public KeyframeAnimationBase<Float, Float> strokeWidthAnimation;
    @Nullable
    public KeyframeAnimationBase<Float, Float> letterSpacingAnimation;
    /**
     * Set only by addValueCallback for TYPEFACE; getTypeface prefers its value when it is
     * non-null.
     */
    @Nullable
    public KeyframeAnimationBase<Typeface, Typeface> typefaceAnimation;
    /**
     * When one of these callback animations is set, drawing uses it in place of the matching
     * keyframe animation.
     */
    @Nullable
    public KeyframeAnimationBase<Integer, Integer> colorCallbackAnimation;
    @Nullable
    public KeyframeAnimationBase<Integer, Integer> strokeColorCallbackAnimation;
    @Nullable
    public KeyframeAnimationBase<Float, Float> strokeWidthCallbackAnimation;
    /**
     * Font size has no keyframe counterpart; without a callback, the document's size is used.
     */
    @Nullable
    public KeyframeAnimationBase<Float, Float> textSizeCallbackAnimation;
    @Nullable
    public KeyframeAnimationBase<Float, Float> letterSpacingCallbackAnimation;
    /**
     * Scratch builder for getCachedText; it is cleared on each cache miss.
     */
    public final StringBuilder stringBuilder = new StringBuilder(2);
    public final RectF rectF = new RectF();
    /**
     * Scratch matrix, rebuilt from parentMatrix for every glyph path.
     */
    public final Matrix matrix = new Matrix();
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG; the instance initializer fixes the style, so this paint
     * only fills.
     */
    public final Paint fillPaint = new Paint(1) {
        {
            this.setStyle(Paint.Style.FILL);
        }
    };
    public final Paint strokePaint = new Paint(1) {
        {
            this.setStyle(Paint.Style.STROKE);
        }
    };
    /**
     * One ContentGroup per shape of a glyph, built on first use by getGlyphPaths and kept for the
     * life of the layer.
     */
    public final Map<FontCharacter, List<ContentGroup>> contentsForCharacter = new HashMap<>();
    /**
     * Maps a code-point hash to the cluster string that getCachedText built for it.
     */
    public final LongSparseArray<String> codePointCache = new LongSparseArray<>();

    /**
     * Always registers the text animation. For each of color, stroke color, stroke width and
     * tracking present in the text properties, it also registers a keyframe animation and listens
     * to it. With no text properties, only the text animation exists.
     */
    public TextLayer(LottieDrawable lottieDrawable, Layer layerModel) {
        super(lottieDrawable, layerModel);
        this.lottieDrawable = lottieDrawable;
        this.composition = layerModel.getComposition();
        this.textAnimation = layerModel.getText().createAnimation();
        this.textAnimation.addUpdateListener(this);
        this.addAnimation(this.textAnimation);
        TextProperties textProperties = layerModel.getTextProperties();
        if (textProperties != null && textProperties.color != null) {
            this.colorAnimation = textProperties.color.createAnimation();
            this.colorAnimation.addUpdateListener(this);
            this.addAnimation(this.colorAnimation);
        }

        if (textProperties != null && textProperties.stroke != null) {
            this.strokeColorAnimation = textProperties.stroke.createAnimation();
            this.strokeColorAnimation.addUpdateListener(this);
            this.addAnimation(this.strokeColorAnimation);
        }

        if (textProperties != null && textProperties.strokeWidth != null) {
            this.strokeWidthAnimation = textProperties.strokeWidth.createAnimation();
            this.strokeWidthAnimation.addUpdateListener(this);
            this.addAnimation(this.strokeWidthAnimation);
        }

        if (textProperties != null && textProperties.tracking != null) {
            this.letterSpacingAnimation = textProperties.tracking.createAnimation();
            this.letterSpacingAnimation.addUpdateListener(this);
            this.addAnimation(this.letterSpacingAnimation);
        }

    }

    /**
     * Left alignment and any other value leave the canvas unchanged. Right alignment shifts the
     * line left by its full width and center by half, so a width of 120 gives -60.
     */
    public final void applyJustification(DocumentData.TextJustification justification, Canvas canvas, float lineWidth) {
        switch (justification) {
            default:
                break;
            case RIGHT_ALIGN:
                canvas.translate(-lineWidth, 0.0F);
                break;
            case CENTER:
                canvas.translate(-lineWidth / 2.0F, 0.0F);
        }

    }

    // Returns the code point at index together with any following marks, cached by a hash of the code points.
    public final String getCachedText(String glyphText, int index) {
        // The hash starts at the base code point and folds in each following combining code point
        // as hash*31+cp. For example, 'e' (101) followed by U+0301 (769) gives 3900, and a lone
        // code point hashes to itself.
        int hashCode = glyphText.codePointAt(index);
        int nextIndex = index + Character.charCount(hashCode);

        while (nextIndex < glyphText.length()) {
            int codePoint = glyphText.codePointAt(nextIndex);
            if (!this.isCombiningCodePoint(codePoint)) {
                break;
            }

            nextIndex += Character.charCount(codePoint);
            hashCode = hashCode * 31 + codePoint;
        }

        if (this.codePointCache.containsKey((long)hashCode)) {
            return (String)this.codePointCache.get((long)hashCode);
        } else {
            // Copies code points from index up to nextIndex, stepping by charCount so surrogate
            // pairs stay whole.
            this.stringBuilder.setLength(0);

            while (index < nextIndex) {
                int codePoint2 = glyphText.codePointAt(index);
                this.stringBuilder.appendCodePoint(codePoint2);
                index += Character.charCount(codePoint2);
            }

            String str = this.stringBuilder.toString();
            this.codePointCache.put((long)hashCode, str);
            return str;
        }
    }

    /**
     * Skips a paint whose color is 0 and a stroke paint of zero width; the fill paint always
     * passes the style check.
     */
    public final void drawFontText(String text, Paint paint, Canvas canvas) {
        if (paint.getColor() != 0) {
            if (paint.getStyle() != Paint.Style.STROKE || paint.getStrokeWidth() != 0.0F) {
                canvas.drawText(text, 0, text.length(), 0.0F, 0.0F, paint);
            }
        }
    }

    /**
     * Every shape path of the glyph is transformed in place and drawn. Because of the
     * pre-concatenation, fontScale is applied to the path's coordinates first, then the baseline
     * shift, then parentMatrix.
     */
    public final void drawGlyph(FontCharacter character, Matrix parentMatrix, float fontScale, DocumentData documentData, Canvas canvas) {
        List<ContentGroup> contentGroups = this.getGlyphPaths(character);

        for(int i = 0; i < contentGroups.size(); ++i) {
            Path path = ((ContentGroup)contentGroups.get(i)).getPath();
            path.computeBounds(this.rectF, false);
            this.matrix.set(parentMatrix);
            // baselineShift is negated so a positive shift moves glyphs up. It is scaled by
            // dpScale and, being applied after the font scale, is not multiplied by fontScale.
            this.matrix.preTranslate(0.0F, (float)(-documentData.baselineShift) * Utils.dpScale());
            this.matrix.preScale(fontScale, fontScale);
            path.transform(this.matrix);
            // With strokeOverFill, the fill is drawn first so the stroke lands on top; otherwise
            // the fill is drawn over the stroke.
            if (documentData.strokeOverFill) {
                this.drawPath(path, this.fillPaint, canvas);
                this.drawPath(path, this.strokePaint, canvas);
            } else {
                this.drawPath(path, this.strokePaint, canvas);
                this.drawPath(path, this.fillPaint, canvas);
            }
        }

    }

    /**
     * Uses the same paint order rule as drawGlyph, but for text drawn with a typeface.
     */
    public final void drawStrokeAndFill(String text, DocumentData documentData, Canvas canvas) {
        if (documentData.strokeOverFill) {
            this.drawFontText(text, this.fillPaint, canvas);
            this.drawFontText(text, this.strokePaint, canvas);
        } else {
            this.drawFontText(text, this.strokePaint, canvas);
            this.drawFontText(text, this.fillPaint, canvas);
        }

    }

    /**
     * Steps through the line one grapheme cluster at a time, so a base character and its marks go
     * to drawText together. After each cluster, including the last, the canvas moves right by the
     * fill paint's width plus letterSpacing.
     */
    public final void drawTextRun(String text, DocumentData documentData, Canvas canvas, float letterSpacing) {
        int currentIndex = 0;

        while(currentIndex < text.length()) {
            String currentText = this.getCachedText(text, currentIndex);
            currentIndex += currentText.length();
            this.drawStrokeAndFill(currentText, documentData, canvas);
            float charWidth = this.fillPaint.measureText(currentText);
            canvas.translate(charWidth + letterSpacing, 0.0F);
        }

    }

    /**
     * Uses the same zero-color and zero-width skips as drawFontText.
     */
    public final void drawPath(Path path, Paint paint, Canvas canvas) {
        if (paint.getColor() != 0) {
            if (paint.getStyle() != Paint.Style.STROKE || paint.getStrokeWidth() != 0.0F) {
                canvas.drawPath(path, paint);
            }
        }
    }
    /**
     * Advances one UTF-16 char at a time; a char missing from the character table is neither drawn
     * nor advanced over. The advance is width*textSize*dpScale*parentScale plus letter spacing
     * times parentScale: width 50, textSize 0.5, dpScale 2, parentScale 1 and tracking 20 give 50
     * + 2 = 52. The canvas is not concatenated with parentMatrix in this mode, so offsets are
     * scaled by parentScale here.
     */
    public final void drawCharacters(String text, DocumentData documentData, Matrix parentMatrix, Font font, Canvas canvas, float parentScale, float textSize) {
        for(int index = 0; index < text.length(); ++index) {
            char c = text.charAt(index);
            int code = FontCharacter.hashFor(c, font.getFamily(), font.getStyle());
            FontCharacter fontCharacter = (FontCharacter)this.composition.getCharacters().get(code);
            if (fontCharacter != null) {
                this.drawGlyph(fontCharacter, parentMatrix, textSize, documentData, canvas);
                float charWidth = (float)fontCharacter.getWidth() * textSize * Utils.dpScale() * parentScale;
                // Document tracking is divided by 10. A tracking callback wins over the keyframe
                // animation, and either one is added to the document value.
                float letterSpacing = (float)documentData.tracking / 10.0F;
                if (this.letterSpacingCallbackAnimation != null) {
                    letterSpacing += (Float)this.letterSpacingCallbackAnimation.getValue();
                } else if (this.letterSpacingAnimation != null) {
                    letterSpacing += (Float)this.letterSpacingAnimation.getValue();
                }

                charWidth += letterSpacing * parentScale;
                canvas.translate(charWidth, 0.0F);
            }
        }

    }

    public final void drawTextByLine(DocumentData documentData, Matrix parentMatrix, Font font, Canvas canvas) {
        float fontSize = this.textSizeCallbackAnimation != null ? (Float)this.textSizeCallbackAnimation.getValue() : (float)documentData.size;
        // The document or callback size divided by 100 (36 gives 0.36) is the scale used for glyph
        // paths and widths.
        float textSize = fontSize / 100.0F;
        float parentScale = Utils.getScale(parentMatrix);
        String text = documentData.text;
        float lineHeight = (float)documentData.lineHeight;
        lineHeight *= Utils.dpScale();
        // Unlike typeface mode, the text here is not passed through the TextDelegate.
        List<String> lines = this.splitLines(text);
        int lineCount = lines.size();
        for(int i = 0; i < lineCount; ++i) {
            String line = lines.get(i);
            // This width leaves out letter spacing and is used only for justification.
            float lineWidth = this.measureLineWidth(line, font, textSize, parentScale);
            // save and restore keep the justification shift, line offset and per-character
            // advances from carrying into the next line.
            canvas.save();
            this.applyJustification(documentData.justification, canvas, lineWidth);
            // Centers the block of lines vertically on the origin; three lines of height 20 sit at
            // -20, 0 and 20.
            canvas.translate(0.0F, (float)i * lineHeight - (float)(lineCount - 1) * lineHeight / 2.0F);
            this.drawCharacters(line, documentData, parentMatrix, font, canvas, parentScale, textSize);
            canvas.restore();
        }
    }

    public final void drawTextNormal(DocumentData documentData, Font font, Canvas canvas) {
        Typeface tf = this.getTypeface(font);
        // Draws nothing when no typeface resolves.
        if (tf != null) {
            String text = documentData.text;
            TextDelegate delegate = this.lottieDrawable.getTextDelegate();
            if (delegate != null) {
                text = delegate.getTextInternal(text);
            }

            this.fillPaint.setTypeface(tf);
            float fontSize = this.textSizeCallbackAnimation != null ? (Float)this.textSizeCallbackAnimation.getValue() : (float)documentData.size;
            this.fillPaint.setTextSize(Utils.dpScale() * fontSize);
            // The stroke paint copies the typeface and size from the fill paint so both outlines
            // line up.
            this.strokePaint.setTypeface(this.fillPaint.getTypeface());
            this.strokePaint.setTextSize(this.fillPaint.getTextSize());
            float lineHeight = (float)documentData.lineHeight;
            lineHeight *= Utils.dpScale();
            float letterSpacing = (float)documentData.tracking / 10.0F;
            if (this.letterSpacingCallbackAnimation != null) {
                letterSpacing += (Float)this.letterSpacingCallbackAnimation.getValue();
            } else if (this.letterSpacingAnimation != null) {
                letterSpacing += (Float)this.letterSpacingAnimation.getValue();
            }

            // Spacing is converted to pixels and scaled by font size: tracking 50, size 40 and
            // dpScale 2 give 5*2*0.4 = 4.
            float scaledLetterSpacing = letterSpacing * Utils.dpScale();
            scaledLetterSpacing = scaledLetterSpacing * fontSize / 100.0F;
            List<String> lines = this.splitLines(text);
            int lineCount = lines.size();

            for(int i = 0; i < lineCount; ++i) {
                String line = lines.get(i);
                // Measured with the stroke paint, plus spacing for the (length-1) gaps between
                // UTF-16 chars.
                float lineWidth = this.strokePaint.measureText(line) + (float)(line.length() - 1) * scaledLetterSpacing;
                canvas.save();
                this.applyJustification(documentData.justification, canvas, lineWidth);
                canvas.translate(0.0F, (float)i * lineHeight - (float)(lineCount - 1) * lineHeight / 2.0F);
                this.drawTextRun(line, documentData, canvas, scaledLetterSpacing);
                canvas.restore();
            }

        }
    }

    /**
     * Built once per FontCharacter, by HashMap equality, and reused on later frames; each shape
     * becomes one ContentGroup bound to this layer.
     */
    public final List<ContentGroup> getGlyphPaths(FontCharacter character) {
        if (this.contentsForCharacter.containsKey(character)) {
            return this.contentsForCharacter.get(character);
        } else {
            List<ShapeGroup> shapes = character.getShapes();
            int shapesCount = shapes.size();
            List<ContentGroup> contents = new ArrayList<>(shapesCount);

            for(int i = 0; i < shapesCount; ++i) {
                ShapeGroup shape = (ShapeGroup)shapes.get(i);
                contents.add(new ContentGroup(this.lottieDrawable, this, shape));
            }

            this.contentsForCharacter.put(character, contents);
            return contents;
        }
    }

    /**
     * Sums the scaled widths of chars found in the character table; unknown chars add nothing, and
     * an empty line gives 0.
     */
    public final float measureLineWidth(String text, Font font, float fontScale, float parentScale) {
        float lineWidth = 0.0F;

        for(int i = 0; i < text.length(); ++i) {
            char c = text.charAt(i);
            int code = FontCharacter.hashFor(c, font.getFamily(), font.getStyle());
            FontCharacter character = (FontCharacter)this.composition.getCharacters().get(code);
            if (character != null) {
                lineWidth += (float)((double)character.getWidth() * (double)fontScale * (double)Utils.dpScale() * (double)parentScale);
            }
        }

        return lineWidth;
    }

    /**
     * Treats CRLF, CR and LF alike. String.split drops trailing empty pieces, so "a" followed by
     * two LFs gives one line, while empty text gives a single empty line.
     */
    public final List<String> splitLines(String text) {
        text = text.replaceAll("\r\n", "\r");
        text = text.replaceAll("\n", "\r");
        String[] split = text.split("\r");
        return Arrays.asList(split);
    }

    @Nullable
    public final Typeface getTypeface(Font font) {
        Typeface typeface;
        if (this.typefaceAnimation != null) {
            typeface = this.typefaceAnimation.getValue();
            if (typeface != null) {
                return typeface;
            }
        }

        typeface = this.lottieDrawable.getTypeface(font.getFamily(), font.getStyle());
        return typeface != null ? typeface : font.getTypeface();
    }

    // Marks, symbols, format characters and surrogates that stay attached to the preceding code point.
    public final boolean isCombiningCodePoint(int codePoint) {
        return Character.getType(codePoint) == 16 || Character.getType(codePoint) == 27 || Character.getType(codePoint) == 6 || Character.getType(codePoint) == 28 || Character.getType(codePoint) == 8 || Character.getType(codePoint) == 19;
    }

    @Override
    public void getBounds(RectF rect,Matrix parentMatrix, boolean applyMatrix) {
        super.getBounds(rect, parentMatrix, applyMatrix);
        rect.set(0.0F, 0.0F, (float)this.composition.getBounds().width(), (float)this.composition.getBounds().height());
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable ValueProvider<T> callback) {
        super.addValueCallback(property, callback);
        if (property == Property.COLOR) {
            if (this.colorCallbackAnimation != null) {
                removeAnimation(this.colorCallbackAnimation);
            }

            if (callback == null) {
                this.colorCallbackAnimation = null;
            } else {
                this.colorCallbackAnimation = new CallbackAnimation(callback);
                this.colorCallbackAnimation.addUpdateListener(this);
                addAnimation(this.colorCallbackAnimation);
            }
        } else if (property == Property.STROKE_COLOR) {
            if (this.strokeColorCallbackAnimation != null) {
                removeAnimation(this.strokeColorCallbackAnimation);
            }

            if (callback == null) {
                this.strokeColorCallbackAnimation = null;
            } else {
                this.strokeColorCallbackAnimation = new CallbackAnimation(callback);
                this.strokeColorCallbackAnimation.addUpdateListener(this);
                addAnimation(this.strokeColorCallbackAnimation);
            }
        } else if (property == Property.STROKE_WIDTH) {
            if (this.strokeWidthCallbackAnimation != null) {
                removeAnimation(this.strokeWidthCallbackAnimation);
            }

            if (callback == null) {
                this.strokeWidthCallbackAnimation = null;
            } else {
                this.strokeWidthCallbackAnimation = new CallbackAnimation(callback);
                this.strokeWidthCallbackAnimation.addUpdateListener(this);
                addAnimation(this.strokeWidthCallbackAnimation);
            }
        } else if (property == Property.TRACKING) {
            if (this.letterSpacingCallbackAnimation != null) {
                removeAnimation(this.letterSpacingCallbackAnimation);
            }

            if (callback == null) {
                this.letterSpacingCallbackAnimation = null;
            } else {
                this.letterSpacingCallbackAnimation = new CallbackAnimation(callback);
                this.letterSpacingCallbackAnimation.addUpdateListener(this);
                addAnimation(this.letterSpacingCallbackAnimation);
            }
        } else if (property == Property.FONT_SIZE) {
            if (this.textSizeCallbackAnimation != null) {
                removeAnimation(this.textSizeCallbackAnimation);
            }

            if (callback == null) {
                this.textSizeCallbackAnimation = null;
            } else {
                this.textSizeCallbackAnimation = new CallbackAnimation(callback);
                this.textSizeCallbackAnimation.addUpdateListener(this);
                addAnimation(this.textSizeCallbackAnimation);
            }
        } else if (property == Property.TYPEFACE) {
            if (this.typefaceAnimation != null) {
                removeAnimation(this.typefaceAnimation);
            }

            if (callback == null) {
                this.typefaceAnimation = null;
            } else {
                this.typefaceAnimation = new CallbackAnimation(callback);
                this.typefaceAnimation.addUpdateListener(this);
                addAnimation(this.typefaceAnimation);
            }
        } else if (property == Property.TEXT_DOCUMENT) {
            // The document callback goes to the existing text animation instead of adding a new
            // animation.
            this.textAnimation.setValueCallback((ValueProvider<DocumentData>)callback);
        }

    }

    @Override
    public void drawLayer(Canvas canvas, Matrix parentMatrix, int amount) {
        // The canvas is concatenated with parentMatrix only in typeface mode; glyph mode applies
        // parentMatrix to each path instead.
        canvas.save();
        if (!this.lottieDrawable.useTextGlyphs()) {
            canvas.concat(parentMatrix);
        }

        DocumentData documentData = this.textAnimation.getValue();
        Font font = (Font)this.composition.getFonts().get(documentData.fontName);
        // A font name missing from the composition draws nothing, and the earlier save is still
        // balanced.
        if (font == null) {
            canvas.restore();
        } else {
            // A callback beats a keyframe animation, which beats the document color; stroke color
            // and stroke width below use the same order.
            if (this.colorCallbackAnimation != null) {
                this.fillPaint.setColor((Integer)this.colorCallbackAnimation.getValue());
            } else if (this.colorAnimation != null) {
                this.fillPaint.setColor((Integer)this.colorAnimation.getValue());
            } else {
                this.fillPaint.setColor(documentData.color);
            }

            if (this.strokeColorCallbackAnimation != null) {
                this.strokePaint.setColor((Integer)this.strokeColorCallbackAnimation.getValue());
            } else if (this.strokeColorAnimation != null) {
                this.strokePaint.setColor((Integer)this.strokeColorAnimation.getValue());
            } else {
                this.strokePaint.setColor(documentData.strokeColor);
            }

            // layer opacity (0-100) scaled to a paint alpha
            int alpha = (this.transform.getOpacity() == null ? 100 : ((Integer) this.transform.getOpacity().getValue()).intValue()) * 255 / 100;
            // setAlpha runs after setColor, so it replaces any alpha in the chosen colors; opacity
            // 50 gives 127 on both paints.
            this.fillPaint.setAlpha(alpha);
            this.strokePaint.setAlpha(alpha);
            if (this.strokeWidthCallbackAnimation != null) {
                this.strokePaint.setStrokeWidth((Float)this.strokeWidthCallbackAnimation.getValue());
            } else if (this.strokeWidthAnimation != null) {
                this.strokePaint.setStrokeWidth((Float)this.strokeWidthAnimation.getValue());
            } else {
                // Only the document width is scaled, by dpScale and the parent scale: width 2,
                // dpScale 3 and scale 1.5 give 9. Callback and animation widths are used as given.
                float strokeScale = Utils.getScale(parentMatrix);
                this.strokePaint.setStrokeWidth((float)documentData.strokeWidth * Utils.dpScale() * strokeScale);
            }

            if (this.lottieDrawable.useTextGlyphs()) {
                this.drawTextByLine(documentData, parentMatrix, font, canvas);
            } else {
                this.drawTextNormal(documentData, font, canvas);
            }

            canvas.restore();
        }
    }
}
