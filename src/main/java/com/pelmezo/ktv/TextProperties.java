package com.pelmezo.ktv;

import androidx.annotation.Nullable;

/** The animated text styling of a text layer; each property may be absent. */
public class TextProperties {
    @Nullable
    public final ShapeColorValue color;
    @Nullable
    public final ShapeColorValue stroke;
    @Nullable
    public final FloatAnimation strokeWidth;
    @Nullable
    public final FloatAnimation tracking;

    public TextProperties(@Nullable ShapeColorValue color, @Nullable ShapeColorValue stroke,
                          @Nullable FloatAnimation strokeWidth, @Nullable FloatAnimation tracking) {
        this.color = color;
        this.stroke = stroke;
        this.strokeWidth = strokeWidth;
        this.tracking = tracking;
    }
}
