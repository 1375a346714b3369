/*
 * Holds one song's name, number and singer name as public strings with getters, setters and a
 * toString. VodRequestAction carries one instance and VodReponseAction carries a list of them.
 */
package com.pelmezo.ktv.player.vod;

public class MediaSongInfo {

    public String musicname;//歌名
    public String musicno;//歌号
    public String singername;


    public String getMusicname() {
        return musicname;
    }

    public String getMusicno() {
        return musicno;
    }

    public String getSingername() {
        return singername;
    }

    public void setMusicname(String musicname) {
        this.musicname = musicname;
    }

    public void setMusicno(String musicno) {
        this.musicno = musicno;
    }

    public void setSingername(String singername) {
        this.singername = singername;
    }


    @Override
    public String toString() {
        // Each value is quoted, and a field left unset prints as 'null'.
        return "MediaSongInfo{" +
                "musicname='" + musicname + '\'' +
                ", musicno='" + musicno + '\'' +
                ", singername='" + singername + '\'' +
                '}';
    }

}
