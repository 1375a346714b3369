package com.pelmezo.ktv;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.pelmezo.data.local.bean.SkinConfigEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The app's skins and the choice among them. The settings screen lists them (the automatic choice
 * last); the default skin is the dark one built into the app, the light one is a skin package
 * ("light.skin") in the skin directory, and the automatic choice follows the car's day and night
 * mode. The chosen skin is kept ("skin_name" in the config store) and put back when the launcher
 * opens (bind). As the skin manager's listener it keeps the skin that loaded.
 */
public class AppConfigManager implements SkinManager.LoadListener {

    public static final String KEY_SKIN = "skin_name";

    public static final String KEY_SKIN_AUTO = "key_skin_auto";

    public static final String LIGHT_SKIN = "light.skin";

    public static final AppConfigManager INSTANCE = new AppConfigManager();

    public static AppConfigManager getInstance() {
        return INSTANCE;
    }

    public static String getSkinDir() {
        File dir = new File(AppContext.getContext().getFilesDir(), "skins");
        return dir.getAbsolutePath();
    }

    public static List<SkinConfigEntity> getSkinList() {
        List<SkinConfigEntity> skins = new ArrayList<>();
        SkinConfigEntity light = new SkinConfigEntity("浅色");
        light.setSkinName(LIGHT_SKIN);
        light.setH5SkinName("light");
        skins.add(light);
        SkinConfigEntity dark = new SkinConfigEntity("深色");
        dark.setSkinName("");
        dark.setH5SkinName("dark");
        dark.setDark(true);
        skins.add(dark);
        SkinConfigEntity auto = new SkinConfigEntity("自动");
        auto.setAuto(true);
        skins.add(auto);
        return skins;
    }

    /**
     * The skin being loaded, kept when it has loaded.
     */
    public String pendingSkin = "";

    public final Set<Activity> registered = Collections.newSetFromMap(new WeakHashMap<>());

    /**
     * The skin in use (the default one when none is kept).
     */
    public SkinConfigEntity getConfig() {
        String name = AppConfig.prefs().getString(KEY_SKIN, "");
        List<SkinConfigEntity> skins = getSkinList();
        int index = indexOf(name);
        return skins.get(index < 0 ? 1 : index);
    }

    /**
     * The position in getSkinList of the skin of that name; the default skin for an empty name.
     */
    public int indexOf(String skinName) {
        List<SkinConfigEntity> skins = getSkinList();
        String name = skinName == null ? "" : skinName;
        for (int i = 0; i < skins.size(); i++) {
            if (!skins.get(i).isAuto() && name.equals(skins.get(i).getSkinName())) {
                return i;
            }
        }
        return -1;
    }

    public static boolean isNight(Context context) {
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * The dark skin at night, the light one by day.
     */
    public void applyAutoSkin(Context context) {
        if (isNight(context)) {
            SkinManager.getInstance().restoreDefaultSkin(this);
        } else {
            load(LIGHT_SKIN);
        }
    }

    public void load(String skinName) {
        if (DateStringUtils.isEmpty(skinName)) {
            SkinManager.getInstance().restoreDefaultSkin(this);
            return;
        }
        pendingSkin = skinName;
        SkinManager.getInstance().loadSkin(skinName, this, SkinManager.TYPE_FILE);
    }

    /**
     * Puts back the chosen skin when the launcher opens.
     */
    public void bind(Activity activity) {
        if (AppConfig.prefs().getBoolean(KEY_SKIN_AUTO, AppConfig.isSkinAutoSwitch())) {
            applyAutoSkin(activity);
        } else {
            String name = AppConfig.prefs().getString(KEY_SKIN, "");
            if (!DateStringUtils.isEmpty(name)) {
                load(name);
            }
        }
    }

    public synchronized void register(Activity activity) {
        registered.add(activity);
    }

    public synchronized void unregister(Activity activity) {
        registered.remove(activity);
    }

    /**
     * The car switched between day and night: the automatic choice follows it.
     */
    public void updateConfiguration(Application application) {
        if (AppConfig.prefs().getBoolean(KEY_SKIN_AUTO, AppConfig.isSkinAutoSwitch())) {
            applyAutoSkin(application);
        }
    }

    @Override
    public void onStart() {
        KtvLog.info("AppConfigManager", "skin loading: " + pendingSkin);
    }

    @Override
    public void onSuccess() {
        String name = SkinManager.getInstance().getCurrentSkin();
        AppConfig.prefs().edit().putString(KEY_SKIN, name).apply();
        KtvLog.info("AppConfigManager", "skin in use: " + (name.isEmpty() ? "default" : name));
    }

    @Override
    public void onFailed(String errMsg) {
        KtvLog.warn("AppConfigManager", "skin not loaded: " + errMsg);
    }
}
