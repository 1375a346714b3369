package com.pelmezo.carplay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelmezo.ktv.ApiConfig;
import com.pelmezo.ktv.AppContext;
import com.pelmezo.ktv.ClickGuard;
import com.pelmezo.ktv.AppRouter;
import com.pelmezo.ktv.UserInfoManager;
import com.pelmezo.stubs.backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test support of the browse pages: the backend stand-in, and pages opened as the app opens them. */
public class BrowseScreens {
    public final BackendServer backend;

    public BrowseScreens() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        backend = BackendServer.start();
        System.setProperty(ApiConfig.SERVER_PROPERTY, backend.url());
        // ARouter keeps its routes in a static table, where an earlier test may have put its own.
        Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
        AppRouter.init(RuntimeEnvironment.getApplication());
        // A device answers the android id from its system settings too (AppUtils.getAndroidId).
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0a1b2c3d4e5f6a7b");
        // The user of an earlier test is not signed in here.
        UserInfoManager.getInstance().setUserInfo(null);
        // The clock starts again with each test; a tap kept from an earlier test must not count.
        ClickGuard.lastId = Integer.MIN_VALUE;
    }

    public void stop() {
        System.clearProperty(ApiConfig.SERVER_PROPERTY);
        backend.stop();
    }

    /** Builds the activity that the given activity started last. */
    public static Activity follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (answers come from the stand-in's threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Taps the list item that shows this text through its adapter's item listener (BRVAH's own
     * click binding needs RecyclerView 1.2), a second after the last tap (ClickGuard drops quicker ones).
     */
    public static void tapItem(View root, String text) {
        View item = itemOf(root, text);
        RecyclerView list = (RecyclerView) item.getParent();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, item,
                list.getChildAdapterPosition(item) - adapter.getHeaderLayoutCount());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the child view of this id in the list item that shows this text. */
    public static void tapItemChild(View root, String text, int childId) {
        View item = itemOf(root, text);
        RecyclerView list = (RecyclerView) item.getParent();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        adapter.getOnItemChildClickListener().onItemChildClick(adapter, item.findViewById(childId),
                list.getChildAdapterPosition(item) - adapter.getHeaderLayoutCount());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View itemOf(View root, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View item = findText(root, text);
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        return item;
    }

    /** The shown view with this text, or null. */
    public static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
