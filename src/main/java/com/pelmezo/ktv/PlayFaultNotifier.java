package com.pelmezo.ktv;

import android.content.Context;
import android.text.TextUtils;

import com.pelmezo.player.client.R$string;

/**
 * Tells the singer that a song could not be played.
 */
public class PlayFaultNotifier {

    public static void showPlayFault(OrderedSong song) {
        Context context = AppContext.getContext();
        String title = song == null ? null : song.getSongTitle();
        ToastUtil.showToastText(context, TextUtils.isEmpty(title)
                ? context.getString(R$string.play_fault_no_song_name)
                : context.getString(R$string.play_fault, title));
    }
}
