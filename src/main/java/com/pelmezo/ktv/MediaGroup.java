/*
 * Groups media items under one upload host and can absorb another group that has the same host
 * key, widening its date range and appending its items. Items live in a CopyOnWriteArrayList, so
 * each loop iterates a snapshot that concurrent adds do not disturb.
 */
package com.pelmezo.ktv;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MediaGroup extends BaseMediaItem {
    public final UploadRegion host;
    public List<MediaItem> items = new CopyOnWriteArrayList<MediaItem>();

    //------------------------------------------------------------------ Default
    public MediaGroup(UploadRegion host) {
        this.host = host;
    }

    /**
     * The merge is skipped silently when either host, its info or its info source is null, when
     * the other group has no items, or when the host keys differ.
     */
    public void mergeFrom(MediaGroup other) {
        if (other == null) return;
        if (other.host == null
            || other.host.getInfo() == null
            || other.host.getInfo().source == null
            ) return;


        if (this.host == null
            || this.host.getInfo() == null
            || this.host.getInfo().source == null
            ) return;

        if (other.items == null || other.items.size() == 0) return;
        if (!other.host.getInfo().getKey().equals(this.host.getInfo().getKey())) return;
        // Dates widen only when both sides are set: the start moves earlier and the end moves
        // later; a null on either side leaves this group's date unchanged.
        if (this.startDate != null && other.startDate != null && this.startDate.getTime() > other.startDate.getTime()) {
            this.startDate = other.startDate;
        }
        if (this.endDate != null && other.endDate != null && this.endDate.getTime() < other.endDate.getTime()) {
            this.endDate = other.endDate;
        }
        // Items are appended as they are, so items already present can appear twice.
        this.addItems((other.items));
    }


    public void addItems(List<MediaItem> items) {
        if (items == null || items.size() == 0) return;
        for (MediaItem mediaItem : items) {
            if (mediaItem != null) this.items.add(mediaItem);
        }
    }

    public Long getTotalLength() {
        // An empty group returns 0 without looping; null items add nothing to the total.
        if (this.items.size() == 0) return (long) 0;
        long temp = 0;
        for (MediaItem mediaItem : items) {
            if (mediaItem != null) temp += mediaItem.getLength();
        }
        return temp;
    }

    public Integer getCount() {
        return this.items.size();
    }

}
