package com.pelmezo.voice_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.pelmezo.arouter.service.ISongOrderService;
import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.carplay.BrowseScreens;
import com.pelmezo.carplay.home.ui.activity.HomeFragmentActivity;
import com.pelmezo.carplay.search.SearchFragment;
import com.pelmezo.carplay.search.SearchFragmentActivity;
import com.pelmezo.carplay.song.SongFragment;
import com.pelmezo.data.local.constants.DirConstants;
import com.pelmezo.ktv.AppConfig;
import com.pelmezo.ktv.FragmentNavigator;
import com.pelmezo.ktv.HttpdServer;
import com.pelmezo.ktv.OrderedSong;
import com.pelmezo.ktv.TestPlayer;
import com.pelmezo.ktv.VoiceServiceImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The car's voice assistant binds VoiceService and sends its commands as binder transactions
 * (codes 1-13 of IVoiceInterface): open the app, search a singer, order songs by name, next, cheers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h720dp-land-mdpi")
public class VoiceServiceTest {
    BrowseScreens screens;
    ISongOrderService service;

    @Before
    public void setUp() throws Exception {
        screens = new BrowseScreens();
        // The voice commands need no local API: a request of another run on this machine must not order here.
        HttpdServer.getInstance().runThenStop(null);
        // Pages open inside the launcher (the fragment router), where the voice commands find them.
        AppConfig.prefs().edit().putBoolean("enable_fragment_mode", true).commit();
        AppConfig.config = null;
        service = ServiceManager.getSongOrderService();
        TestPlayer.emptyQueue(service);
    }

    @After
    public void tearDown() {
        TestPlayer.emptyQueue(service);
        screens.stop();
    }

    static void send(IBinder voice, int code, String... args) throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken("com.pelmezo.voiceinterface.IVoiceInterface");
        for (String arg : args) {
            data.writeString(arg);
        }
        if (code == 13) {
            data.writeInt(1);
        }
        assertTrue(voice.transact(code, data, reply, 0));
        reply.readException();
        data.recycle();
        reply.recycle();
    }

    /** The song results of the search page on top of the launcher. */
    static SongFragment results(HomeFragmentActivity home) {
        Fragment top = FragmentNavigator.getInstance().getTopFragment(home);
        return top instanceof SearchFragment ? (SongFragment) ((SearchFragment) top).songFragment : null;
    }

    static VoiceServiceImpl bindVoice(Application app) {
        Intent bind = new Intent().setClassName(app, VoiceService.class.getName());
        return (VoiceServiceImpl) Robolectric.buildService(VoiceService.class, bind).create().get().onBind(bind);
    }

    @Test
    public void voiceCommandsOpenTheAppSearchOrderSkipAndCheer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestPlayer player = TestPlayer.bind();
        VoiceServiceImpl impl = bindVoice(app);
        IBinder voice = impl.asBinder();

        send(voice, 1);
        assertEquals(HomeFragmentActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // "Songs of Lin Yu": the launcher opens with the singer and searches it.
        send(voice, 3, "", "Lin Yu");
        Intent search = shadowOf(app).getNextStartedActivity();
        HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class, search).setup().get();
        View root = home.getWindow().getDecorView();
        BrowseScreens.waitFor(() -> results(home) != null && results(home).findSongIndexByTitle("Chun Tian") >= 0);
        assertTrue(results(home).findSongIndexByTitle("Yue Guang") >= 0);

        // "Order Yue Guang", "order Chun Tian": the page showing the results orders them.
        send(voice, 7, "Yue Guang");
        BrowseScreens.waitFor(() -> service.getOrderedSongCount() == 1);
        send(voice, 7, "Chun Tian");
        BrowseScreens.waitFor(() -> service.getOrderedSongCount() == 2);
        List<Integer> queued = new ArrayList<>();
        for (OrderedSong song : service.getOrderedSongs()) {
            queued.add(song.getSongId());
        }
        assertEquals(List.of(101, 103), queued);
        // The songs come from the stand-in's downloads.
        BrowseScreens.waitFor(() -> new File(DirConstants.VIDEOS, "103.ts").exists());

        // "Next song" while the first plays.
        BrowseScreens.waitFor(() -> player.sources.size() == 1);
        send(voice, 10);
        BrowseScreens.waitFor(() -> player.sources.size() == 2);
        assertEquals(List.of("101.ts", "103.ts"), player.sources);

        // "Cheers": its animation and sound play over the page showing, which it leaves when done.
        send(voice, 13);
        LottieAnimationView cheers = impl.atmosphereAnimation;
        assertNotNull(root.findViewById(R.id.rl_anim_parent));
        BrowseScreens.waitFor(() -> impl.atmosphereAnimation == null);
        assertNotNull(cheers.getComposition());
        assertNull(root.findViewById(R.id.rl_anim_parent));
        assertTrue(ShadowLog.getLogsForTag("VoiceService").isEmpty());
    }

    @Test
    public void orderByNameOnASearchScreenOfItsOwn() throws Exception {
        // Pages open as activities of their own (the default), off any fragment back stack.
        AppConfig.prefs().edit().putBoolean("enable_fragment_mode", false).commit();
        AppConfig.config = null;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        IBinder voice = bindVoice(app).asBinder();

        send(voice, 3, "Blue Sky", "");
        HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        BrowseScreens.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        SearchFragmentActivity search = (SearchFragmentActivity) BrowseScreens.follow(home);
        SongFragment results = (SongFragment) search.searchFragment.songFragment;
        BrowseScreens.waitFor(() -> results.findSongIndexByTitle("Blue Sky") >= 0);

        send(voice, 7, "Blue Sky");
        BrowseScreens.waitFor(() -> service.getOrderedSongCount() == 1);
        assertEquals(1, service.getOrderedSongCount());
        assertEquals(301, service.getOrderedSongs().get(0).getSongId());
    }
}
