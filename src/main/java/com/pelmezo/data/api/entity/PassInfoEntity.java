/*
 * Models a stage list under the JSON key levellist. Each LevelListBean carries int flags for
 * passed and current, repeat and maximum counts, a score, the stage's song info, and an isSelected
 * flag set by callers. The boolean helpers read the int flags as true only when they equal 1.
 * SongInfoDataBean returns "0" in place of any acc or org value that DateStringUtils.isMeaningful
 * rejects.
 */
package com.pelmezo.data.api.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.pelmezo.ktv.DateStringUtils;

import java.util.List;

@Keep
public class PassInfoEntity {
    /**
     * The setter for this field is named setLevelList, while the getter is named
     * getLevelListBeans.
     */
    @SerializedName("levellist")
    public List<LevelListBean> levelListBeans;

    public void setLevelList(List<LevelListBean> levelListBeans) {
        this.levelListBeans = levelListBeans;
    }

    public List<LevelListBean> getLevelListBeans() {
        return levelListBeans;
    }

    @Keep
    public static class LevelListBean {
        public int level;
        @SerializedName("is_pass")
        public int isPass;
        @SerializedName("is_current")
        public int isCurrent;
        /**
         * repeatTime and maxTimes are stored as received; no code here compares them.
         */
        @SerializedName("repeat_time")
        public int repeatTime;
        @SerializedName("max_times")
        public int maxTimes;
        public double score;
        @SerializedName("songinfo")
        public SongInfoDataBean songInfoDataBean;

        public boolean isSelected;

        public int getLevel() {
            return level;
        }

        public int getIsPass() {
            return isPass;
        }

        public int getIsCurrent() {
            return isCurrent;
        }

        public double getScore() {
            return score;
        }

        public int getMaxTimes() {
            return maxTimes;
        }

        public int getRepeatTime() {
            return repeatTime;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setIsPass(int isPass) {
            this.isPass = isPass;
        }

        public void setMaxTimes(int maxTimes) {
            this.maxTimes = maxTimes;
        }

        public void setRepeatTime(int repeatTime) {
            this.repeatTime = repeatTime;
        }

        public void setIsCurrent(int isCurrent) {
            this.isCurrent = isCurrent;
        }

        /**
         * Only isCurrent == 1 counts as true; isPassed below follows the same rule for isPass.
         */
        public boolean isCurrent() {
            return isCurrent == 1;
        }

        public boolean isPassed() {
            return isPass == 1;
        }

        public boolean isSelected() {
            return isSelected;
        }

        // 是否未通过和未激活状态
        public boolean isUnPassed() {
            // Checks only for 0 and 0. With isPass 2 and isCurrent 0 the result is false, even
            // though isPassed() and isCurrent() are also false, so this is not the exact opposite
            // of those two.
            return isPass == 0 && isCurrent == 0;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public SongInfoDataBean getSongInfoDataBean() {
            return songInfoDataBean;
        }

        public void setSongInfoDataBean(SongInfoDataBean songInfoDataBean) {
            this.songInfoDataBean = songInfoDataBean;
        }

        @Keep
        public static class SongInfoDataBean {

            public String singer;
            @SerializedName("music_name")
            public String musicName;
            public String acc;
            public String org;
            /**
             * The JSON key songid fills songId as an int, and the key flag fills a list of
             * strings.
             */
            @SerializedName("songid")
            public int songId;
            public int volume;
            @SerializedName("singer_head")
            public String singerHead;
            @SerializedName("flag")
            public List<String> flag;

            public List<String> getFlag() {
                return flag;
            }

            public void setFlag(List<String> flag) {
                this.flag = flag;
            }

            public String getSinger() {
                return singer;
            }

            public void setSinger(String singer) {
                this.singer = singer;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            /**
             * path has no annotation, so Gson binds it from the key "path", and it is declared
             * between the getters.
             */
            public String path;

            public String getAcc() {
                // Returns "0" whenever DateStringUtils.isMeaningful rejects acc, and otherwise
                // returns acc unchanged. This differs from HomeInfoEntity's getAcc, which returns
                // an int with -1 as its fallback.
                return !DateStringUtils.isMeaningful(acc) ? "0" : acc;
            }

            public void setAcc(String acc) {
                this.acc = acc;
            }

            public String getOrg() {
                // Applies the same "0" fallback to org.
                return !DateStringUtils.isMeaningful(org) ? "0" : org;
            }

            public void setOrg(String org) {
                this.org = org;
            }

            public int getSongId() {
                return songId;
            }

            public void setSongId(int songId) {
                this.songId = songId;
            }

            public String getMusicName() {
                return musicName;
            }

            public void setMusicName(String musicName) {
                this.musicName = musicName;
            }

            public int getVolume() {
                return volume;
            }

            public void setVolume(int volume) {
                this.volume = volume;
            }

            public String getSingerHead() {
                return singerHead;
            }

            public void setSingerHead(String singerHead) {
                this.singerHead = singerHead;
            }

            public String getStartPlayTime() {
                return startPlayTime;
            }

            public void setStartPlayTime(String startPlayTime) {
                this.startPlayTime = startPlayTime;
            }

            /**
             * startPlayTime is kept as a String, with a plain getter and setter.
             */
            public String startPlayTime;

        }
    }
}
