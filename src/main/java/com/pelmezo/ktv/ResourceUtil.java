package com.pelmezo.ktv;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Resources of the loaded skin. An app resource id is looked up by its type and name in the skin
 * package; with the default skin (or no match) the app's own resource is used.
 */
public class ResourceUtil {

    public static final ResourceUtil INSTANCE = new ResourceUtil();

    public static ResourceUtil getInstance() {
        return INSTANCE;
    }

    public Resources resources;

    public String skinPkgName = "";

    public String skinName = "";

    public boolean defaultSkin = true;

    public final List<Clearable> clearables = new ArrayList<>();

    /**
     * The strategy that loaded the skin; it may hand out its own drawables.
     */
    public SkinManager.ResourceHook strategy;

    /**
     * Takes a loaded skin: its resources, package name and name, and the strategy that loaded it.
     */
    public void loadSkinResource(Resources resources, String pkgName, String skinName,
                                 SkinManager.ResourceHook strategy) {
        this.resources = resources;
        this.skinPkgName = pkgName;
        this.skinName = skinName;
        this.strategy = strategy;
        this.defaultSkin = TextUtils.isEmpty(skinName) || resources == null;
        clearAll();
    }

    /**
     * The drawable that the skin's strategy itself supplies for the id, or null.
     */
    public Drawable getCustomDrawable(Context context, int resId) {
        return strategy == null ? null : strategy.getDrawable(context, skinName, resId);
    }

    public void registerClearable(Clearable clearable) {
        clearables.add(clearable);
    }

    public void reset() {
        resources = null;
        skinPkgName = "";
        skinName = "";
        defaultSkin = true;
        strategy = null;
        clearAll();
    }

    public void clearAll() {
        for (Clearable clearable : clearables) {
            clearable.clear();
        }
    }

    public Resources getResources() {
        return resources;
    }

    /**
     * True with the default skin: no skin package is in use.
     */
    public boolean isPluginDisabled() {
        return defaultSkin;
    }

    /**
     * The id in the skin package of the resource with the same type and name, or 0.
     */
    public int getResourceId(Context context, int resId) {
        if (resources == null || TextUtils.isEmpty(skinPkgName)) {
            return 0;
        }
        try {
            String name = context.getResources().getResourceEntryName(resId);
            String type = context.getResources().getResourceTypeName(resId);
            return resources.getIdentifier(name, type, skinPkgName);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }

    public int getSkinColor(Context context, int resId) {
        if (!defaultSkin) {
            int id = getResourceId(context, resId);
            if (id != 0) {
                return resources.getColor(id, null);
            }
        }
        return ContextCompat.getColor(context, resId);
    }

    public ColorStateList getSkinColorStateList(Context context, int resId) {
        if (!defaultSkin) {
            int id = getResourceId(context, resId);
            if (id != 0) {
                return resources.getColorStateList(id, null);
            }
        }
        return ContextCompat.getColorStateList(context, resId);
    }

    public Drawable getSkinDrawable(Context context, int resId) {
        if (!defaultSkin) {
            int id = getResourceId(context, resId);
            if (id != 0) {
                return resources.getDrawable(id, null);
            }
        }
        return ContextCompat.getDrawable(context, resId);
    }

    public static int getColor(Context context, int resId) {
        return getInstance().getSkinColor(context, resId);
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        return getInstance().getSkinColorStateList(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return getInstance().getSkinDrawable(context, resId);
    }

    public static Drawable getResource(Context context, int resId) {
        return getInstance().getSkinDrawable(context, resId);
    }
}
