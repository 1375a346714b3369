package com.pelmezo.data.local.bean;

import androidx.annotation.Keep;

/**
 * One problem a singer can report about the playing song (assets/feedback_song_problem.json),
 * and whether it is ticked.
 */
@Keep
public class FeedbackSongProblemBean {
    public String name;
    public boolean selected;

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
