package com.pelmezo.ktv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A page's permission request: asked only for what is missing, the answer split into granted and refused. */
@RunWith(RobolectricTestRunner.class)
public class PermissionUtilTest {
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    public static class Page extends Fragment implements PermissionUtil.PermissionCallback {
        final List<String> answers = new ArrayList<>();

        @Override
        public void onPermissionsGranted(int requestCode, List<String> perms) {
            answers.add("granted " + requestCode + " " + perms.size());
        }

        @Override
        public void onPermissionsDenied(int requestCode, List<String> perms) {
            answers.add("denied " + requestCode + " " + perms);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            PermissionUtil.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
    }

    Page open() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Page page = new Page();
        activity.getSupportFragmentManager().beginTransaction().add(page, "page").commitNow();
        return page;
    }

    @Test
    public void missingPermissionsAreAskedAndARefusalReachesThePage() {
        Page page = open();
        PermissionUtil.with(page).setRequestCode(200).setPermissions(STORAGE).request();
        assertArrayEquals(STORAGE, shadowOf(page.requireActivity()).getLastRequestedPermission().requestedPermissions);

        page.onRequestPermissionsResult(200, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("[granted 200 1, denied 200 [" + Manifest.permission.READ_EXTERNAL_STORAGE + "]]", page.answers.toString());
    }

    @Test
    public void grantedPermissionsAnswerAtOnce() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(STORAGE);
        Page page = open();
        PermissionUtil.with(page).requestCode(201).permission(STORAGE).request();
        assertEquals("[granted 201 2]", page.answers.toString());
        assertEquals(null, shadowOf(page.requireActivity()).getLastRequestedPermission());
    }
}
