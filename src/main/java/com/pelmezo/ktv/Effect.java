package com.pelmezo.ktv;

/** A layer effect of an animation: the animated value of its first control. */
public class Effect {
    public final FloatAnimation value;

    public Effect(FloatAnimation value) {
        this.value = value;
    }
}
