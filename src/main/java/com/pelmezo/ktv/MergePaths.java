package com.pelmezo.ktv;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.utils.Logger;

/** A merge of the paths before it ("mm"); mode 1 merges, 2 adds, 3 subtracts, 4 intersects, 5 excludes the intersections. */
public class MergePaths implements ContentFactory {
    public final String name;
    public final int mode;
    public final boolean hidden;

    public MergePaths(String name, int mode, boolean hidden) {
        this.name = name;
        this.mode = mode;
        this.hidden = hidden;
    }

    /** Merged paths are drawn only where the drawable allows merge paths; else the shapes are drawn unmerged. */
    @Override
    public NamedItem toContent(LottieDrawable drawable, BaseLayer2 layer) {
        if (!drawable.isMergePathsEnabledForKitKatAndAbove()) {
            Logger.warning("Animation contains merge paths but they are disabled.");
            return null;
        }
        return new MergePathsContent(this);
    }
}
