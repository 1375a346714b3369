/*
 * Serializable holder for a track's label, path, kind, title, subtitle and artist that also
 * supplies tracking parameters, reporting the label as page and the title as module.
 */
package com.pelmezo.ktv;

import com.pelmezo.utils.annotations.FROM;

import java.io.Serializable;

public class TrackRecord implements Serializable, TrackingParams {
    public String label;
    public String path;
    public int kind;
    public String title;
    public String subtitle;
    /**
     * artist has no setter; it is set only through the three-argument constructor or the public
     * field.
     */
    public String artist;

    /**
     * Leaves every String field null and kind at 0.
     */
    public TrackRecord() {}

    public int getKind() {
        return kind;
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public String getPath() {
        return path;
    }

    public String getLabel() {
        return label;
    }

    /** The song list's id, for event tracking. */
    @Override
    public String getPage() {
        return label;
    }

    /** The song list's name, for event tracking. */
    @Override
    public String getModule() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setKind(@FROM int kind) {
        this.kind = kind;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Sets title, subtitle and artist; label, path and kind keep their defaults.
     */
    public TrackRecord(String title, String subtitle, String artist){
        this.title = title;
        this.subtitle = subtitle;
        this.artist = artist;
    }

    public TrackRecord(String title){
        this.title = title;
    }

    public TrackRecord(@FROM int kind, String title) {
        this.kind = kind;
        this.title = title;
    }
}
