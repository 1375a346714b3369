package com.pelmezo.ktv;

import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

/**
 * A layer model of an animation: a text layer's name, transform, animated text and text styling;
 * a rectangle item ("rc", read by ContentParser) keeps its name alone, as no content draws it.
 */
public class Layer implements ContentFactory {
    public final LottieComposition composition;
    public final String name;
    public final TransformSet transform;
    public final TextDocumentAnimation text;
    @Nullable
    public final TextProperties textProperties;

    public Layer(LottieComposition composition, String name, TransformSet transform, TextDocumentAnimation text,
                 @Nullable TextProperties textProperties) {
        this.composition = composition;
        this.name = name;
        this.transform = transform;
        this.text = text;
        this.textProperties = textProperties;
    }

    public Layer(String name, KeyframeSource<PointF, PointF> position, PointFAnimation size, FloatAnimation cornerRadius,
                 boolean hidden) {
        this(null, name, null, null, null);
    }

    public LottieComposition getComposition() {
        return composition;
    }

    public String getName() {
        return name;
    }

    public TransformSet getTransform() {
        return transform;
    }

    public TextDocumentAnimation getText() {
        return text;
    }

    @Nullable
    public TextProperties getTextProperties() {
        return textProperties;
    }

    @Override
    public NamedItem toContent(LottieDrawable drawable, AnimationLayer layer) {
        return null;
    }
}
