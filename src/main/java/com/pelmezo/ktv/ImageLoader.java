package com.pelmezo.ktv;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageLoader {
    /**
     * All display methods fall back to default options when the options argument is null.
     */
    public static void display(Drawable drawable, Drawable errorSource, uo options, ImageView imageView) {
        ((mg) ((mg) getRequestManager().r(drawable).k(errorSource)).V(errorSource)).a(orDefaultOptions(options)).v0(imageView);
    }
    /**
     * placeResId is passed to both chained calls, so the same resource serves for both.
     */
    public static void displayWithResPlaceholder(String imgUrl, int placeResId, uo options, ImageView imageView) {
        ((mg) ((mg) getRequestManager().s(imgUrl).j(placeResId)).U(placeResId)).a(orDefaultOptions(options)).v0(imageView);
    }
    public static void displayWithPlaceholder(String imageUrl, Drawable fallbackDrawable, uo placeholderSpec, ImageView target2) {
        ((mg) ((mg) getRequestManager().s(imageUrl).k(fallbackDrawable)).V(fallbackDrawable)).a(orDefaultOptions(placeholderSpec)).v0(target2);
    }
    public static ng getRequestManager() {
        return gg.t(AppContext.getContext());
    }
    /**
     * Null becomes uo.o0(). Any other value is passed through unchanged.
     */
    public static uo orDefaultOptions(uo requestOptions) {
        return requestOptions != null ? requestOptions : uo.o0();
    }
}
