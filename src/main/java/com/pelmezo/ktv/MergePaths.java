package com.pelmezo.ktv;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.utils.Logger;

/** A merge of the paths before it ("mm"): how they combine (merge, add, subtract, intersect, exclude). */
public class MergePaths implements ContentFactory {
    public final String name;
    public final int mode;
    public final boolean hidden;

    public MergePaths(String name, int mode, boolean hidden) {
        this.name = name;
        this.mode = mode;
        this.hidden = hidden;
    }

    /** The animation copies hold no merge content: the paths are drawn unmerged. */
    @Override
    public NamedItem toContent(LottieDrawable drawable, BaseLayer2 layer) {
        Logger.warning("Merge paths \"" + name + "\" are not drawn; the paths are drawn as they are.");
        return null;
    }
}
