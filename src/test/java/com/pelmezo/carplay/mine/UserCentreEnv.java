package com.pelmezo.carplay.mine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelmezo.base.framework.ui.BaseFragment;
import com.pelmezo.ktv.ApiConfig;
import com.pelmezo.ktv.AppContext;
import com.pelmezo.ktv.ClickGuard;
import com.pelmezo.ktv.DeviceKeyProvider;
import com.pelmezo.ktv.DialogHelper;
import com.pelmezo.ktv.PopupManager;
import com.pelmezo.ktv.AppRouter;
import com.pelmezo.ktv.ToastUtil;
import com.pelmezo.ktv.UserInfoManager;
import com.pelmezo.stubs.backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The user centre's and VIP pages' test setting: the app's context and routes, the backend
 * stand-in on loopback as the app's server, no user info kept from an earlier test.
 */
public final class UserCentreEnv {
    public static final String USER = "u1001";

    public final Application app = RuntimeEnvironment.getApplication();
    public final BackendServer backend;
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    public UserCentreEnv() throws Exception {
        AppContext.init(app);
        AppRouter.init(app);
        // The head unit's id, which the event reports read from the system settings.
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0a1b2c3d4e5f6789");
        // The toast of an earlier test's app is not this app's.
        ToastUtil.currentToast = null;
        ClickGuard.lastId = -1;
        DialogHelper.getInstance().dialogs.clear();
        PopupManager.getInstance().popups.clear();
        UserInfoManager.getInstance().setUserInfo(null);
        backend = BackendServer.start();
        System.setProperty(ApiConfig.SERVER_PROPERTY, backend.url());
    }

    public void stop() {
        // The pages are left, so that what they still poll stops with this test.
        for (ActivityController<?> controller : opened) {
            controller.destroy();
        }
        opened.clear();
        System.clearProperty(ApiConfig.SERVER_PROPERTY);
        backend.stop();
        UserInfoManager.getInstance().setUserInfo(null);
    }

    /** The user scans the login QR (the sign-in stand-in's part), and the app loads the user info. */
    public void logIn() {
        backend.login(DeviceKeyProvider.getDeviceKey(), USER);
        UserInfoManager.getInstance().refreshSession();
        await(() -> UserInfoManager.getInstance().getSession().isLoggedIn());
    }

    /** A call of another client of the backend (the phone, another screen); returns the answer. */
    public String http(String method, String pathAndQuery, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.url() + pathAndQuery).openConnection();
        connection.setRequestMethod(method);
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Runs the main looper until the condition holds (at most 10 s of real time). */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            idle(10);
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** Lets the backend and the io threads work for ms, running the main looper meanwhile. */
    public static void idle(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the toast shown last (the app's toast, ToastUtil's one at a time). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null
                : ((TextView) toast.getView().findViewById(com.pelmezo.ui.R.id.toast_title)).getText().toString();
    }

    /** The texts the view and its children show, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    public static <A extends FragmentActivity> A open(Class<A> activity) {
        ActivityController<A> controller = Robolectric.buildActivity(activity).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * The page a frame activity hosts in its content container, once it has loaded its data (the
     * frame loads a page 400 ms after it shows).
     */
    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F page(FragmentActivity activity) {
        int container = activity.getResources().getIdentifier("lay_content_container", "id", activity.getPackageName());
        BaseFragment page = (BaseFragment) activity.getSupportFragmentManager().findFragmentById(container);
        await(() -> page.isLoaded);
        return (F) page;
    }
}
