package com.pelmezo.ktv;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.SkinAppCompatDelegateImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import skin.support.widget.SkinCompatTextView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SkinManagerTest {

    public static class SkinnedActivity extends AppCompatActivity {
        @Override
        public AppCompatDelegate getDelegate() {
            return SkinAppCompatDelegateImpl.get(this, this);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(com.pelmezo.ui.R.layout.general_ui_layout_toast);
        }
    }

    public SkinManager skins;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        SkinManager.instance = null;
        skins = SkinManager.getInstance(app);
        skins.addInflater(new TextSkinInflater());
        skins.addInflater(new ViewSkinInflater());
        skins.setSkinDir(AppConfigManager.getSkinDir());
    }

    @Test
    public void layoutsOfASkinnedScreenInflateSkinAwareViews() {
        SkinnedActivity activity = Robolectric.buildActivity(SkinnedActivity.class).setup().get();
        TextView title = activity.findViewById(com.pelmezo.ui.R.id.toast_title);
        assertTrue(title instanceof SkinCompatTextView);
        assertTrue(title.getParent() instanceof SkinSupportable);
    }

    @Test
    public void aMissingSkinFailsAndTheDefaultStays() throws Exception {
        List<String> events = new ArrayList<>();
        SkinManager.LoadListener listener = new SkinManager.LoadListener() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onSuccess() {
                events.add("success");
            }

            @Override
            public void onFailed(String errMsg) {
                events.add("failed");
            }
        };
        skins.loadSkin("absent.skin", listener, SkinManager.TYPE_FILE);
        for (int i = 0; i < 50 && events.size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("start", "failed"), events);
        assertTrue(ResourceUtil.getInstance().isPluginDisabled());
        assertEquals(-1, AppConfigManager.getInstance().indexOf("absent.skin"));
        assertEquals(1, AppConfigManager.getInstance().indexOf(""));
    }
}
