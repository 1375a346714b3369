package com.pelmezo.ktv;

import com.google.gson.Gson;
import com.pelmezo.arouter.service.ISongOrderService;
import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.data.api.entity.Song;
import com.pelmezo.ktv.player.httpd.HttpResponse;
import com.pelmezo.ktv.player.httpd.HttpdHandler;
import com.pelmezo.ktv.player.vod.KTVVodSong;
import com.pelmezo.ktv.player.vod.MediaSongInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Songs ordered from a phone through the local API (/vodsong/{cmd}): add (the posted
 * {@link KTVVodSong}: each of its musicinfo is picked into the queue), list (the queue as
 * {@link MediaSongInfo}), top (moves the song "musicno" of the query to the top).
 */
@HttpdHandler(name = "vodsong")
public class VodSongHandler extends ApiHandler {

    @Override
    public EmbeddedHttpServer.TextResponse handleRequest(String uri, String path, EmbeddedHttpServer.Session session, String body, Map<String, Object> params)
            throws ApiException {
        ISongOrderService service = ServiceManager.getSongOrderService();
        if (service == null) {
            throw new ApiException(HttpResponse.ERR_SERVER);
        }
        switch (path) {
            case "add":
                KTVVodSong order = body == null ? null : new Gson().fromJson(body, KTVVodSong.class);
                if (order == null || order.getMusicinfo() == null || order.getMusicinfo().isEmpty()) {
                    throw new ApiException(HttpResponse.ERR_PARAMS);
                }
                for (KTVVodSong.MusicinfoBean info : order.getMusicinfo()) {
                    Song song = new Song();
                    try {
                        song.setSongId(Integer.parseInt(info.getMusicno()));
                    } catch (NumberFormatException e) {
                        throw new ApiException(HttpResponse.ERR_PARAMS);
                    }
                    song.setTitle(info.getMusicname());
                    service.pickSong(song, false, (picked, tip) -> log("VodSongHandler",
                            "pick " + info.getMusicno() + " " + picked + " " + tip));
                }
                break;
            case "list":
                List<MediaSongInfo> list = new ArrayList<>();
                for (OrderedSong ordered : service.getOrderedSongs()) {
                    MediaSongInfo info = new MediaSongInfo();
                    info.setMusicno(String.valueOf(ordered.songId));
                    info.setMusicname(ordered.songTitle);
                    info.setSingername(ordered.artistName);
                    list.add(info);
                }
                params.put("list", list);
                break;
            case "top":
                String musicno = session instanceof HttpServerBase.HttpSession
                        ? ((HttpServerBase.HttpSession) session).getParms().get("musicno") : null;
                if (musicno == null) {
                    throw new ApiException(HttpResponse.ERR_PARAMS);
                }
                service.moveToTop(musicno);
                break;
            default:
                writeStatus(params, HttpResponse.ERR_UNSUPPORTED);
                return null;
        }
        writeStatus(params, HttpResponse.OK);
        return null;
    }
}
