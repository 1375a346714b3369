/*
 * Singer record from search and listing replies, read by Gson with every JSON key equal to its
 * field name. Apart from getSinger, accessors only return or store fields; getSinger derives one
 * display name from singer or singername and writes that result back into the singer field.
 */
package com.pelmezo.data.api.entity;

import androidx.annotation.Keep;

import com.pelmezo.ktv.DateStringUtils;

@SuppressWarnings("unused")
@Keep
public class SingerEntity {

    public int musiccount;
    public String singer;
    public String singerhead;
    public String singerheader;
    public int singerid;
    public String singerjp;
    public String singername;
    public String singerqp;
    public String singertypename;

    public int getMusiccount() {
        return musiccount;
    }

    public String getSinger() {
        // Falls back to singername when DateStringUtils.isEmpty reports singer empty; this
        // assignment changes the field, so later calls and direct field reads see the fallback.
        if (DateStringUtils.isEmpty(singer)) {
            singer = singername;
        }
        if (!DateStringUtils.isEmpty(singer)) {
            // Keeps only the part before the first "=", then before the first full-width comma
            // "，". Example: "A=B，C" becomes "A" at the first split, and "A，B" becomes "A" at the
            // second. The trimmed value is stored back, so repeating the call returns the same
            // name.
            if (singer.contains("=")) {
                singer = singer.split("=")[0];
            }
            if (singer.contains("，")) {
                singer = singer.split("，")[0];
            }
        }
        // String.valueOf turns a singer that is still null into the text "null" rather than a null
        // reference.
        return String.valueOf(singer);
    }

    public String getSingerhead() {
        return singerhead;
    }

    public String getSingerheader() {
        return singerheader;
    }

    public int getSingerid() {
        return singerid;
    }

    public String getSingerjp() {
        return singerjp;
    }

    public String getSingername() {
        return singername;
    }

    public String getSingerqp() {
        return singerqp;
    }

    public String getSingertypename() {
        return singertypename;
    }

    public void setMusiccount(int musiccount) {
        this.musiccount = musiccount;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setSingerhead(String singerhead) {
        this.singerhead = singerhead;
    }

    public void setSingerheader(String singerheader) {
        this.singerheader = singerheader;
    }

    public void setSingerid(int singerid) {
        this.singerid = singerid;
    }

    public void setSingerjp(String singerjp) {
        this.singerjp = singerjp;
    }

    public void setSingername(String singername) {
        this.singername = singername;
    }

    public void setSingerqp(String singerqp) {
        this.singerqp = singerqp;
    }

    public void setSingertypename(String singertypename) {
        this.singertypename = singertypename;
    }
}
