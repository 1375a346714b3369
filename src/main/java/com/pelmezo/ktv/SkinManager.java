package com.pelmezo.ktv;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's skins. A skin is a package file (an APK of resources) in the skin directory; loading
 * it makes ResourceUtil hand out its resources in place of the app's, and every skin-aware view
 * of the open screens (each screen's SkinInflaterFactory) and every SkinSupportable screen takes
 * them. Loading strategies (ResourceHook) are chosen by type: 0 reads a skin file of the skin
 * directory by name.
 */
public class SkinManager {

    public static final int TYPE_FILE = 0;

    /**
     * How a skin name becomes resources (a loading strategy).
     */
    public interface ResourceHook {

        int getType();

        String getTargetResourceEntryName(Context context, String skinName, int resId);

        /**
         * Loads the skin into ResourceUtil; the skin's name on success, null on failure.
         */
        String loadSkin(Context context, String skinName);

        Drawable getDrawable(Context context, String skinName, int resId);

        ColorStateList getColor(Context context, String skinName, int resId);

        ColorStateList getColorStateList(Context context, String skinName, int resId);
    }

    /**
     * Told how loading a skin goes.
     */
    public interface LoadListener {

        void onStart();

        void onSuccess();

        void onFailed(String errMsg);
    }

    public static volatile SkinManager instance;

    public static SkinManager getInstance(Application application) {
        if (instance == null) {
            synchronized (SkinManager.class) {
                if (instance == null) {
                    instance = new SkinManager(application);
                }
            }
        }
        return instance;
    }

    public static SkinManager getInstance() {
        return getInstance((Application) AppContext.getContext());
    }

    public final Context context;
    public final List<ViewInflater> inflaters = new CopyOnWriteArrayList<>();
    public final List<ContextResolver> contextResolvers = new CopyOnWriteArrayList<>();
    public final Map<Integer, ResourceHook> strategies = new java.util.HashMap<>();
    public final Map<Object, SkinInflaterFactory> factories = new WeakHashMap<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean dynamicEnabled;
    public String skinDir = "";
    public String currentSkin = "";

    public SkinManager(Context context) {
        this.context = context;
        strategies.put(TYPE_FILE, new SkinResourceProvider() {
            @Override
            public String resolveResourceName(Context context, String skinName) {
                return new File(skinDir, skinName).getAbsolutePath();
            }

            @Override
            public int getType() {
                return TYPE_FILE;
            }

            @Override
            public String getTargetResourceEntryName(Context context, String skinName, int resId) {
                return null;
            }
        });
    }

    public void addInflater(ViewInflater inflater) {
        inflaters.add(inflater);
    }

    public List<ViewInflater> getInflaters() {
        return inflaters;
    }

    public List<ContextResolver> getContextResolvers() {
        return contextResolvers;
    }

    public void setDynamicEnabled(boolean enabled) {
        dynamicEnabled = enabled;
    }

    public void setSkinDir(String dir) {
        skinDir = dir == null ? "" : dir;
    }

    public String getSkinDir() {
        return skinDir;
    }

    public String getCurrentSkin() {
        return currentSkin;
    }

    /**
     * A screen's inflater factory; its views are skinned again on each skin change.
     */
    public synchronized void addFactory(Object screen, SkinInflaterFactory factory) {
        factories.put(screen, factory);
    }

    /**
     * The package name of a skin package file, or null.
     */
    public String getSkinPath(String skinFile) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(skinFile, 0);
        return info == null ? null : info.packageName;
    }

    /**
     * The resources of a skin package file, or null.
     */
    public Resources getResources(String skinFile) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(skinFile, 0);
            if (info == null || info.applicationInfo == null) {
                return null;
            }
            ApplicationInfo app = info.applicationInfo;
            app.sourceDir = skinFile;
            app.publicSourceDir = skinFile;
            return pm.getResourcesForApplication(app);
        } catch (Exception e) {
            KtvLog.error("SkinManager", "skin resources of " + skinFile + ": " + e);
            return null;
        }
    }

    /**
     * Loads the named skin with the strategy of the given type, off the main thread; the views
     * are skinned again on the main thread.
     */
    public void loadSkin(String skinName, LoadListener listener, int type) {
        ResourceHook strategy = strategies.get(type);
        if (listener != null) {
            listener.onStart();
        }
        if (strategy == null) {
            if (listener != null) {
                listener.onFailed("no skin strategy of type " + type);
            }
            return;
        }
        ExecutorHelper.getExecutor().execute(() -> {
            String loaded = strategy.loadSkin(context, skinName);
            mainHandler.post(() -> {
                if (loaded == null) {
                    if (listener != null) {
                        listener.onFailed("skin " + skinName + " could not be loaded");
                    }
                    return;
                }
                currentSkin = loaded;
                refresh();
                if (listener != null) {
                    listener.onSuccess();
                }
            });
        });
    }

    public void restoreDefaultSkin(LoadListener listener) {
        if (listener != null) {
            listener.onStart();
        }
        ResourceUtil.getInstance().reset();
        currentSkin = "";
        refresh();
        if (listener != null) {
            listener.onSuccess();
        }
    }

    /**
     * Skins every tracked view and every SkinSupportable open screen again.
     */
    public void refresh() {
        List<SkinInflaterFactory> copy;
        synchronized (this) {
            copy = new ArrayList<>(factories.values());
        }
        for (SkinInflaterFactory factory : copy) {
            factory.refreshViews();
        }
        for (Activity activity : new ArrayList<>(ActivityStack.getInstance().activities)) {
            if (activity instanceof SkinSupportable) {
                ((SkinSupportable) activity).applySkin();
            }
        }
    }
}
