package com.pelmezo.ktv.player.mediaplayer.config;

import android.graphics.Rect;

import com.pelmezo.ktv.thunderjni.media.KtvPlayer;

/**
 * 用于设置Hi内核的参数
 */
public class HiConfig {
    public int currentPlayerType;//当前使用的播放内核类型

    /**
     * 设置Hi内核网络登入信息，仅在使用Hi内核（类型1）时生效
     *
     * @param myIp  设置本机ip， 例如 "192.168.1.13"
     */
    public void setMyIP(String myIp){
        // This call is ignored unless the current type is 1, so set the type through
        // Config.setPlayerType first.
        if(getCurrentPlayerType() == 1){
            KtvPlayer.setMyIP(myIp);
        }
    }

    /**
     * 用于设置显示窗口的Rect参数
     *
     * @param channelId Pip Source id
     * @param left      显示窗口的左边x坐标
     * @param top       显示窗口的上边y坐标
     * @param right     显示窗口的右边x坐标
     * @param bottom    显示窗口的下边y坐标
     * @return KtvPlayer设置显示窗口的返回值
     */
    public int setDisplayRange(int channelId, int left, int top, int right, int bottom) {
        Rect rect = new Rect();
        rect.left = left;
        rect.top = top;
        rect.right = right;
        rect.bottom = bottom;
        // Unlike setMyIP, this call is not gated on the player type and always reaches KtvPlayer.
        return KtvPlayer.setDisplayRange(channelId, rect);
    }


    public void setHiSiAudioPassThrough(boolean isHDMIPassThrough) {
        // This does nothing for any player type other than 1, the same as setMyIP.
        if(getCurrentPlayerType() == 1){
            KtvPlayer.setAudioPassThrough(isHDMIPassThrough);
        }
    }
    /**
     * 获得显示窗口的Rect
     *
     * @param index 显示窗口id
     * @return 显示窗口的Rect
     */
    public Rect getDisplayRange(int index) {
        return KtvPlayer.getDisplayRange(index);
    }
    public int getCurrentPlayerType() {
        return currentPlayerType;
    }

    public void setCurrentPlayerType(int currentPlayerType) {
        this.currentPlayerType = currentPlayerType;
    }
}
