/*
 * Resolves a drawable for a resource id by trying several sources in priority order and returning
 * the first non-null result, falling back to AppCompatResources. The order depends on whether
 * AppCompat vector loading from resources is enabled: if it is, the plugin ResourceFactory is
 * tried first; if not, plugin resources are tried last through an id mapping. The lazily created
 * singleton registers itself with ResourceUtil as a Clearable.
 */
package com.pelmezo.ktv;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.content.res.AppCompatResources;

public class ResourceDrawableProvider implements Clearable {

    /**
     * Holds the lazily created singleton, which getInstance assigns once.
     */
    public static ResourceDrawableProvider instance;

    public ResourceDrawableProvider() {
        // Registering here lets ResourceUtil call clear() on this instance.
        ResourceUtil.getInstance().registerClearable(this);
    }

    public static Drawable getDrawable2(Context context, int resId) {
        return getInstance().getDrawableInternal(context, resId);
    }


    public static ResourceDrawableProvider getInstance() {
        // The outer check avoids locking once the instance exists; the inner check stops two
        // threads that both passed the outer check from each creating an instance.
        if (instance == null) {
            synchronized (ResourceDrawableProvider.class) {
                if (instance == null) {
                    instance = new ResourceDrawableProvider();
                }
            }
        }
        return instance;
    }

    public final Drawable getDrawableInternal(Context context, int resId) {
        if (AppCompatDelegate.isCompatVectorFromResourcesEnabled()) {
            //1.开启插件模式
            if (!ResourceUtil.getInstance().isPluginDisabled()) {
                // Any exception from the plugin factory is printed and the lookup falls through to
                // the next source rather than failing.
                try {
                    return ResourceFactory.getInstance().getDrawable(context, resId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //2.从color文件里取对应的颜色
            if (!CustomResourceManager.getInstance().isColorStateDisabled()) {
                ColorStateList colorStates = CustomResourceManager.getInstance().getColorStateList(resId);
                if (colorStates != null) {
                    // A colour entry becomes a flat ColorDrawable of its default colour, so
                    // state-specific colours are dropped.
                    return new ColorDrawable(colorStates.getDefaultColor());
                }
            }
            //3.从drawable文件里取对应的资源
            if (!CustomResourceManager.getInstance().isDrawableDisabled()) {
                Drawable drawable = CustomResourceManager.getInstance().getCachedDrawable(resId);
                if (drawable != null) {
                    return drawable;
                }
            }
            //4.从[背景自定义]里取对应的资源
            Drawable drawable = ResourceUtil.getInstance().getCustomDrawable(context, resId);
            if (drawable != null) {
                return drawable;
            }
            return AppCompatResources.getDrawable(context, resId);
        } else {
            //不支持Vector Drawable的情况下
            //1.从color文件里取对应的颜色
            if (!CustomResourceManager.getInstance().isColorStateDisabled()) {
                ColorStateList colorStates = CustomResourceManager.getInstance().getColorStateList(resId);
                if (colorStates != null) {
                    return new ColorDrawable(colorStates.getDefaultColor());
                }
            }
            //2.从drawable文件里取对应的资源
            if (!CustomResourceManager.getInstance().isDrawableDisabled()) {
                Drawable drawable = CustomResourceManager.getInstance().getCachedDrawable(resId);
                if (drawable != null) {
                    return drawable;
                }
            }
            //3.从[背景自定义]里取对应的资源
            Drawable drawable = ResourceUtil.getInstance().getCustomDrawable(context, resId);
            if (drawable != null) {
                return drawable;
            }
            //4.开启插件模式
            if (!ResourceUtil.getInstance().isPluginDisabled()) {
                // getResourceId maps resId to an id in the plugin resources; 0 means there is no
                // match, and the lookup falls through to the app's own resource.
                int id = ResourceUtil.getInstance().getResourceId(context, resId);
                if (id != 0) {
                    return ResourceUtil.getInstance().getResources().getDrawable(id);
                }
            }
            return AppCompatResources.getDrawable(context, resId);
        }
    }

    @Override
    public void clear() {
        // Clears only ResourceFactory; the caches of CustomResourceManager are left as they are.
        ResourceFactory.getInstance().clear();
    }
}
