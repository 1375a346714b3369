/*
 * Maps the current package name to a cache key built from the installed version code, and memoizes
 * one key per package in a shared concurrent map. getSignature checks the map first and otherwise
 * builds a key through getPackageInfo, getVersionString and AppVersionKey.
 */
package com.pelmezo.ktv;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class AppVersionSignature {
    /**
     * Keyed by package name; nothing here removes entries, so a stored key lasts for the life of
     * the process.
     */
    public static final ConcurrentMap<String, CacheKey> signatureCache = new ConcurrentHashMap<>();

    @Nullable
    public static PackageInfo getPackageInfo(@NonNull Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
            return null;
        }
    }

    @NonNull
    public static String getVersionString(@Nullable PackageInfo info) {
        // When package info is missing, a fresh random UUID becomes the version, so that key
        // matches no earlier one.
        return info != null ? String.valueOf(info.versionCode) : UUID.randomUUID().toString();
    }

    @NonNull
    public static CacheKey getSignature(@NonNull Context context) {
        CacheKey key;
        String packageName = context.getPackageName();

        key = signatureCache.get(packageName);

        if (key == null) {
            key = createSignature(context);
            // If another thread stored a key first, that key wins, so racing callers end up
            // sharing one key per package.
            CacheKey existing = signatureCache.putIfAbsent(packageName, key);
            if (existing != null) {
                key = existing;
            }
        }

        return key;
    }

    @NonNull
    public static CacheKey createSignature(@NonNull Context context) {
        PackageInfo info = getPackageInfo(context);
        String versionCode = getVersionString(info);
        return new AppVersionKey(versionCode);
    }


}
