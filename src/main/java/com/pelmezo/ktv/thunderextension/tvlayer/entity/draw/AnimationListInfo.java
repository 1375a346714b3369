/*
 * Holds a sequence of drawing descriptions, each paired with a duration, plus a oneshot flag, and
 * reports every Source those items reference. The nested Builder collects item and duration pairs
 * in two parallel lists and copies them into arrays on build. It refuses to put one animation list
 * inside another.
 */
package com.pelmezo.ktv.thunderextension.tvlayer.entity.draw;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.pelmezo.android.stb.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AnimationListInfo extends DrawCommonInfo implements SourceInfo {

    /**
     * Parallel to durations: items[i] uses durations[i], and Builder always gives both arrays the
     * same length.
     */
    public DrawCommonInfo[] items;
    public int[] durations;
    public boolean oneshot;

    @JsonIgnore
    @Override
    public void forEachSource(@NonNull Consumer consumer) {
        // A null or empty items array gives no callbacks; null entries and items that are not
        // SourceInfo fail the instanceof check and are skipped.
        if (this.items == null || this.items.length == 0) return;
        for (DrawCommonInfo item : this.items) {
            if (item instanceof SourceInfo) {
                ((SourceInfo) item).forEachSource(consumer);
            }
        }
    }

    public static class Builder {
        public final List<DrawCommonInfo> infos = new ArrayList<>();
        public final List<Integer> durations = new ArrayList<>();
        public final boolean oneshot;

        public Builder(boolean oneshot) {
            this.oneshot = oneshot;
        }

        public Builder addItem(DrawCommonInfo info, int duration) {
            if (info != null) {
                // A nested animation list is logged as an error and dropped. A null info is
                // ignored silently. In both cases no duration is recorded, so the two lists stay
                // aligned.
                if (info instanceof AnimationListInfo) {
                    Logger.error("AnimationListInfo is not allowed to be added into another AnimationListInfo instance");
                    return this;
                }
                infos.add(info);
                durations.add(duration);
            }
            return this;
        }

        public AnimationListInfo build() {
            int count = this.infos.size();
            // With no items, build returns null rather than an empty list, so callers must check
            // for null.
            if (count == 0) return null;
            AnimationListInfo listInfo = new AnimationListInfo();
            listInfo.oneshot = this.oneshot;
            listInfo.items = this.infos.toArray(new DrawCommonInfo[count]);
            listInfo.durations = new int[count];
            for (int i=0; i<count; i++) {
                listInfo.durations[i] = this.durations.get(i);
            }
            return listInfo;
        }
    }
}
