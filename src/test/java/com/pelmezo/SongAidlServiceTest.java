package com.pelmezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.pelmezo.arouter.RouterPaths;
import com.pelmezo.arouter.service.ISongOrderService;
import com.pelmezo.ktv.AppContext;
import com.pelmezo.ktv.OrderedSong;
import com.pelmezo.ktv.PlaybackService;
import com.pelmezo.ktv.AppRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Map;

/** Another app asks, over Binder, which song is playing. */
@RunWith(RobolectricTestRunner.class)
public class SongAidlServiceTest {

    private OrderedSong playing;
    private Object previousRoute;

    @SuppressWarnings("unchecked")
    private static <T> Map<Object, T> warehouse(String name) throws Exception {
        Field field = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField(name);
        field.setAccessible(true);
        return (Map<Object, T>) field.get(null);
    }

    @Before
    public void songOrderServicePlaying() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        AppRouter.init(RuntimeEnvironment.getApplication());
        ISongOrderService service = (ISongOrderService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ISongOrderService.class},
                (proxy, method, args) -> method.getName().equals("getPlayingSong") ? playing : null);
        previousRoute = warehouse("routes").get(RouterPaths.SONG_ORDER_SERVICE);
        AppRouter.getInstance().addRouteGroup(atlas -> atlas.put(RouterPaths.SONG_ORDER_SERVICE,
                RouteMeta.build(RouteType.PROVIDER, ISongOrderService.class, RouterPaths.SONG_ORDER_SERVICE,
                        "song_order", null, -1, Integer.MIN_VALUE)));
        this.<IProvider>warehouse("providers").put(ISongOrderService.class, service);
    }

    @After
    public void restoreRoutes() throws Exception {
        warehouse("providers").remove(ISongOrderService.class);
        Map<Object, Object> routes = warehouse("routes");
        if (previousRoute == null) {
            routes.remove(RouterPaths.SONG_ORDER_SERVICE);
        } else {
            routes.put(RouterPaths.SONG_ORDER_SERVICE, previousRoute);
        }
    }

    private ThSongInfoEntity askOverBinder() throws Exception {
        IBinder binder = Robolectric.buildService(SongAidlService.class).create().get().onBind(new Intent());
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(PlaybackService.DESCRIPTOR);
        binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
        reply.readException();
        ThSongInfoEntity info = reply.readInt() != 0 ? ThSongInfoEntity.CREATOR.createFromParcel(reply) : null;
        data.recycle();
        reply.recycle();
        return info;
    }

    @Test
    public void playingSongIsAnsweredAsSongInfo() throws Exception {
        playing = new OrderedSong();
        playing.songId = 812;
        playing.setSongTitle("Moon River");
        playing.artistId = "77";
        playing.artistName = "Singer=Alias";

        ThSongInfoEntity info = askOverBinder();
        assertEquals("812", info.songId);
        assertEquals("Moon River", info.songName);
        assertEquals("77", info.singerId);
        assertEquals("Singer", info.singerName);
    }

    @Test
    public void nothingPlayingGivesAnEmptyRecord() throws Exception {
        playing = null;
        ThSongInfoEntity info = askOverBinder();
        assertNull(info.songId);
        assertNull(info.songName);
    }
}
