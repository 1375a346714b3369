package com.pelmezo.analyze.eventtrack;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Holds the times and states that tracking events read: the screens, players and receivers set
 * them, EventTrackReporter and BaseEventTrackBuilder read them. Times are wall-clock milliseconds.
 */
public class EventTrackModule {

    private static final EventTrackModule INSTANCE = new EventTrackModule();

    /** One id per app start, sent with every event. */
    private final String bootId = UUID.randomUUID().toString();

    private long timeAppEnter;
    private long timeAppExit;
    private long timeKPassStart;
    private long timeKPassEnd;
    private long timeMicStart;
    private long timeMicEnd;
    private long timePlayDuration;
    private long routeDrawStart;
    private long routeDrawEnd;
    private final Map<String, Long> timeRouteEnterMap = new HashMap<>();
    private final Map<String, Long> timeRouteExitMap = new HashMap<>();
    private final Map<Integer, Long> songDurationMap = new HashMap<>();
    private String preRouteName;
    private String preRoutePage;
    private int pickSongSource;
    private int playActionType;
    private int nextSongTag;
    private int volumeControlSource;
    private int voiceFrom;
    private int voiceTo;

    public static EventTrackModule getInstance() {
        return INSTANCE;
    }

    public String getBootId() {
        return bootId;
    }

    /** The unit has no vehicle bus: speed and car state are sent as unknown. */
    public String getSpeed() {
        return "UnKnow";
    }

    public String getCarState() {
        return "UnKnow";
    }

    /** The time between start and end; 0 when either was never stamped or end is before start. */
    public long getStayTimeRouteExit(long start, long end) {
        if (start <= 0 || end <= 0 || end < start) {
            return 0;
        }
        return end - start;
    }

    public long getTimeAppEnter() {
        return timeAppEnter;
    }

    public void setTimeAppEnter(long time) {
        timeAppEnter = time;
    }

    public long getTimeAppExit() {
        return timeAppExit;
    }

    public void setTimeAppExit(long time) {
        timeAppExit = time;
    }

    public long getTimeKPassStart() {
        return timeKPassStart;
    }

    public void setTimeKPassStart(long time) {
        timeKPassStart = time;
    }

    public long getTimeKPassEnd() {
        return timeKPassEnd;
    }

    public void setTimeKPassEnd(long time) {
        timeKPassEnd = time;
    }

    public long getTimeMicStart() {
        return timeMicStart;
    }

    public void setTimeMicStart(long time) {
        timeMicStart = time;
    }

    public long getTimeMicEnd() {
        return timeMicEnd;
    }

    public void setTimeMicEnd(long time) {
        timeMicEnd = time;
    }

    public long getTimePlayDuration() {
        return timePlayDuration;
    }

    public void setTimePlayDuration(long duration) {
        timePlayDuration = duration;
    }

    public long getSongDurationMap(int songId) {
        Long duration = songDurationMap.get(songId);
        return duration == null ? 0 : duration;
    }

    public long getTimeRouteEnterMap(String name) {
        Long time = timeRouteEnterMap.get(name);
        return time == null ? 0 : time;
    }

    public void setTimeRouteEnterMap(String name, long time) {
        timeRouteEnterMap.put(name, time);
    }

    public long getTimeRouteExitMap(String name) {
        Long time = timeRouteExitMap.get(name);
        return time == null ? 0 : time;
    }

    public void setTimeRouteExitMap(String name, long time) {
        timeRouteExitMap.put(name, time);
    }

    public void setRouteDrawStart(long time) {
        routeDrawStart = time;
    }

    public void setRouteDrawEnd(long time) {
        routeDrawEnd = time;
    }

    /** Time from the last draw start (a route started) to the last draw end (it resumed). */
    public long getRouteCostTime() {
        return getStayTimeRouteExit(routeDrawStart, routeDrawEnd);
    }

    public String getPreRouteName() {
        return preRouteName;
    }

    public String getPreRoutePage() {
        return preRoutePage;
    }

    public void setPreRouteNameAndPreRoutePage(String routeName, String routePage) {
        preRouteName = routeName;
        preRoutePage = routePage;
    }

    public int getPickSongSource() {
        return pickSongSource;
    }

    public void setPickSongSource(int source) {
        pickSongSource = source;
    }

    public int getPlayActionType() {
        return playActionType;
    }

    public void setPlayActionType(int type) {
        playActionType = type;
    }

    public void setNextSongTag(int tag) {
        nextSongTag = tag;
    }

    public void setVolumeControlSource(int source) {
        volumeControlSource = source;
    }

    public int getVoiceFrom() {
        return voiceFrom;
    }

    public void setVoiceFrom(int volume) {
        voiceFrom = volume;
    }

    public int getVoiceTo() {
        return voiceTo;
    }

    public void setVoiceTo(int volume) {
        voiceTo = volume;
    }
}
