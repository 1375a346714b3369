/*
 * KaraokePlayer subclass that gets its lyrics by decoding the raw bytes from eriSource with
 * LyricDecoder.
 */
package com.pelmezo.ktv;

public class LyricsLoader extends KaraokePlayer {
    public LyricsLoader(boolean enable) {
        super(enable);
    }

    public String decodeLyrics(byte[] data) {
        String lyrics = null;

        // Any decoding failure is printed and swallowed, so callers get null instead of an
        // exception.
        try {
            lyrics = LyricDecoder.decode(data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return lyrics;
    }

    @Override
    public String getLyrics() {
        byte[] data = eriSource.getLyricsBytes();
        return decodeLyrics(data);
    }
}
