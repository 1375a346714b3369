package com.pelmezo.ktv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings written through the store are read back after the store is built anew, until cleared. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {

    @Test
    public void valuesOutliveTheStoreUntilCleared() {
        AppContext.init(RuntimeEnvironment.getApplication());
        PreferenceStore.stores.clear();
        PreferenceStore.getConfig().putInt2("resolution_selected", 1);
        PreferenceStore.getConfig().putBoolean2("audio_record", true);
        PreferenceStore.getConfig().putString2("skin", "dark");

        PreferenceStore.stores.clear();
        PreferenceStore config = PreferenceStore.getConfig();
        assertEquals(1, config.getIntOrDefault("resolution_selected", 0));
        assertTrue(config.getBoolean("audio_record"));
        assertEquals("dark", config.getString("skin"));

        config.clear2();
        PreferenceStore.stores.clear();
        assertEquals(0, PreferenceStore.getConfig().getIntOrDefault("resolution_selected", 0));
        assertFalse(PreferenceStore.getConfig().getBoolean("audio_record"));
        assertNull(PreferenceStore.getConfig().getString("skin"));
    }
}
