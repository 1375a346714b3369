package com.pelmezo.ktv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.pelmezo.arouter.service.IHomeService;
import com.pelmezo.arouter.service.ServiceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NavigatorTest {

    public static class TargetActivity extends Activity {
    }

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        AppRouter.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void generatedRoutesResolveAfterInit() {
        assertTrue(ServiceManager.getHomeService() instanceof IHomeService);
    }

    @Test
    public void screenNamesOpenTheirActivityRoutes() {
        AppRouter.getInstance().addRouteGroup(atlas -> {
            atlas.put("/classify/ClassifyFragmentActivity", RouteMeta.build(RouteType.ACTIVITY,
                    TargetActivity.class, "/classify/ClassifyFragmentActivity", "classify", null, -1, Integer.MIN_VALUE));
        });
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Navigator navigator = EngineFactory.create();
        assertTrue(navigator instanceof RouteNavigator);
        Bundle bundle = new Bundle();
        bundle.putString("key", "value");

        navigator.openSortPage(activity, bundle);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TargetActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("value", started.getStringExtra("key"));
    }

    @Test
    public void fragmentModePicksTheFragmentRouter() {
        AppConfig.prefs().edit().putBoolean("enable_fragment_mode", true).commit();
        AppConfig.config = null;
        assertTrue(EngineFactory.create() instanceof FragmentRouter);
    }
}
