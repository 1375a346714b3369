package com.pelmezo.ktv;

import androidx.annotation.Nullable;

/** A text layer of an animation: its name, transform, animated text and text styling. */
public class Layer {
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
}
