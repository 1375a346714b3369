package com.pelmezo.ktv;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.pelmezo.arouter.service.ISongOrderService;
import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.data.api.entity.Song;
import com.pelmezo.songorder.R;

import java.util.List;

/**
 * Ordering songs into the queue. A VIP song is refused unless the user's VIP is on or, with
 * audition on, its daily trial is still free.
 */
public final class PlayHelper {

    private PlayHelper() {
    }

    private static Context context() {
        return AppContext.getContext();
    }

    /** Whether the VIP gate refuses the song (a trial, when allowed, is recorded here). */
    public static boolean isRefusedByVip(Song song) {
        if (!song.isVipSong() || !AppConfig.isVipEnabled()) {
            return false;
        }
        if (UserInfoManager.getInstance().getSettings().isEnabled()) {
            return false;
        }
        return ServiceManager.getSongOrderService().isShowAuditionDialog(String.valueOf(song.getSongId()));
    }

    /** Opens the VIP purchase page for a VIP song while the user has no VIP; true when it opened. */
    public static boolean showVipBuy(Activity activity, Song song) {
        if (!(activity instanceof FragmentActivity) || !song.isVipSong()
                || UserInfoManager.getInstance().getSettings().isEnabled()) {
            return false;
        }
        RouteNavigator.getInstance().openVipBuy((FragmentActivity) activity, null);
        return true;
    }

    /**
     * Orders a song: to the end of the queue, or with sticky to the top (sung next). Its download
     * starts if needed. The callback gets the result and the tip to show.
     */
    public static void pickSong(Song song, boolean sticky, PickSongCallback callback) {
        if (isRefusedByVip(song)) {
            callback.onPickResult(false, context().getString(R.string.queue_pick_vip_refused, song.getTitle()));
            return;
        }
        ISongOrderService service = ServiceManager.getSongOrderService();
        service.addSong(song);
        if (sticky) {
            service.moveToTop(String.valueOf(song.getSongId()));
        }
        service.downloadIfNeeded();
        callback.onPickResult(true, context().getString(sticky ? R.string.queue_picked_top : R.string.queue_picked, song.getTitle()));
    }

    /** Orders a song from a list row (anchor is the row tapped) and shows the tip. */
    public static void pickSong(Song song, boolean sticky, boolean isClick, View anchor) {
        Context context = anchor != null ? anchor.getContext() : context();
        pickSong(song, sticky, (picked, tip) -> ToastUtil.showToastText(context, tip));
    }

    /** Sings a song again from the already-sung list: with top it goes to the top of the queue. */
    public static void play(Song song, boolean top) {
        pickSong(song, top, false, null);
    }

    /** Whether ordering this song to the top cuts off another song now playing. */
    public static boolean needToCut(Song song) {
        ISongOrderService service = ServiceManager.getSongOrderService();
        OrderedSong playing = service.getPlayingSong();
        return service.isPlaying() && playing != null && playing.getSongId() != song.getSongId();
    }

    /** "Now: title, next: title" of the song playing (or first queued) and the one after it. */
    public static String getPlaySongTips() {
        ISongOrderService service = ServiceManager.getSongOrderService();
        OrderedSong playing = service.getPlayingSong();
        List<OrderedSong> songs = service.getOrderedSongs();
        String current = playing != null ? playing.getSongTitle() : songs.isEmpty() ? "" : songs.get(0).getSongTitle();
        String next = songs.size() > 1 ? songs.get(1).getSongTitle() : "";
        if (DateStringUtils.isEmpty(current)) {
            return context().getString(R.string.queue_no_song_playing);
        }
        if (DateStringUtils.isEmpty(next)) {
            next = context().getString(R.string.queue_no_next_song);
        }
        return context().getString(R.string.score_play_song_tips, current, next);
    }
}
