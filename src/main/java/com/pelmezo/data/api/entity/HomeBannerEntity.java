/*
 * Describes a home banner read from JSON. bannerType picks the action through one of the TYPE_
 * constants, imgUrl holds the image and typeContent is left as a raw string.
 * BannerTypeContentEntity holds singer or song sheet details, told apart by its own type codes.
 */
package com.pelmezo.data.api.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * @description 首页Banner实体类
 */
@Keep
public class HomeBannerEntity {

    /**
     * bannerType is compared against these values, 0 to 8; a value outside that range matches none
     * of them.
     */
    public static final int TYPE_DEFAULT = 0;//打开H5
    public static final int TYPE_STORE = 1;//门店
    public static final int TYPE_SONG_SHEET = 2;//歌单
    public static final int TYPE_SINGER = 3;//歌手
    public static final int TYPE_PASS_GAME = 4;//闯关
    public static final int TYPE_VIP_BUY = 5;//VIP购买
    public static final int TYPE_CLASSIFY = 6;//分类
    public static final int TYPE_SONG_ROOM = 7;//推荐
    public static final int TYPE_INTEGRAL_MALL = 8;//积分商城
    @SerializedName("banner_type")
    public int bannerType;
    /**
     * Nothing in this class parses typeContent; callers decode it if they need to.
     */
    @SerializedName("type_content")
    public String typeContent;
    @SerializedName("imgurl")
    public String imgUrl;

    public int getBannerType() {
        return bannerType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTypeContent() {
        return typeContent;
    }

    /**
     * Declared as a non-static inner class, so creating an instance needs an enclosing
     * HomeBannerEntity instance.
     */
    @Keep
    public class BannerTypeContentEntity {
        /**
         * These codes belong to the type field below and are separate from the outer constants,
         * although both sets use 3 for a singer.
         */
        public static final int TYPE_SONG_SHEET_LEVEL_1 = 1;//歌单(一级) 其他
        public static final int TYPE_SONG_SHEET_LEVEL_2 = 2;//歌单(二级) 官方
        public static final int TYPE_SINGER = 3;//歌手
        @SerializedName("type")
        public int type;
        @SerializedName("singerId")
        public String singerId;
        @SerializedName("singerHead")
        public String singerHead;
        @SerializedName("singerName")
        public String singerName;
        @SerializedName("songSheetId")
        public String songSheetId;
        @SerializedName("songSheetHead")
        public String songSheetHead;
        @SerializedName("songSheetName")
        public String songSheetName;

        public String getSingerHead() {
            return singerHead;
        }

        public String getSingerId() {
            return singerId;
        }

        public String getSingerName() {
            return singerName;
        }

        public String getSongSheetHead() {
            return songSheetHead;
        }

        public String getSongSheetId() {
            return songSheetId;
        }

        public String getSongSheetName() {
            return songSheetName;
        }

        public int getType() {
            return type;
        }
    }
}
