package monalisa.design.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TabHostsTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void simpleTabHostSelectsFirstTabAndReportsClickedTag() {
        MonaTabHostSimple host = new MonaTabHostSimple(activity, null);
        List<String> changes = new ArrayList<>();
        host.addTab("songs", 0, "歌曲");
        host.setOnTabChangedListener(changes::add);
        host.addTab("singers", 0, "歌星");
        host.addTab("mv", 0, "MV");
        ViewGroup tabs = host.findViewById(monalisa.design.R.id.tabs);
        assertTrue(tabs.getChildAt(0).isSelected());

        tabs.getChildAt(2).performClick();
        tabs.getChildAt(2).performClick();
        assertEquals(Arrays.asList("mv"), changes);
        assertFalse(tabs.getChildAt(0).isSelected());
        assertTrue(tabs.getChildAt(2).isSelected());
    }

    @Test
    public void horizonTabHostKeepsTabsAndPagesInStep() {
        MonaHorizonTabHost host = new MonaHorizonTabHost(activity, null);
        activity.setContentView(host);
        host.setTabViewAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "页" + position;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                TextView page = new TextView(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        assertEquals(3, host.tabLayout.getTabCount());

        host.tabLayout.getTabAt(2).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, host.getCurrrentTab());

        host.setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, host.tabLayout.getSelectedTabPosition());
        assertTrue(host.tabLayout.getTabAt(1).view.isSelected());
    }
}
