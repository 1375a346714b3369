package com.pelmezo.ktv;

/**
 * A view, fragment or activity that takes part in skin changes: SkinInflaterFactory tracks the
 * views it inflates and calls applySkin on each when the skin changes.
 */
public interface SkinSupportable {

    /**
     * Applies the current skin's resources again.
     */
    default void applySkin() {
        onReset();
    }

    default void onReset() {
    }

    /**
     * The MV tag of the title bar (playing or idle) changed.
     */
    default void notifyMvTagChanged() {
    }
}
