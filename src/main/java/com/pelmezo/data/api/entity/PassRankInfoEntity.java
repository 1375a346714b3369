/*
 * Models a ranking response. The JSON key cuscore becomes curScore, a single entry with a head
 * image, nickname, rank and score. The key uscores becomes uScores, a list of entries with a head
 * image, nickname and score. All values are stored as received, and each field has a getter and
 * setter.
 */
package com.pelmezo.data.api.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class PassRankInfoEntity {

    @SerializedName("cuscore")
    public CuScoreBean curScore;

    /**
     * The accessors for this list are named setUScores and getUScores, with a capital U.
     */
    @SerializedName("uscores")
    public List<UscoresBean> uScores;

    public void setCurScore(CuScoreBean curScore) {
        this.curScore = curScore;
    }

    public void setUScores(List<UscoresBean> uScores) {
        this.uScores = uScores;
    }

    public CuScoreBean getCurScore() {
        return curScore;
    }

    public List<UscoresBean> getUScores() {
        return uScores;
    }

    @Keep
    public static class CuScoreBean {

        @SerializedName("headimg")
        public String headImg;
        public String nickname;
        public int rank;
        /**
         * score is a double here, while rank is an int.
         */
        public double score;

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getNickname() {
            return nickname;
        }

        public int getRank() {
            return rank;
        }

        public double getScore() {
            return score;
        }
    }

    @Keep
    public static class UscoresBean {

        @SerializedName("headimg")
        public String headImg;
        public String nickname;
        public double score;

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getNickname() {
            return nickname;
        }

        public double getScore() {
            return score;
        }
    }
}
