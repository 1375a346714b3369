/*
 * Builds analytics event records for app entry and exit, routes, songs, microphones, picture
 * quality and the device, and queues each one as a query string through a native call. Each report
 * method fills an EventTrackEntity builder with the default base parameters plus event-specific
 * fields, many read from timing and state held in the EventTrackModule singleton, and passes the
 * entity to uploadEvent. uploadEvent turns the entity into JSON with a Gson instance that drops
 * fields named "TAG" or "UN_KNOW". It flattens that JSON into "&key=value" pairs, appends them to
 * a fixed endpoint prefix and hands the string to JniDotUp.InsertDotUpData. Only reportDeviceInfo
 * moves its work off the calling thread.
 */
package com.pelmezo.ktv;

import android.hardware.usb.UsbDevice;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelmezo.analyze.eventtrack.BaseEventTrackBuilder;
import com.pelmezo.analyze.eventtrack.EventTrackEntity;
import com.pelmezo.analyze.eventtrack.EventTrackModule;
import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.data.local.constants.DirConstants;
import com.pelmezo.dotupapp.JniDotUp;

import java.io.File;
import java.util.Iterator;

import io.reactivex.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class EventTrackReporter {

    /**
     * Used by serialize and created once in the static block below.
     */
    public static final Gson EXCLUSION_SERIALIZER;
    private static final String TAG = "EventTrackUpload";
    static {
        GsonBuilder builder = new GsonBuilder();
        builder.setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes attributes) {
                // The rule is checked by field name for any class Gson walks, so nested objects
                // with fields of these names also lose them.
                return "TAG".equals(attributes.getName()) || "UN_KNOW".equals(attributes.getName());
            }
            @Override
            public boolean shouldSkipClass(Class<?> cls) {
                return false;
            }
        });
        
        EXCLUSION_SERIALIZER = builder.create();
    }

    public static void reportDeviceInfo() {
        // The build and upload run on an RxJava io-scheduler thread. The emitter never emits, so
        // the subscription exists only for that work. Fields with no known value are sent as the
        // literal "UnKnow".
        Observable.create(emitter -> {
            EventTrackEntity build = new EventTrackEntity.Builder()
                    .baseParams(BaseEventTrackBuilder.getDefaultParams())
                    .eventName("241")
                    .carLanguage(AppUtils.getSystemLanguage())
                    .carTime(String.valueOf(System.currentTimeMillis()))
                    .icon("UnKnow")
                    .packageName(AppUtils.getAppInfoString("packageName"))
                    .ver(AppUtils.getAppInfoString("versionCode"))
                    .permission("UnKnow")
                    .sign(AppUtils.getAppInfoString("signature"))
                    .otherAppName(AppUtils.getAppInfoString("appName"))
                    .memoryMax(AppUtils.getTotalMemory())
                    .memoryUsed(AppUtils.getAvailMemory())
                    .atmosphereLamp(Integer.valueOf(3))
                    .atmosphereLampVal("UnKnow")
                    .telco("UnKnow")
                    .build();
            uploadEvent(build);
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    public static void reportLogin(String eventName, String loginStatus, String loginMsg) {
        uploadEvent(new EventTrackEntity.Builder()
                .baseParams(BaseEventTrackBuilder.getDefaultParams())
                .eventName(eventName)
                .loginStatus(loginStatus)
                .loginMsg(loginMsg)
                .build());
    }

    public static void reportAppEnterExit(String eventName) {
        // Event "221" (compared ignoring case) carries only the enter time. Every other name also
        // carries the exit time and a stay time that EventTrackModule computes from the enter and
        // exit timestamps.
        long timeAppEnter = EventTrackModule.getInstance().getTimeAppEnter();
        long timeAppExit = EventTrackModule.getInstance().getTimeAppExit();
        EventTrackEntity build = eventName.equalsIgnoreCase("221") ?
                new EventTrackEntity.Builder()
                        .baseParams(BaseEventTrackBuilder.getDefaultParams())
                        .eventName(eventName)
                        .startTime(TimeFormatter.form(timeAppEnter))
                        .build() :
                new EventTrackEntity.Builder()
                        .baseParams(BaseEventTrackBuilder.getDefaultParams())
                        .eventName(eventName)
                        .startTime(TimeFormatter.form(timeAppEnter))
                        .endTime(TimeFormatter.form(timeAppExit))
                        .stayTime(String.valueOf(EventTrackModule.getInstance().getStayTimeRouteExit(timeAppEnter, timeAppExit)))
                        .build();
        uploadEvent(build);
    }

    public static void reportSongSelect(String eventName, int songId, String songName, String singer, String songListId, String songListName) {
        // Event "131" sends song details, including the size of the song's .ts file in the videos
        // folder. Any other name sends only the song list name and id.
        EventTrackEntity build = eventName.equalsIgnoreCase("131") ?
                new EventTrackEntity.Builder()
                        .baseParams(BaseEventTrackBuilder.getDefaultParams())
                        .eventName(eventName)
                        .type(EventTrackModule.getInstance().getPlayActionType())
                        .songId(String.valueOf(songId))
                        .songName(songName)
                        .singer(singer)
                        .songSize(String.valueOf(getSongFileSize(songId)))
                        .songListSource(EventTrackModule.getInstance().getPickSongSource())
                        .build() :
                new EventTrackEntity.Builder()
                        .baseParams(BaseEventTrackBuilder.getDefaultParams())
                        .eventName(eventName)
                        .songListName(songListName)
                        .songListId(songListId)
                        .build();
        uploadEvent(build);
    }

    public static void uploadEvent(EventTrackEntity eventTrack) {
        // Serialization runs before the null check, and a null entity is then skipped. Any
        // exception from serializing, building the string or the native call is caught and only
        // logged, so callers never see a failure.
        try {
            String jsonParams = serialize(eventTrack);

            if (eventTrack != null) {
                // 拼接参数
                String queryString = "https://log3.analytics.example/log/event?";
                // 解析json
                queryString += toQueryString(jsonParams);
                KtvLog.info(TAG, queryString);
                JniDotUp.InsertDotUpData(queryString);
            }
        } catch (Exception e) {
            KtvLog.info(TAG, "Exception:" + e.getMessage());
        }
    }

    public static void reportEventStatus(String eventVal, String status) {

        // Fixed event "261" with source "10", carrying the given status and value.
        uploadEvent(new EventTrackEntity.Builder()
                .baseParams(BaseEventTrackBuilder.getDefaultParams())
                .eventName("261")
                .status(status)
                .eventVal(eventVal)
                .source("10")
                .build());
    }

    public static void reportEvent(String eventName) {
        uploadEvent(new EventTrackEntity.Builder()
                .baseParams(BaseEventTrackBuilder.getDefaultParams())
                .eventName(eventName)
                .build());
    }

    public static long getSongFileSize(int songId) {
        // Only "<songId>.ts" in the videos folder is measured; other extensions that SongFileUtils
        // accepts are not looked at.
        return FileUtils2.getFileSize(DirConstants.VIDEOS + File.separator + songId + ".ts");
    }


    /**
     * 方法来将 json 转换为参数字符串
     */
    public static String toQueryString( String json) {
        // Pairs are appended in JSONObject key order, each one prefixed with "&". For
        // {"a":"1","b":"x"} the result is "&a=1&b=x". If the JSON fails to parse, or a value
        // cannot be read, the stack trace is printed and whatever was built so far is returned,
        // which may be "".
        StringBuilder queryString = new StringBuilder();

        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> keys = jsonObject.keys();

            while (keys.hasNext()) {
                String key = keys.next();
                String value = jsonObject.getString(key);

                queryString.append("&").append(key).append("=").append(value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return queryString.toString();
    }


    public static void reportKPass(String eventName, int songId, String songName, String singer) {
        // The stay time comes from the KPass start and end times held in EventTrackModule. The
        // level comes from the song order service's current pass point.
        uploadEvent(new EventTrackEntity.Builder()
                .baseParams(BaseEventTrackBuilder.getDefaultParams())
                .eventName(eventName)
                .songId(String.valueOf(songId))
                .songName(songName)
                .singer(singer)
                .songSize(String.valueOf(getSongFileSize(songId)))
                .songDuration(String.valueOf(EventTrackModule.getInstance().getSongDurationMap(songId)))
                .startTime(TimeFormatter.form(EventTrackModule.getInstance().getTimeKPassStart()))
                .endTime(TimeFormatter.form(EventTrackModule.getInstance().getTimeKPassEnd()))
                .kLevel(String.valueOf(ServiceManager.getSongOrderService().getCurrentPassPoint()))
                .stayTime(String.valueOf(EventTrackModule.getInstance().getStayTimeRouteExit(EventTrackModule.getInstance().getTimeKPassStart(), EventTrackModule.getInstance().getTimeKPassEnd())))
                .build());
    }

    public static void reportUsb(String eventName, String status, UsbDevice usbDeviceMic) {
        EventTrackEntity build;
        int vendorId = 0x1235;
        int productId = 0x0002;
        // The serial number is looked up for the fixed vendor and product ids together with the
        // given device. Event "213" sends only the status and the serial. Other names send mic
        // start, end and stay times. For "212", markMicTime first sets both start and end to the
        // current time, so that report's times are the just-reset values.
        if (eventName.equalsIgnoreCase("213")) {
            build = new EventTrackEntity.Builder()
                    .baseParams(BaseEventTrackBuilder.getDefaultParams())
                    .eventName(eventName)
                    .status(status)
                    .keyWords(UsbUtils.getSerialNumberByDevice(usbDeviceMic, vendorId, productId))
                    .build();
        } else {
            if (eventName.equalsIgnoreCase("212")) {
                markMicTime();
            }
            long timeMicStart = EventTrackModule.getInstance().getTimeMicStart();
            long timeMicEnd = EventTrackModule.getInstance().getTimeMicEnd();
            build = new EventTrackEntity.Builder()
                    .baseParams(BaseEventTrackBuilder.getDefaultParams())
                    .eventName(eventName)
                    .startTime(TimeFormatter.form(timeMicStart))
                    .endTime(TimeFormatter.form(timeMicEnd))
                    .keyWords(UsbUtils.getSerialNumberByDevice(usbDeviceMic, vendorId, productId))
                    .stayTime(String.valueOf(EventTrackModule.getInstance().getStayTimeRouteExit(timeMicStart, timeMicEnd)))
                    .build();
        }
        uploadEvent(build);
    }

    public static void reportRouteStay(String eventName) {
        // For "172", the enter and exit times stored under the event name and their stay time are
        // sent; any other name sends a bare event.
        EventTrackEntity build = eventName.equalsIgnoreCase("172") ?
                new EventTrackEntity.Builder()
                        .baseParams(BaseEventTrackBuilder.getDefaultParams())
                        .eventName(eventName)
                        .startTime(TimeFormatter.form(EventTrackModule.getInstance().getTimeRouteEnterMap(eventName)))
                        .endTime(TimeFormatter.form(EventTrackModule.getInstance().getTimeRouteExitMap(eventName)))
                        .stayTime(String.valueOf(EventTrackModule.getInstance().getStayTimeRouteExit(EventTrackModule.getInstance().getTimeRouteEnterMap(eventName), EventTrackModule.getInstance().getTimeRouteExitMap(eventName))))
                        .build() : new EventTrackEntity.Builder()
                .baseParams(BaseEventTrackBuilder.getDefaultParams())
                .eventName(eventName)
                .build();
        uploadEvent(build);
    }

    public static void reportRouteChange(String nextRoutePage, String nextRouteName) {
        // Reports a move from the previous route page and name that EventTrackModule holds to the
        // given next route, with the route cost time from the same module.
        uploadEvent(new EventTrackEntity.Builder()
                .baseParams(BaseEventTrackBuilder.getDefaultParams())
                .eventName("162") // 事件名
                .routePage(EventTrackModule.getInstance().getPreRoutePage()) // 上一路由页面
                .routeName(EventTrackModule.getInstance().getPreRouteName()) // 上一路由名称
                .nextRouteName(nextRouteName) // 下一路由名称
                .nextRoutePage(nextRoutePage) // 下一路由页面
                .status("1") // 路由转跳固定为1
                .costTime(String.valueOf(EventTrackModule.getInstance().getRouteCostTime()))
                .build());
    }

    public static void reportRouteStayTime(String eventName) {
        // Sends the same timing fields as the "172" branch of reportRouteStay, but for any event
        // name.
        uploadEvent(new EventTrackEntity.Builder()
                .baseParams(BaseEventTrackBuilder.getDefaultParams())
                .eventName(eventName)
                .startTime(TimeFormatter.form(EventTrackModule.getInstance().getTimeRouteEnterMap(eventName)))
                .endTime(TimeFormatter.form(EventTrackModule.getInstance().getTimeRouteExitMap(eventName)))
                .stayTime(String.valueOf(EventTrackModule.getInstance().getStayTimeRouteExit(EventTrackModule.getInstance().getTimeRouteEnterMap(eventName), EventTrackModule.getInstance().getTimeRouteExitMap(eventName))))
                .build());
    }

    public static void reportSongPlayed(String eventName, int songId, String songName, String singer, boolean isVip, String songListId, String songListName) {
        // songVip is 1 for a VIP song and 0 otherwise. Duration and pick source come from
        // EventTrackModule state.
        uploadEvent(new EventTrackEntity.Builder()
                .baseParams(BaseEventTrackBuilder.getDefaultParams())
                .eventName(eventName)
                .type(EventTrackModule.getInstance().getPlayActionType())
                .songId(String.valueOf(songId))
                .songName(songName)
                .singer(singer)
                .songSize(String.valueOf(getSongFileSize(songId)))
                .songDuration(String.valueOf(EventTrackModule.getInstance().getSongDurationMap(songId)))
                .songListSource(EventTrackModule.getInstance().getPickSongSource())
                .songVip(isVip ? 1 : 0)
                .songListId(songListId)
                .songListName(songListName)
                .build());
    }

    public static void reportSongPlayDuration(String eventName, int songId, String songName, String singer) {
        // Events "105", "106" and "107" reset the stored play duration to 0 before the report, so
        // they always send 0.
        if (eventName.equalsIgnoreCase("105") || eventName.equalsIgnoreCase("106") || eventName.equalsIgnoreCase("107")) {
            EventTrackModule.getInstance().setTimePlayDuration(0L);
        }
        // The stored play duration is clamped to the song's duration: a stored 250 with a song
        // duration of 240 is overwritten to 240, and 240 is sent. This changes the shared module
        // state, not just this report.
        if (EventTrackModule.getInstance().getTimePlayDuration() > EventTrackModule.getInstance().getSongDurationMap(songId)) {
            EventTrackModule.getInstance().setTimePlayDuration(EventTrackModule.getInstance().getSongDurationMap(songId));
        }
        uploadEvent(new EventTrackEntity.Builder()
                .baseParams(BaseEventTrackBuilder.getDefaultParams())
                .eventName(eventName)
                .type(EventTrackModule.getInstance().getPlayActionType())
                .songId(String.valueOf(songId))
                .songName(songName)
                .singer(singer)
                .songSize(String.valueOf(getSongFileSize(songId)))
                .songDuration(String.valueOf(EventTrackModule.getInstance().getSongDurationMap(songId)))
                .songPlayDuration(String.valueOf(EventTrackModule.getInstance().getTimePlayDuration()))
                .songListSource(EventTrackModule.getInstance().getPickSongSource())
                .build());

    }

    public static void markMicTime() {
        // Start and end are read from the clock separately, so end can be slightly later than
        // start.
        EventTrackModule.getInstance().setTimeMicStart(System.currentTimeMillis());
        EventTrackModule.getInstance().setTimeMicEnd(System.currentTimeMillis());
    }

    public static void reportRoute(String eventName, String routePage, String routeName) {
        uploadEvent(new EventTrackEntity.Builder()
                .baseParams(BaseEventTrackBuilder.getDefaultParams())
                .eventName(eventName) // 事件名
                .routeName(routeName) // 路由名称
                .routePage(routePage) // 路由页面
                .build());
    }

    public static void reportKeyWord(String status, String keyWords) {
        uploadEvent(new EventTrackEntity.Builder()
                .baseParams(BaseEventTrackBuilder.getDefaultParams())
                .eventName("122")
                .status(status)
                .keyWords(keyWords)
                .build());
    }


    public static void reportSongList(String songListName, String songListId) {
        uploadEvent(new EventTrackEntity.Builder()
                .baseParams(BaseEventTrackBuilder.getDefaultParams())
                .eventName("123")
                .songListName(songListName)
                .songListId(songListId)
                .build());
    }

    public static void reportPictureQuality(String eventName) {
        EventTrackEntity eventTrack;
        if (eventName.equalsIgnoreCase("234")) {
            // A "resolution_selected" of 0 maps to picture quality 1; any other value maps to 2.
            int pictureQuality = PreferenceStore.getConfig().getInt("resolution_selected") == 0 ? 1 : 2;
            eventTrack = new EventTrackEntity.Builder()
                    .baseParams(BaseEventTrackBuilder.getDefaultParams())
                    .eventName(eventName)
                    .pictureQuality(String.valueOf(pictureQuality))
                    .build();
        } else {
            eventTrack = new EventTrackEntity.Builder()
                    .baseParams(BaseEventTrackBuilder.getDefaultParams())
                    .eventName(eventName)
                    .build();
        }
        uploadEvent(eventTrack);
    }

    public static String serialize(Object obj) {
        // Gson writes "null" for a null argument, so uploadEvent reaches its own null check
        // without a serialization error.
        return EXCLUSION_SERIALIZER != null ?    EXCLUSION_SERIALIZER.toJson(obj) : null;
    }

    public static void reportSimpleEvent(String eventName) {
        EventTrackEntity eventTrack = new EventTrackEntity.Builder()
                .baseParams(BaseEventTrackBuilder.getDefaultParams())
                .eventName(eventName)
                .build();

        uploadEvent(eventTrack);
    }

    public static void reportVoice(String eventName, int songId) {
        // The voice from and to values come from EventTrackModule and are sent as strings,
        // together with the song id.
        EventTrackEntity eventTrack = new EventTrackEntity.Builder()
                .baseParams(BaseEventTrackBuilder.getDefaultParams())
                .eventName(eventName)
                .songId(String.valueOf(songId))
                .voiceFrom(String.valueOf(EventTrackModule.getInstance().getVoiceFrom()))
                .voiceTo(String.valueOf(EventTrackModule.getInstance().getVoiceTo()))
                .build();

        uploadEvent(eventTrack);
    }
}
