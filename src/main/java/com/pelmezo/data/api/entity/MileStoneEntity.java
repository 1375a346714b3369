/*
 * Groups three sections of a user-progress response: vip, account and badges, each parsed by Gson
 * into its own nested bean. The beans only store values. Levels, points and growth lists are
 * returned exactly as received, with no range checks and no derived values. BadgesBeanItem is the
 * one place where a server flag (is_worn) sits beside a separate boolean (wearing) that callers
 * can set independently.
 */
package com.pelmezo.data.api.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class MileStoneEntity {

    public VipBean vip;
    public AccountBean account;
    public BadgesBean badges;

    public VipBean getVip() {
        return vip;
    }

    public AccountBean getAccount() {
        return account;
    }

    public BadgesBean getBadges() {
        return badges;
    }

    public void setVip(VipBean vip) {
        this.vip = vip;
    }

    public void setAccount(AccountBean account) {
        this.account = account;
    }

    public void setBadges(BadgesBean badges) {
        this.badges = badges;
    }

    @Keep
    public static class VipBean {
        /**
         * vipLevel, vipPoints and maxLevel are raw ints; nothing here clamps vipLevel to maxLevel.
         */
        @SerializedName("vip_level")
        public int vipLevel;
        @SerializedName("vip_points")
        public int vipPoints;
        /**
         * isVip stays an int with an int getter. Unlike SongListBean there is no boolean wrapper,
         * so callers compare the value themselves.
         */
        @SerializedName("is_vip")
        public int isVip;
        @SerializedName("max_level")
        public int maxLevel;
        /**
         * The grow_up array becomes a List of Integer, which is null if the key is missing. The
         * getter returns the same list object, so a caller that changes it changes this bean.
         */
        @SerializedName("grow_up")
        public List<Integer> growUpList;

        public int getVipLevel() {
            return vipLevel;
        }

        public int getVipPoints() {
            return vipPoints;
        }

        public int getIsVip() {
            return isVip;
        }

        public int getMaxLevel() {
            return maxLevel;
        }

        public List<Integer> getGrowUpList() {
            return growUpList;
        }

        public void setVipLevel(int vipLevel) {
            this.vipLevel = vipLevel;
        }

        public void setVipPoints(int vipPoints) {
            this.vipPoints = vipPoints;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }

        public void setMaxLevel(int maxLevel) {
            this.maxLevel = maxLevel;
        }

        public void setGrowUpList(List<Integer> growUpList) {
            this.growUpList = growUpList;
        }
    }

    @Keep
    public static class AccountBean {
        @SerializedName("account_level")
        public int accountLevel;
        /**
         * Reads the same JSON key grow_up as VipBean but stores it as growUp, so the two beans
         * have different getter names for it.
         */
        @SerializedName("grow_up")
        public List<Integer> growUp;
        @SerializedName("account_points")
        public int accountPoints;
        @SerializedName("max_level")
        public int maxLevel;
        /**
         * useDays is a plain int copied from use_days, with no derivation.
         */
        @SerializedName("use_days")
        public int useDays;

        public int getAccountLevel() {
            return accountLevel;
        }

        public List<Integer> getGrowUp() {
            return growUp;
        }

        public int getAccountPoints() {
            return accountPoints;
        }

        public int getMaxLevel() {
            return maxLevel;
        }

        public int getUseDays() {
            return useDays;
        }

        public void setAccountLevel(int accountLevel) {
            this.accountLevel = accountLevel;
        }

        public void setGrowUp(List<Integer> growUp) {
            this.growUp = growUp;
        }

        public void setAccountPoints(int accountPoints) {
            this.accountPoints = accountPoints;
        }

        public void setMaxLevel(int maxLevel) {
            this.maxLevel = maxLevel;
        }

        public void setUseDays(int useDays) {
            this.useDays = useDays;
        }
    }

    @Keep
    public static class BadgesBean {
        /**
         * currentBadgeId is stored apart from each item's isWorn flag, and no code here keeps the
         * two in step.
         */
        @SerializedName("current_badge_id")
        public int currentBadgeId;
        public List<BadgesBeanItem> badges;

        public int getCurrentBadgeId() {
            return currentBadgeId;
        }

        public List<BadgesBeanItem> getBadges() {
            return badges;
        }

        public void setCurrentBadgeId(int currentBadgeId) {
            this.currentBadgeId = currentBadgeId;
        }

        public void setBadges(List<BadgesBeanItem> badges) {
            this.badges = badges;
        }

        @Keep
        public static class BadgesBeanItem {

            public int id;
            public String desc;
            public String name;
            /**
             * img_small is stored in smallImage, while img keeps its own key.
             */
            @SerializedName("img_small")
            public String smallImage;
            public String img;
            @SerializedName("is_get")
            public int isGet;
            @SerializedName("is_worn")
            public int isWorn;
            public boolean wearing;

            public boolean isWearing() {
                return wearing;
            }

            public void setWearing(boolean wearing) {
                this.wearing = wearing;
            }

            public int getId() {
                return id;
            }

            public String getDesc() {
                return desc;
            }

            public String getName() {
                return name;
            }

            public String getImg() {
                return img;
            }

            public int getIsGet() {
                return isGet;
            }

            public int getIsWorn() {
                return isWorn;
            }

            public String getSmallImage() {
                return smallImage;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setIsGet(int isGet) {
                this.isGet = isGet;
            }

            public void setIsWorn(int isWorn) {
                this.isWorn = isWorn;
            }

            public void setSmallImage(String smallImage) {
                this.smallImage = smallImage;
            }
        }
    }
}
