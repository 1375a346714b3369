package com.pelmezo.carplay.nano;

import com.pelmezo.ktv.VodSongHandler;

/**
 * Ordering songs from a phone ({@link VodSongHandler}) as HttpdServer serves it (/song/{cmd}).
 */
@HttpdHandler(name = "song")
public class SongHandler extends VodSongHandler {
}
