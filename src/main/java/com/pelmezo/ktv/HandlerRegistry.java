/*
 * Keeps static per-class command handlers in two maps, one for "VGA" and one for "TV", and maps a
 * type name to a class through typeClasses so getHandler can find the matching handler. register
 * fills one of the maps, while notifyVga and notifyTv pass a LayerDisplay to every handler in
 * their map. All callers share these plain HashMaps.
 */
package com.pelmezo.ktv;

import java.util.HashMap;

public class HandlerRegistry {
    public final static HashMap<Class, BaseCommandHandler> tvHandlers;
    public final static HashMap<Class, BaseCommandHandler> vgaHandlers;

    public final static HashMap<String, Class> typeClasses = new HashMap<String, Class>(){
        {
            put("GENERAL", GeneralLayersManager.class);
        }
    };

    static {
        tvHandlers = new HashMap<Class, BaseCommandHandler>();
        vgaHandlers = new HashMap<Class, BaseCommandHandler>();
    }

    public static void register(Class clazz, String type, BaseCommandHandler handler) {
        // Any type other than "VGA" or "TV" is silently ignored, and registering the same class
        // twice replaces the earlier handler.
        switch (type) {
            case "VGA":
                vgaHandlers.put(clazz, handler);
                break;
            case "TV":
                tvHandlers.put(clazz, handler);
                break;

        }
    }
    public static void notifyVga(LayerDisplay handler) {
        for (BaseCommandHandler item : vgaHandlers.values()) {
            item.handle(handler);
        }
    }

    public static void notifyTv(LayerDisplay handler) {
        for (BaseCommandHandler item : tvHandlers.values()) {
            item.handle(handler);
        }
    }

    public static Class findClass(String fqn) {
        return typeClasses.get(fqn);
    }

    public static BaseCommandHandler getHandler(String layerFullName, String type) {
        Class clazz = findClass(layerFullName);
        if (clazz == null) {
            return null;
        }
        switch (type) {
            case "VGA":
                return vgaHandlers.get(clazz);
            case "TV":
                return tvHandlers.get(clazz);
            default:
                return null;
        }
    }
}
