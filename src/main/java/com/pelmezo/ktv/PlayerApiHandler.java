package com.pelmezo.ktv;

import com.pelmezo.arouter.service.ISongOrderService;
import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.ktv.player.httpd.HttpResponse;
import com.pelmezo.ktv.player.httpd.HttpdHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Controls the player from the local API (/player/{cmd}): next, replay, pause, resume, toggle,
 * track (original/accompaniment), mute, volup, voldown, state. Each answer carries the player's
 * state after the command.
 */
@HttpdHandler(name = "player")
public class PlayerApiHandler extends ApiHandler {

    @Override
    public EmbeddedHttpServer.TextResponse handleRequest(String uri, String path, EmbeddedHttpServer.Session session, String body, Map<String, Object> params)
            throws ApiException {
        ISongOrderService service = ServiceManager.getSongOrderService();
        if (service == null) {
            throw new ApiException(HttpResponse.ERR_SERVER);
        }
        switch (path) {
            case "next":
                service.next();
                break;
            case "replay":
                service.replay();
                break;
            case "pause":
                service.pause();
                break;
            case "resume":
                service.resume();
                break;
            case "toggle":
                service.togglePause();
                break;
            case "track":
                service.toggleTrack();
                break;
            case "mute":
                service.toggleMute();
                break;
            case "volup":
                service.turnUpMediaVolume();
                break;
            case "voldown":
                service.turnDownMediaVolume();
                break;
            case "state":
                break;
            default:
                writeStatus(params, HttpResponse.ERR_UNSUPPORTED);
                return null;
        }
        putState(service, params);
        writeStatus(params, HttpResponse.OK);
        return null;
    }

    public static void putState(ISongOrderService service, Map<String, Object> params) {
        params.put("playing", service.isPlaying());
        params.put("paused", service.isPaused());
        params.put("acc", service.isAcc());
        params.put("mute", service.isMute());
        params.put("volume", service.getMediaVolume());
        params.put("max_volume", service.getMediaMaxVolume());
        params.put("count", service.getOrderedSongCount());
        OrderedSong song = service.getPlayingSong();
        if (song != null) {
            Map<String, Object> playing = new HashMap<>();
            playing.put("musicno", String.valueOf(song.songId));
            playing.put("musicname", song.songTitle);
            playing.put("singername", song.artistName);
            params.put("song", playing);
        }
    }
}
