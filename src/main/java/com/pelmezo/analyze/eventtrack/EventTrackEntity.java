package com.pelmezo.analyze.eventtrack;

import androidx.annotation.Keep;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * One tracking event: the common fields of BaseEventTrackBuilder plus the event's own fields.
 * Serialized flat, so each field becomes one query parameter; fields left null are not sent.
 */
@Keep
public class EventTrackEntity extends BaseEventTrackBuilder {

    public String eventName;
    public String carLanguage;
    public String carTime;
    public String icon;
    public String packageName;
    public String ver;
    public String permission;
    public String sign;
    public String otherAppName;
    public Long memoryMax;
    public Long memoryUsed;
    public Integer atmosphereLamp;
    public String atmosphereLampVal;
    public String telco;
    public String loginStatus;
    public String loginMsg;
    public String startTime;
    public String endTime;
    public String stayTime;
    public Integer type;
    public String songId;
    public String songName;
    public String singer;
    public String songSize;
    public String songDuration;
    public String songPlayDuration;
    public Integer songListSource;
    public String songListId;
    public String songListName;
    public Integer songVip;
    public String status;
    public String eventVal;
    public String source;
    public String kLevel;
    public String keyWords;
    public String routePage;
    public String routeName;
    public String nextRoutePage;
    public String nextRouteName;
    public String costTime;
    public String pictureQuality;
    public String voiceFrom;
    public String voiceTo;

    public static class Builder {
        private final EventTrackEntity entity = new EventTrackEntity();

        /** Copies every common field of the given snapshot into the event. */
        public Builder baseParams(BaseEventTrackBuilder base) {
            for (Field field : BaseEventTrackBuilder.class.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)) {
                    continue;
                }
                try {
                    field.set(entity, field.get(base));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            return this;
        }

        public Builder eventName(String value) {
            entity.eventName = value;
            return this;
        }

        public Builder carLanguage(String value) {
            entity.carLanguage = value;
            return this;
        }

        public Builder carTime(String value) {
            entity.carTime = value;
            return this;
        }

        public Builder icon(String value) {
            entity.icon = value;
            return this;
        }

        public Builder packageName(String value) {
            entity.packageName = value;
            return this;
        }

        public Builder ver(String value) {
            entity.ver = value;
            return this;
        }

        public Builder permission(String value) {
            entity.permission = value;
            return this;
        }

        public Builder sign(String value) {
            entity.sign = value;
            return this;
        }

        public Builder otherAppName(String value) {
            entity.otherAppName = value;
            return this;
        }

        public Builder memoryMax(long value) {
            entity.memoryMax = value;
            return this;
        }

        public Builder memoryUsed(long value) {
            entity.memoryUsed = value;
            return this;
        }

        public Builder atmosphereLamp(Integer value) {
            entity.atmosphereLamp = value;
            return this;
        }

        public Builder atmosphereLampVal(String value) {
            entity.atmosphereLampVal = value;
            return this;
        }

        public Builder telco(String value) {
            entity.telco = value;
            return this;
        }

        public Builder loginStatus(String value) {
            entity.loginStatus = value;
            return this;
        }

        public Builder loginMsg(String value) {
            entity.loginMsg = value;
            return this;
        }

        public Builder startTime(String value) {
            entity.startTime = value;
            return this;
        }

        public Builder endTime(String value) {
            entity.endTime = value;
            return this;
        }

        public Builder stayTime(String value) {
            entity.stayTime = value;
            return this;
        }

        public Builder type(int value) {
            entity.type = value;
            return this;
        }

        public Builder songId(String value) {
            entity.songId = value;
            return this;
        }

        public Builder songName(String value) {
            entity.songName = value;
            return this;
        }

        public Builder singer(String value) {
            entity.singer = value;
            return this;
        }

        public Builder songSize(String value) {
            entity.songSize = value;
            return this;
        }

        public Builder songDuration(String value) {
            entity.songDuration = value;
            return this;
        }

        public Builder songPlayDuration(String value) {
            entity.songPlayDuration = value;
            return this;
        }

        public Builder songListSource(int value) {
            entity.songListSource = value;
            return this;
        }

        public Builder songListId(String value) {
            entity.songListId = value;
            return this;
        }

        public Builder songListName(String value) {
            entity.songListName = value;
            return this;
        }

        public Builder songVip(int value) {
            entity.songVip = value;
            return this;
        }

        public Builder status(String value) {
            entity.status = value;
            return this;
        }

        public Builder eventVal(String value) {
            entity.eventVal = value;
            return this;
        }

        public Builder source(String value) {
            entity.source = value;
            return this;
        }

        public Builder kLevel(String value) {
            entity.kLevel = value;
            return this;
        }

        public Builder keyWords(String value) {
            entity.keyWords = value;
            return this;
        }

        public Builder routePage(String value) {
            entity.routePage = value;
            return this;
        }

        public Builder routeName(String value) {
            entity.routeName = value;
            return this;
        }

        public Builder nextRoutePage(String value) {
            entity.nextRoutePage = value;
            return this;
        }

        public Builder nextRouteName(String value) {
            entity.nextRouteName = value;
            return this;
        }

        public Builder costTime(String value) {
            entity.costTime = value;
            return this;
        }

        public Builder pictureQuality(String value) {
            entity.pictureQuality = value;
            return this;
        }

        public Builder voiceFrom(String value) {
            entity.voiceFrom = value;
            return this;
        }

        public Builder voiceTo(String value) {
            entity.voiceTo = value;
            return this;
        }

        public EventTrackEntity build() {
            return entity;
        }
    }
}
