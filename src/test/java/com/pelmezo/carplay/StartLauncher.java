package com.pelmezo.carplay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.data.local.constants.DirConstants;
import com.pelmezo.ktv.ApiConfig;
import com.pelmezo.ktv.NatsManager;
import com.pelmezo.ktv.OrderedSong;
import com.pelmezo.stubs.backend.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's start of the app (README): boots the app from its manifest on a 1920x720 car
 * display, opens the launcher activity, or the screen of the route given as -Droute=PATH, prints
 * the texts the screen shows and writes a picture of it to target/screens/. -Dtap=TEXT[,TEXT...] taps
 * the views showing these texts in turn (songs on the launcher order them) and then prints the
 * videos folder and the song the engine plays. Unless -Dcarplay.server
 * names a server, the app talks to the backend stand-in, started here; unless -Dcarplay.nats names
 * one, the phone relay talks to a nats-server run here on loopback (where Debian's is installed).
 *
 *     mvn -B -o test -Dtest=StartLauncher [-Droute=/mine/MineFragmentActivity] [-Dtap="Yue Guang,Chun Tian"]
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartLauncher {
    private static Process natsServer;

    @BeforeClass
    public static void backend() throws Exception {
        if (System.getProperty(ApiConfig.SERVER_PROPERTY) == null) {
            System.setProperty(ApiConfig.SERVER_PROPERTY, BackendServer.start().url());
        }
        if (System.getProperty("carplay.nats") == null) {
            int port;
            try (ServerSocket free = new ServerSocket(0)) {
                port = free.getLocalPort();
            }
            try {
                natsServer = new ProcessBuilder("nats-server", "-a", "127.0.0.1", "-p", String.valueOf(port))
                        .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
                System.setProperty("carplay.nats", "127.0.0.1:" + port);
            } catch (java.io.IOException notInstalled) {
                System.out.println("== no nats-server here: the phone relay has no server");
            }
        }
    }

    @AfterClass
    public static void stopNats() {
        if (natsServer != null) {
            natsServer.destroy();
            System.clearProperty("carplay.nats");
        }
    }

    @Test
    public void start() throws Exception {
        String route = System.getProperty("route", "").trim();
        Activity activity = route.isEmpty() ? openLauncher() : openRoute(route);
        // The screen's data comes on background threads: give them real time, and the main looper its turns.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        View root = activity.getWindow().getDecorView();
        String taps = System.getProperty("tap", "").trim();
        if (!taps.isEmpty()) {
            for (String text : taps.split(",")) {
                tap(root, text.trim());
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
            // Downloads and the song engine run on their own threads: give them time.
            for (int i = 0; i < 200; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            String[] videos = new File(DirConstants.VIDEOS).list();
            System.out.println("== videos folder: " + (videos == null ? "none" : String.join(" ", videos)));
            OrderedSong playing = ServiceManager.getSongOrderService().getPlayingSong();
            System.out.println("== song engine plays: " + (playing == null ? "nothing" : playing.getSongTitle()));
        }
        System.out.println("== screen: " + activity.getClass().getName()
                + (route.isEmpty() ? "" : " (route " + route + ")"));
        printTexts(root);
        System.out.println("== phone relay (NATS, " + System.getProperty("carplay.nats", "127.0.0.1:4222") + "): "
                + (NatsManager.getInstance().isConnected() ? "connected" : "not connected"));
        File png = screenshot(root, route.isEmpty() ? "launcher" : route.replaceAll("[^A-Za-z0-9]+", "_"));
        System.out.println("== picture: " + png.getAbsolutePath());
    }

    public static Activity openLauncher() throws ClassNotFoundException {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        if (intent == null || intent.getComponent() == null) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        Class<? extends Activity> cls =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * An activity route opens its activity; a fragment route opens in the launcher's page
     * container.
     */
    public static Activity openRoute(String route) throws Exception {
        Postcard postcard = ARouter.getInstance().build(route);
        LogisticsCenter.completion(postcard);
        Class<?> destination = postcard.getDestination();
        if (Activity.class.isAssignableFrom(destination)) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), destination);
            intent.putExtras(postcard.getExtras());
            return Robolectric.buildActivity(destination.asSubclass(Activity.class), intent).setup().get();
        }
        FragmentActivity host = (FragmentActivity) openLauncher();
        Fragment fragment = (Fragment) ARouter.getInstance().build(route).navigation();
        int container = host.getResources().getIdentifier("lay_content_container", "id", host.getPackageName());
        host.getSupportFragmentManager().beginTransaction().replace(container, fragment).commitNow();
        return host;
    }

    /** Taps the view that shows the text (or the clickable view around it). */
    public static void tap(View view, String text) {
        ArrayList<View> found = new ArrayList<>();
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        if (found.isEmpty()) {
            throw new IllegalArgumentException("no view shows " + text);
        }
        View shown = found.get(0);
        while (!shown.isClickable() && shown.getParent() instanceof View) {
            shown = (View) shown.getParent();
        }
        System.out.println("== tap: " + text);
        shown.performClick();
    }

    public static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println("  " + text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    public static File screenshot(View root, String name) throws Exception {
        int width = root.getWidth() > 0 ? root.getWidth() : 1920;
        int height = root.getHeight() > 0 ? root.getHeight() : 720;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
