/*
 * Gson binding target for a user-info JSON response. The top-level object carries links, QR
 * strings, a banner list, store and VIP details and a nested user record, and each nested object
 * is mapped by one of the static inner classes. Most fields take their JSON key from
 * @SerializedName; events_info and stp_vip_status have none, so their keys must match the field
 * names. Every accessor is a plain field read or write except getVipImgList, which shields callers
 * from a missing vip_imgs array. Every type carries @Keep so code shrinking does not remove or
 * rename what Gson binds reflectively.
 */
package com.pelmezo.data.api.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@Keep
public class ThunderUserInfoEntity {
    /**
     * Nested record read from the "user" key. Gson assigns only the keys present, so any of these
     * strings may be null.
     */
    @Keep
    public static class UserInfoEntity {
        /**
         * This is a primitive boolean, so when "upbind" is absent it stays false rather than null.
         */
        @SerializedName("upbind")
        public boolean canChangeBind;
        @SerializedName("upbind_qr")
        public String changeBindQr;
        @SerializedName("headimgurl")
        public String headPortrait;
        @SerializedName("nickname")
        public String nickName;
        @SerializedName("openid")
        public String openid;
        @SerializedName("phone")
        public String phoneNum;
        @SerializedName("unionid")
        public String unionId;

        public String getChangeBindQr() {
            return changeBindQr;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public String getNickName() {
            return nickName;
        }

        /**
         * The accessor is spelled OpenId while the field and JSON key are openid; both accessors
         * read and write the same field.
         */
        public String getOpenId() {
            return openid;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public String getUnionId() {
            return unionId;
        }

        public boolean isCanChangeBind() {
            return canChangeBind;
        }

        public void setCanChangeBind(boolean canChangeBind) {
            this.canChangeBind = canChangeBind;
        }

        public void setChangeBindQr(String changeBindQr) {
            this.changeBindQr = changeBindQr;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setOpenId(String openid) {
            this.openid = openid;
        }

        public void setPhoneNum(String phoneNum) {
            this.phoneNum = phoneNum;
        }

        public void setUnionId(String unionId) {
            this.unionId = unionId;
        }
    }

    /**
     * May be null when banner_list is absent; unlike getVipImgList, getBanner passes that null
     * through to the caller.
     */
    @SerializedName("banner_list")
    public List<BannerBean> banner;
    public EventsInfo events_info;

    @SerializedName("feedback_url")
    public String feedbackUrl;
    @SerializedName("login_qr")
    public String loginQrUrl;
    @SerializedName("score_playlist")
    public String scorePlaylist;
    @SerializedName("score_url_format")
    public String scoreUrlFormat;
    @SerializedName("store_info")
    public StoreInfo storeInfo;
    /**
     * Like events_info, this field is bound by its own name, and the status is kept as an unparsed
     * string.
     */
    public String stp_vip_status;
    @SerializedName("url")
    public String url;
    @SerializedName("user")
    public UserInfoEntity user;
    @SerializedName("vip_imgs")
    public List<String> vipImgList;
    @SerializedName("vip_info")
    public VipInfoBean vipInfo;
    @SerializedName("vip_qr_url")
    public String vipQrUrl;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public EventsInfo getEvents_info() {
        return events_info;
    }

    public String getFeedbackUrl() {
        return feedbackUrl;
    }

    public String getLoginQrUrl() {
        return loginQrUrl;
    }

    public String getScorePlaylist() {
        return scorePlaylist;
    }

    public String getScoreUrlFormat() {
        return scoreUrlFormat;
    }

    public StoreInfo getStoreInfo() {
        return storeInfo;
    }

    public String getStp_vip_status() {
        return stp_vip_status;
    }

    public String getUrl() {
        return url;
    }

    public UserInfoEntity getUser() {
        return user;
    }

    /**
     * Returns a new empty ArrayList when vip_imgs was absent, so callers can iterate without a
     * null check. That list is not stored, so adding to it leaves vipImgList null, and the next
     * call returns another empty list.
     */
    public List<String> getVipImgList() {
        return vipImgList == null ? new ArrayList<>() : vipImgList;
    }

    public VipInfoBean getVipInfo() {
        return vipInfo;
    }

    public String getVipQrUrl() {
        return vipQrUrl;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public void setEvents_info(EventsInfo events_info) {
        this.events_info = events_info;
    }

    public void setFeedbackUrl(String feedbackUrl) {
        this.feedbackUrl = feedbackUrl;
    }

    public void setLoginQrUrl(String loginQrUrl) {
        this.loginQrUrl = loginQrUrl;
    }

    public void setScorePlaylist(String scorePlaylist) {
        this.scorePlaylist = scorePlaylist;
    }

    public void setScoreUrlFormat(String scoreUrlFormat) {
        this.scoreUrlFormat = scoreUrlFormat;
    }

    public void setStoreInfo(StoreInfo storeInfo) {
        this.storeInfo = storeInfo;
    }

    public void setStp_vip_status(String stp_vip_status) {
        this.stp_vip_status = stp_vip_status;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUser(UserInfoEntity user) {
        this.user = user;
    }

    /**
     * Passing null here is allowed; getVipImgList then reports an empty list again.
     */
    public void setVipImgList(List<String> vipImgList) {
        this.vipImgList = vipImgList;
    }

    public void setVipInfo(VipInfoBean vipInfo) {
        this.vipInfo = vipInfo;
    }

    public void setVipQrUrl(String vipQrUrl) {
        this.vipQrUrl = vipQrUrl;
    }

    /**
     * One entry of banner_list. type is an int, so a missing "type" key reads as 0.
     */
    @Keep
    public static class BannerBean {
        @SerializedName("img")
        public String imgUrl;
        @SerializedName("songListId")
        public String songListId;
        @SerializedName("type")
        public int type;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getSongListId() {
            return songListId;
        }

        public int getType() {
            return type;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setSongListId(String songListId) {
            this.songListId = songListId;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    @Keep
    public static class EventsInfo {
        public String days;
        public String end_date;
        public String start_date;

        public String getDays() {
            return days;
        }

        public String getEnd_date() {
            return end_date;
        }

        public String getStart_date() {
            return start_date;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }
    }

    /**
     * Store block from "store_info"; all four values are plain strings that stay null when their
     * keys are absent.
     */
    @Keep
    public static class StoreInfo {
        @SerializedName("content")
        public String content;
        @SerializedName("model")
        public String model;
        @SerializedName("qr")
        public String qr;
        @SerializedName("title")
        public String title;

        public String getContent() {
            return content;
        }

        public String getModel() {
            return model;
        }

        public String getQr() {
            return qr;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setQr(String qr) {
            this.qr = qr;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * is_vip is a primitive int, so an absent key yields 0, and end_time is kept as an unparsed
     * string.
     */
    @Keep
    public static class VipInfoBean {
        @SerializedName("end_time")
        public String end_time;
        @SerializedName("is_vip")
        public int is_vip;

        public String getEnd_time() {
            return end_time;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }
    }
}
