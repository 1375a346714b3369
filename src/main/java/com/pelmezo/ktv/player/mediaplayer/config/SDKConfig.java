package com.pelmezo.ktv.player.mediaplayer.config;

import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.ktv.HttpTimeoutConfig;
import com.pelmezo.ktv.VideoGLView;
import com.pelmezo.ktv.player.helper.DeviceIdentifier;

/**
 * 用于SDK的参数配置
 *
 */

public class SDKConfig {


    /**
     * 设置当前机型
     *
     * @param deviceType    输入当前设备的类型
     * @return 当前配置对象
     */
    public SDKConfig setDeviceType(int deviceType){
        // Each setter forwards to a static holder and keeps no state in this object. The settings
        // apply process-wide, and returning this only allows chaining.
        DeviceIdentifier.setCurrentType(deviceType);
        return this;
    }


    /**
     * 是否开启Gl的PBuffer功能
     *
     * @param isEnabled 是否开启PBuffer
     */
    public SDKConfig setDrawPBuffer(boolean isEnabled) {
        VideoGLView.setPbufferEnabled(isEnabled);
        return this;
    }

    /**
     * 设置点歌http的超时值
     *
     * @param orderConnect 设置点歌http的连接超时值
     * @param orderRead    设置点歌http的读超时值
     * @param orderWrite   设置点歌http的写超时值
     * @return 当前配置对象
     */
    public SDKConfig setHttpTimeout(int orderConnect, int orderRead, int orderWrite) {
        // The units are whatever HttpTimeoutConfig uses. All three timeouts are set together, so
        // pass the current values for any you do not mean to change.
        HttpTimeoutConfig.getInstance().setConnectTimeout(orderConnect);
        HttpTimeoutConfig.getInstance().setReadTimeout(orderRead);
        HttpTimeoutConfig.getInstance().setWriteTimeout(orderWrite);
        return this;
    }


    /**
     * 设置Log输出等级
     *
     * @param logLevel 设置Log输出等级
     */
    public SDKConfig setLogLevel(int logLevel) {
        Logger.setLogLevel(logLevel);
        return this;
    }


}
