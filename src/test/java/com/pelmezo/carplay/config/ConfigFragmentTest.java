package com.pelmezo.carplay.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.Switch;

import com.pelmezo.carplay.mine.R;
import com.pelmezo.carplay.mine.UserCentreEnv;
import com.pelmezo.ktv.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The developer settings: they show the flags and the server domain in use;
 * a mic service turned on turns the other two off.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigFragmentTest {
    UserCentreEnv env;

    @Before
    public void setUp() throws Exception {
        env = new UserCentreEnv();
        AppConfig.domainType = 2;
    }

    @After
    public void tearDown() {
        AppConfig.domainType = 0;
        env.stop();
    }

    @Test
    public void theFlagsInUseShowAndOneMicServiceAtATime() {
        ConfigFragment page = UserCentreEnv.page(UserCentreEnv.open(ConfigFragmentActivity.class));
        View root = page.getView();
        assertTrue(((Switch) root.findViewById(R.id.sw_show_vip_entrance)).isChecked());
        assertFalse(((Switch) root.findViewById(R.id.sw_water_mark)).isChecked());
        assertEquals(R.id.rb_host_pre_release, ((RadioGroup) root.findViewById(R.id.rg_domain_choose)).getCheckedRadioButtonId());

        ((Switch) root.findViewById(R.id.sw_mic_use_java_service)).setChecked(true);
        assertTrue(page.micUseJavaService);
        assertEquals(View.GONE, root.findViewById(R.id.cl_mic_use_bin_service).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.cl_mic_use_native_service).getVisibility());
        ((Switch) root.findViewById(R.id.sw_mic_use_java_service)).setChecked(false);
        assertEquals(View.VISIBLE, root.findViewById(R.id.cl_mic_use_bin_service).getVisibility());

        ((RadioGroup) root.findViewById(R.id.rg_domain_choose)).check(R.id.rb_host_debug);
        assertEquals(1, page.domainType);
    }
}
