/*
 * Turns a timed lyric file into LyricEntity objects with per-word timings. parseLyricFile reads
 * the file without its blank lines and hands the text to parseLyrics. For each pair of lines, the
 * start time comes from the [mm:ss.SSS] tag and the text follows it. buildVerbatim matches the
 * parsed times to that text by characters, by words or by a fallback rule. buildVerbatimEntities
 * then stores the words and sets each entry's end time to its start time plus all of its word
 * durations. Any exception from a malformed pair leaves parseLyrics and becomes a null result in
 * parseLyricFile.
 */
package com.pelmezo.ktv;

import android.text.TextUtils;

import com.pelmezo.data.api.entity.LyricEntity;
import com.pelmezo.data.api.entity.LyricVerbatimEntity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class LyricParser {
    public static boolean isAlphanumeric(String str) {
        // matches() requires the whole string to match one character, so only a single ASCII
        // letter or digit returns true; "ab" and "é" both return false.
        return Pattern.compile("[0-9A-Za-z]").matcher(str).matches();
    }

    public static boolean isVerbatimEnabled(String str) {
        // A null or any other code fails the equals checks, and verbatim play also requires a
        // loaded config with lyric play mode turned on.
        if (("1".equals(str) || "2".equals(str) || "3".equals(str)) && AppConfig.isLoaded() && AppConfig.getConfig().isEnableLyricPlayMode()) {
            return true;
        }
        return false;
    }

    public static List<LyricVerbatimEntity> buildVerbatimEntities(LyricEntity lyricEntity, List<Long> times, List<String> words) {
        List<LyricVerbatimEntity> entities = new ArrayList<>();
        long totalTime = 0;
        // times is read by word position, so it needs at least as many entries as there are words;
        // any extra times are ignored.
        for (int i = 0; i < words.size(); i++) {
            LyricVerbatimEntity lyricVerbatimEntity = new LyricVerbatimEntity();
            lyricVerbatimEntity.setWord(words.get(i));
            lyricVerbatimEntity.setTime(times.get(i).longValue());
            totalTime += times.get(i).longValue();
            entities.add(lyricVerbatimEntity);
        }
        // Example: a start time of 1000 with word times 200 and 300 gives an end time of 1500.
        lyricEntity.setEndTime(lyricEntity.getStartTime() + totalTime);
        return entities;
    }

    public static String readFileContent(String path) {
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(new File(path)), StandardCharsets.UTF_8);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder sb = new StringBuilder();
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                } else if (!TextUtils.isEmpty(line)) {
                    sb.append(line);
                    sb.append("\n");
                }
            }
            bufferedReader.close();
            return sb.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    // Lines come in pairs: a text line with its [time] tag, then a line of per-word <time,...> tags.
    public static List<LyricEntity> parseLyrics(String content) {
        List<LyricEntity> lyrics = new ArrayList<>();
        String[] lines = content.split("\n");
        int i = 0;
        while (i < lines.length) {
            LyricEntity lyricEntity = new LyricEntity();
            int next = i + 1;
            // Spaces are removed from the timing line before the angle-bracket part is cut out;
            // with an odd number of lines, lines[next] throws on the last line.
            String timingLine = lines[next].replaceAll(" ", "");
            String textLine = lines[i].trim();
            lyricEntity.setStartTime(parseTimestamp(extractTimeTag(textLine)));
            lyricEntity.setContent(extractLyricText(textLine));
            lyricEntity.setVerbatim(buildVerbatim(lyricEntity, lyricEntity.getContent(), extractAngleTag(timingLine)));
            lyrics.add(lyricEntity);
            i += 2;
        }
        return lyrics;
    }

    public static List<LyricEntity> parseLyricFile(String path) {
        String content = readFileContent(path);
        if (DateStringUtils.isEmpty(content)) {
            KtvLog.error("LyricResolveUtils", "歌词文件内容为空");
            return null;
        }
        try {
            // An exception from any malformed pair, such as a missing bracket or comma, ends the
            // whole parse with null instead of skipping that pair.
            return parseLyrics(content);
        } catch (Exception e) {
            KtvLog.error("LyricResolveUtils", "歌词文件解析失败 message = " + e.getMessage());
            return null;
        }
    }

    public static List<LyricVerbatimEntity> buildVerbatim(LyricEntity lyricEntity, String content, String timeTags) {
        List<Long> times = parseTimeTags(timeTags);
        // First choice: one time per character, so every character, spaces included, becomes its
        // own word.
        if (times.size() == content.length()) {
            return buildVerbatimEntities(lyricEntity, times, splitChars(content));
        }
        List<String> words = splitWords(content);
        // Second choice: one time per word, using the grouping from splitWords.
        if (times.size() == words.size()) {
            return buildVerbatimEntities(lyricEntity, times, words);
        }
        if (times.size() == 1) {
            // times grows inside the loop, so each added entry is a fifth of the one before it: a
            // single 1000 with three words gives 200, 40 and 8 once the original is removed.
            for (int i = 0; i < words.size(); i++) {
                times.add(Long.valueOf(times.get(i).longValue() / 5));
            }
            times.remove(0);
            return buildVerbatimEntities(lyricEntity, times, words);
        } else if (words.size() <= times.size()) {
            return null;
        } else {
            // Pad missing word times with a default duration
            int missing = words.size() - times.size();
            for (int i = 0; i < missing; i++) {
                times.add(200L);
            }
            return buildVerbatimEntities(lyricEntity, times, words);
        }
    }

    public static List<String> splitChars(String str) {
        List<String> chars = new ArrayList<>();
        int length = str.length();
        for (int i = 0; i < length; i++) {
            // The string is split by UTF-16 unit, so a character outside the Basic Multilingual
            // Plane becomes two entries.
            chars.add(str.charAt(i) + "");
        }
        return chars;
    }

    // Groups consecutive letters and digits into one word; every other character is its own word.
    public static List<String> splitWords(String str) {
        List<String> words = new ArrayList<>();
        String word = "";
        int i = 0;
        while (i < str.length()) {
            int next = i + 1;
            String ch = str.substring(i, next);
            // skip the byte order mark
            if (!"\ufeff".equals(ch)) {
                if (isAlphanumeric(ch)) {
                    word = word + ch;
                    // A run of letters or digits at the very end is added here, because no later
                    // character would add it.
                    if (i == str.length() - 1) {
                        words.add(word);
                    }
                } else if (ch.equals(" ")) {
                    // A space adds the pending run wrapped in spaces, so "ab c!" gives " ab ",
                    // "c", "!"; a space with no pending run adds two spaces.
                    words.add(" " + word + " ");
                    word = "";
                } else {
                    if (!TextUtils.isEmpty(word)) {
                        words.add(word);
                        word = "";
                    }
                    words.add(ch);
                }
            }
            i = next;
        }
        return words;
    }

    public static List<Long> parseTimeTags(String str) {
        // Example: "<100,1><200,2>" becomes "<100,1 200,2>". The outer brackets are then cut off,
        // and each part keeps only the number before its comma, giving 100 and 200.
        String tags = str.replaceAll(" ", "").replaceAll("><", " ");
        String[] parts = tags.substring(1, tags.length() - 1).split(" ");
        List<Long> times = new ArrayList<>();
        for (String part : parts) {
            times.add(Long.valueOf(Long.parseLong(part.substring(0, part.indexOf(",")))));
        }
        return times;
    }

    public static String extractLyricText(String str) {
        // Removes every occurrence of the first [...] tag, then any leftover empty brackets, so
        // "[00:12.345]Hello" gives "Hello".
        return str.replace(str.substring(str.indexOf("["), str.indexOf("]") + 1), "").replaceAll("\\[]", "").trim();
    }

    public static String extractAngleTag(String str) {
        // Keeps everything from the first < through the last >, including any text between tags.
        return str.substring(str.indexOf("<"), str.lastIndexOf(">") + 1);
    }

    public static String extractTimeTag(String str) {
        // Returns the text between the first [ and the first ], for example "00:12.345".
        return str.substring(str.indexOf("[") + 1, str.indexOf("]"));
    }

    // Parses "mm:ss.SSS" into milliseconds
    public static long parseTimestamp(String str) {
        // Dots become colons, so "01:02.345" splits into 1, 2 and 345, giving 60000 + 2000 + 345 =
        // 62345; the last part is added as a plain count, so ".34" adds 34.
        String[] parts = str.replace('.', ':').split(":");
        return (long) ((Integer.parseInt(parts[0]) * 60 * 1000) + (Integer.parseInt(parts[1]) * 1000) + Integer.parseInt(parts[2]));
    }
}
