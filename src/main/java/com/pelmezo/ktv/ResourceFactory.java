package com.pelmezo.ktv;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.HashMap;
import java.util.Map;

/**
 * Drawables of the loaded skin (ResourceUtil), cached by the app's resource id until the skin
 * changes; the app's own drawable where the skin has none.
 */
public class ResourceFactory {

    public static final ResourceFactory INSTANCE = new ResourceFactory();

    public static ResourceFactory getInstance() {
        return INSTANCE;
    }

    public final Map<Integer, Drawable.ConstantState> cache = new HashMap<>();

    public Drawable getDrawable(Context context, int resId) {
        Drawable.ConstantState state;
        synchronized (this) {
            state = cache.get(resId);
        }
        if (state != null) {
            return state.newDrawable(context.getResources());
        }
        int id = ResourceUtil.getInstance().getResourceId(context, resId);
        Drawable drawable = id != 0
                ? ResourceUtil.getInstance().getResources().getDrawable(id, context.getTheme())
                : AppCompatResources.getDrawable(context, resId);
        if (drawable != null && drawable.getConstantState() != null) {
            synchronized (this) {
                cache.put(resId, drawable.getConstantState());
            }
        }
        return drawable;
    }

    public synchronized void clear() {
        cache.clear();
    }
}
