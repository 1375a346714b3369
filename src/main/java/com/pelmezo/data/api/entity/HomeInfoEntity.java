/*
 * Models the JSON of a home-screen response for Gson: a banner flag, a login QR value, store info,
 * a score URL format and playlist, a list of top entries, and a list of display sections. Gson
 * fills the public fields, and the getters only read them back. Each DisplayListBean section can
 * carry four item lists: songs, singers, games and song sheets. Lists whose keys are missing from
 * the JSON stay null, so callers should check for null before iterating. SongListBean is the only
 * nested type that converts values: it turns its string and int flags into ints and booleans when
 * read.
 */
package com.pelmezo.data.api.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.pelmezo.ktv.DateStringUtils;

import java.util.List;

@Keep
public class HomeInfoEntity {

    /**
     * bannerShow is the only top-level field with a setter, so it is the one outer value callers
     * can overwrite after parsing.
     */
    @SerializedName("banner_show")
    public int bannerShow;
    @SerializedName("login_qr")
    public String loginQr;
    @SerializedName("store_info")
    public StoreInfoBean storeInfo;
    @SerializedName("score_url_format")
    public String scoreUrlFormat;
    @SerializedName("score_playlist")
    public String scorePlaylist;
    @SerializedName("home_top_common")
    public List<HomeTopCommonBean> homeTopCommon;
    @SerializedName("display_list")
    public List<DisplayListBean> displayList;
    public String url;
    public int ttl;

    public void setBannerShow(int bannerShow) {
        this.bannerShow = bannerShow;
    }

    public int getTtl() {
        return ttl;
    }

    public String getUrl() {
        return url;
    }

    public int getBannerShow() {
        return bannerShow;
    }

    public String getLoginQr() {
        return loginQr;
    }

    public StoreInfoBean getStoreInfo() {
        return storeInfo;
    }

    public String getScoreUrlFormat() {
        return scoreUrlFormat;
    }

    public String getScorePlaylist() {
        return scorePlaylist;
    }

    public List<HomeTopCommonBean> getHomeTopCommon() {
        return homeTopCommon;
    }

    public List<DisplayListBean> getDisplayList() {
        return displayList;
    }

    @Keep
    public static class StoreInfoBean {

        public String content;
        public String qr;
        public String model;
        public String title;

        public String getContent() {
            return content;
        }

        public String getQr() {
            return qr;
        }

        public String getModel() {
            return model;
        }

        public String getTitle() {
            return title;
        }
    }

    @Keep
    public static class HomeTopCommonBean {

        public String img;
        public String name_cn;
        public String name_en;
        public int type;
        @SerializedName("songlist_id")
        public String songSheetId;
        @SerializedName("songlist_name")
        public String songSheetName;
        @SerializedName("songlist_img")
        public String songSheetHead;

        public String getSongSheetName() {
            return songSheetName;
        }

        public String getSongSheetHead() {
            return songSheetHead;
        }

        public String getImg() {
            return img;
        }

        public String getName_cn() {
            return name_cn;
        }

        public String getName_en() {
            return name_en;
        }

        public int getType() {
            return type;
        }

        public String getSongSheetId() {
            return songSheetId;
        }
    }

    @Keep
    public static class DisplayListBean {

        public String name;
        public int type;
        /**
         * The JSON key singer_list_id is stored in singerIndex, and getSingerIndex returns it
         * unchanged.
         */
        @SerializedName("singer_list_id")
        public int singerIndex;
        @SerializedName("songlist_category_id")
        public int songSheetCategoryId;
        @SerializedName("song_list")
        public List<SongListBean> songList;
        @SerializedName("singer_list")
        public List<SingerListBean> singerList;

        /**
         * The JSON key play_list fills gameList, whose items are GameListBean.
         */
        @SerializedName("play_list")
        public List<GameListBean> gameList;
        @SerializedName("songlist_list")
        public List<SongSheetListBean> songSheetList;

        public int getSongSheetCategoryId() {
            return songSheetCategoryId;
        }

        public List<SongSheetListBean> getSongSheetList() {
            return songSheetList;
        }

        public List<GameListBean> getGameList() {
            return gameList;
        }

