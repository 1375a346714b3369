package com.pelmezo.ktv;

import android.content.Context;

import com.pelmezo.ktv.player.mediaplayer.callback.InitPlayerCallback;
import com.pelmezo.ktv.player.mediaplayer.callback.SimpleVodCallBack;
import com.pelmezo.ktv.player.mediaplayer.video.FactoryMediaPlayer;
import com.pelmezo.ktv.player.vod.VodReponseAction;
import com.pelmezo.ktv.player.vod.VodRequestAction;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The player host served by PlayerRemoteService: it starts the player SDK (licence check
 * included) once, and then makes one RemotePlayerStub per player index for the bound clients.
 */
public class RemotePlayerHost extends ServiceProxy2.Stub {
    public static final String TAG = "PlayerManager2";

    public final Context context;
    public final AtomicLong sessionIds = new AtomicLong(0);
    public final Map<Integer, RemotePlayerStub> players = new HashMap<>();

    public RemotePlayerHost(Context context) {
        this.context = context;
        PlayerService.getInstance().attach(this);
        int playerType = AppConfig.isPlayerIjk() ? FactoryMediaPlayer.PLAYER_IJK : FactoryMediaPlayer.PLAYER_MEDIA_PLAYER;
        FactoryMediaPlayer.getInstance().initPlayer(context, playerType, null, new SimpleVodCallBack() {
            @Override
            public void onDealAction(VodRequestAction vodRequestAction, VodReponseAction vodReponseAction) {
                KtvLog.info(TAG, "vod action " + (vodRequestAction == null ? null : vodRequestAction.getAction()));
            }
        }, new InitPlayerCallback() {
            @Override
            public void onComplete() {
                KtvLog.info(TAG, "player init complete");
            }

            @Override
            public void reInitComplete() {
                KtvLog.info(TAG, "player re-init complete");
            }

            @Override
            public void onError(int responseType, int responseCode, String responseMsg) {
                KtvLog.error(TAG, "player init error " + responseType + "/" + responseCode + ": " + responseMsg);
            }
        });
    }

    @Override
    public synchronized IRemotePlayer createPlayer(int playerIndex, RemotePlayerClient client) {
        RemotePlayerStub old = players.get(playerIndex);
        if (old != null) {
            old.release2();
        }
        RemotePlayerStub stub = RemotePlayerStub.create(this, sessionIds.incrementAndGet(), playerIndex, client);
        if (stub != null) {
            players.put(playerIndex, stub);
        }
        return stub;
    }

    public synchronized void removePlayer(RemotePlayerStub stub) {
        if (players.get(stub.playerType) == stub) {
            players.remove(stub.playerType);
        }
    }
}
