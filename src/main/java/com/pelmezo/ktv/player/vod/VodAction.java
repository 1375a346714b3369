/*
 * Defines the int request codes 0 to 10 for local KTV VOD control and a mutable action field
 * holding one of them. VodRequestAction and VodReponseAction extend it to add their payloads.
 */
package com.pelmezo.ktv.player.vod;

public class VodAction {
    //KTV VOD 本地控制相关动作请求码
    public static final int ACTION_ADD = 0; // 添加歌曲
    public static final int ACTION_LIST = 1; // 查询点歌列表
    public static final int ACTION_CUT = 2; // 删除歌曲
    public static final int ACTION_REPLAY = 3; // 重唱
    public static final int ACTION_TRACK_CHANGE = 4; // 音频切换
    public static final int ACTION_STATE_CHANGE = 5; // 播放状态改变
    public static final int ACTION_VOL_UP = 6; // 音量放大
    public static final int ACTION_VOL_DOWN = 7; // 音量缩小
    public static final int ACTION_MIC_VOL_UP = 8; // MIC 音量放大
    public static final int ACTION_MIC_VOL_DOWN = 9; // MIC 音量缩小
    public static final int ACTION_STATE_TOPSONG = 10;//是否为置顶歌曲


    /**
     * Starts as ACTION_ADD (0), so an instance whose action is never set reads as an add request;
     * setAction stores any int without a range check.
     */
    public int action = ACTION_ADD;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