        public int getSingerIndex() {
            return singerIndex;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public List<SongListBean> getSongList() {
            return songList;
        }

        public List<SingerListBean> getSingerList() {
            return singerList;
        }

        @Keep
        public static class GameListBean {
            /**
             * id : 游戏id
             * img : 游戏图片地址
             * name : 游戏名称
             */

            public int id;
            public String img;
            public String name;

            public int getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }
        }

        @Keep
        public static class SongSheetListBean {

            public int id;
            public String img;
            public String name;

            public int getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }
        }

        @Keep
        public static class SongListBean {
            @SerializedName("acc")
            public String acc;
            @SerializedName("islrc")
            public String isSupportLyric;
            public String language;
            @SerializedName("org")
            public String org;
            public List<String> flag;

            @SerializedName("singer")
            public String singerName;
            @SerializedName("singerid")
            public String singerId;
            @SerializedName("singer_head")
            public String singerHead;
            @SerializedName("songid")
            public int songId;
            @SerializedName("music_name")
            public String songName;
            /**
             * is_score, is_like and is_vip stay ints. The boolean getters treat only 1 as true, so
             * 0, 2 or -1 all read as false.
             */
            @SerializedName("is_score")
            public int isScoreSong;
            @SerializedName("is_like")
            public int isLike;
            @SerializedName("is_vip")
            public int isVipSong;


            /**
             * Returns -1 whenever DateStringUtils.isNumeric rejects acc. Otherwise it returns
             * DateStringUtils.toIntOrDefault(acc, -1), so -1 is also the fallback if that
             * conversion fails.
             */
            public int getAcc() {
                return !DateStringUtils.isNumeric(acc) ? -1 : DateStringUtils.toIntOrDefault(acc, -1);
            }

            public List<String> getFlag() {
                return flag;
            }


            public String getIsSupportLyric() {
                return isSupportLyric;
            }

            public String getLanguage() {
                return language;
            }

            /**
             * Converts org the same way getAcc converts acc, with -1 as the result for any
             * rejected or failed value.
             */
            public int getOrg() {
                return !DateStringUtils.isNumeric(org) ? -1 : DateStringUtils.toIntOrDefault(org, -1);
            }

            public String getSingerHead() {
                return singerHead;
            }

            public String getSingerName() {
                return singerName;
            }

            public String getSingerId() {
                return singerId;
            }

            public int getSongId() {
                return songId;
            }

            public String getSongName() {
                return songName;
            }

            public boolean isLike() {
                return isLike == 1;
            }

            public boolean isVipSong() {
                return isVipSong == 1;
            }

            public boolean isScoreSong() {
                return isScoreSong == 1;
            }

            /**
             * Stores the raw int as given; only the value 1 makes isLike() return true, so
             * toggling should pass 1 or 0.
             */
            public void setIsLike(int like) {
                isLike = like;
            }

            public void setIsVipSong(int vipSong) {
                isVipSong = vipSong;
            }

            public void setIsSupportLyric(String supportLyric) {
                isSupportLyric = supportLyric;
            }
        }

        @Keep
        public static class SingerListBean {
            /**
             * musiccount : 数量
             * singerheader : 头像
             * singerid : 歌手id
             * singerjp : 首字母
             * singername : 歌手名
             * singerqp : 全拼
             * singertypename : 地区分类
             */

            @SerializedName("musiccount")
            public int musicCount;
            @SerializedName("singerheader")
            public String singerHeader;
            @SerializedName("singerid")
            public int singerId;
            @SerializedName("singerjp")
            public String singerJp;
            @SerializedName("singername")
            public String singerName;
            @SerializedName("singerqp")
            public String singerQp;
            @SerializedName("singertypename")
            public String singerTypeName;

            public int getMusicCount() {
                return musicCount;
            }

            public String getSingerHeader() {
                return singerHeader;
            }

            public int getSingerId() {
                return singerId;
            }

            public String getSingerJp() {
                return singerJp;
            }

            public String getSingerName() {
                return singerName;
            }

            public String getSingerQp() {
                return singerQp;
            }

            public String getSingerTypeName() {
                return singerTypeName;
            }
        }
    }
}
