package com.pelmezo.ktv;

import com.pelmezo.carplay.score.compute.LyricToneData;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a song's tone file: one note a line, "startMs endMs pitch lineIndex highlight" separated
 * by blanks or commas (pitch a MIDI note number, highlight 1 where a phrase starts); blank lines
 * and lines starting with # are skipped, as are lines that don't parse.
 */
public final class ToneParser {
    private ToneParser() {
    }

    public static List<LyricToneData> parse(String text) {
        List<LyricToneData> tones = new ArrayList<>();
        for (String line : text.split("\\r?\\n")) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("[,\\s]+");
            if (f.length < 5) {
                continue;
            }
            try {
                tones.add(new LyricToneData(Long.parseLong(f[0]), Long.parseLong(f[1]), Integer.parseInt(f[2]),
                        Integer.parseInt(f[3]), "1".equals(f[4])));
            } catch (NumberFormatException e) {
                KtvLog.warn("ToneParser", "bad line " + line);
            }
        }
        return tones;
    }
}
