/*
 * A plain data holder for one song-request message: request-level strings (appid, roominfo, sign,
 * time, userid) plus a list of MusicinfoBean entries, each with a song name, song number and int
 * type. Every field is public and also reachable through a getter/setter pair, and setters store
 * the given reference as is. The two toString methods nest, so printing a KTVVodSong also prints
 * each list entry through MusicinfoBean.toString.
 */
package com.pelmezo.ktv.player.vod;

import java.util.List;

public class KTVVodSong {

    public String appid;
    public String roominfo;
    public String sign;
    public String time;
    public String userid;
    /**
     * Stays null until set; toString then prints the text null in place of the list.
     */
    public List<MusicinfoBean> musicinfo;

    public String getAppid() {
        return appid;
    }

    public List<MusicinfoBean> getMusicinfo() {
        return musicinfo;
    }

    public String getRoominfo() {
        return roominfo;
    }

    public String getSign() {
        return sign;
    }

    public String getTime() {
        return time;
    }

    public String getUserid() {
        return userid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setMusicinfo(List<MusicinfoBean> musicinfo) {
        this.musicinfo = musicinfo;
    }

    public void setRoominfo(String roominfo) {
        this.roominfo = roominfo;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    @Override
    public String toString() {
        // String concatenation turns any null field into the text null, so this never throws on
        // unset fields.
        return "KTVVodSong{" +
                "appid='" + appid + '\'' +
                ", roominfo='" + roominfo + '\'' +
                ", sign='" + sign + '\'' +
                ", time='" + time + '\'' +
                ", userid='" + userid + '\'' +
                ", musicinfo=" + musicinfo +
                '}';
    }

    /**
     * Declared as a non-static inner class, so every MusicinfoBean instance must be created
     * through an enclosing KTVVodSong instance.
     */
    public class MusicinfoBean {
        public String musicname;
        public String musicno;
        /**
         * Primitive field, so it reads 0 when never set; nothing in this class restricts which
         * values it may hold.
         */
        public int type;

        public String getMusicname() {
            return musicname;
        }

        public String getMusicno() {
            return musicno;
        }

        public int getType() {
            return type;
        }

        public void setMusicname(String musicname) {
            this.musicname = musicname;
        }

        public void setMusicno(String musicno) {
            this.musicno = musicno;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "MusicinfoBean{" +
                    "musicname='" + musicname + '\'' +
                    ", musicno='" + musicno + '\'' +
                    ", type=" + type +
                    '}';
        }
    }
}
