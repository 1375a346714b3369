package com.pelmezo.ktv;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions of a page: checks them, asks for them, hands the answer to the page
 * (a {@link PermissionCallback}), and after a refusal explains why (asking again) or, when the
 * user said never, points to the app's settings.
 */
public class PermissionUtil {

    /** The answer to a request: the permissions granted and those refused, each under its request code. */
    public interface PermissionCallback {
        default void onPermissionsGranted(int requestCode, List<String> perms) {
        }

        default void onPermissionsDenied(int requestCode, List<String> perms) {
        }

        default void onPermissionGranted(int requestCode, List<String> grantedPermissionList) {
        }

        default void onPermissionDenied(int requestCode, List<String> deniedPermissionList) {
        }
    }

    public final Fragment fragment;
    public int requestCode;
    public String[] permissions = new String[0];

    public PermissionUtil(Fragment fragment) {
        this.fragment = fragment;
    }

    public static PermissionUtil with(Fragment fragment) {
        return new PermissionUtil(fragment);
    }

    public PermissionUtil setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionUtil requestCode(int requestCode) {
        return setRequestCode(requestCode);
    }

    public PermissionUtil setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionUtil permission(String... permissions) {
        return setPermissions(permissions);
    }

    /** Asks for the permissions not granted yet; with all granted, the page is told at once. */
    public void request() {
        if (hasPermissions(fragment.requireContext(), permissions)) {
            int[] results = new int[permissions.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            onRequestPermissionsResult(fragment, requestCode, permissions, results);
        } else {
            fragment.requestPermissions(permissions, requestCode);
        }
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /** Hands the system's answer to the page when it is a PermissionCallback. */
    public static void onRequestPermissionsResult(Object page, int requestCode, String[] permissions, int[] grantResults) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        if (!(page instanceof PermissionCallback)) {
            return;
        }
        PermissionCallback callback = (PermissionCallback) page;
        if (!granted.isEmpty()) {
            callback.onPermissionsGranted(requestCode, granted);
            callback.onPermissionGranted(requestCode, granted);
        }
        if (!denied.isEmpty()) {
            callback.onPermissionsDenied(requestCode, denied);
            callback.onPermissionDenied(requestCode, denied);
        }
    }

    public static void dispatchResult(Object page, int requestCode, String[] permissions, int[] grantResults) {
        onRequestPermissionsResult(page, requestCode, permissions, grantResults);
    }

    /** Refused with "don't ask again": the system no longer shows a request for it. */
    public static boolean isPermanentlyDenied(Fragment fragment, String permission) {
        return !hasPermission(fragment.requireContext(), permission)
                && !fragment.shouldShowRequestPermissionRationale(permission);
    }

    public static boolean somePermissionPermanentlyDenied(Fragment fragment, String... permissions) {
        for (String permission : permissions) {
            if (isPermanentlyDenied(fragment, permission)) {
                return true;
            }
        }
        return false;
    }

    /** Explains why the permissions are needed; the positive button asks again. */
    public static void showRationaleDialog(Fragment fragment, String content, String positive, String negative,
                                           DialogInterface.OnClickListener onNegative, int requestCode, String... permissions) {
        new AlertDialog.Builder(fragment.requireContext())
                .setMessage(content)
                .setCancelable(false)
                .setPositiveButton(positive, (dialog, which) -> fragment.requestPermissions(permissions, requestCode))
                .setNegativeButton(negative, onNegative)
                .show();
    }

    /** Tells the user to allow the permissions in the app's settings; the positive button opens them. */
    public static void showSettingsDialog(Fragment fragment, String content, String positive, String negative) {
        Context context = fragment.requireContext();
        new AlertDialog.Builder(context)
                .setMessage(content)
                .setPositiveButton(positive, (dialog, which) -> context.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null))
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)))
                .setNegativeButton(negative, null)
                .show();
    }
}
