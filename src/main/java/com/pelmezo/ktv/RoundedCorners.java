package com.pelmezo.ktv;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.utils.Logger;

/** Rounding of the corners of the paths before it ("rd"), by an animated radius. */
public class RoundedCorners implements ContentFactory {
    public final String name;
    public final FloatAnimation cornerRadius;
    public final boolean hidden;

    public RoundedCorners(String name, FloatAnimation cornerRadius, boolean hidden) {
        this.name = name;
        this.cornerRadius = cornerRadius;
        this.hidden = hidden;
    }

    /** The animation copies hold no rounding content: the corners stay as they are. */
    @Override
    public NamedItem toContent(LottieDrawable drawable, BaseLayer2 layer) {
        Logger.warning("Rounded corners \"" + name + "\" are not drawn.");
        return null;
    }
}
