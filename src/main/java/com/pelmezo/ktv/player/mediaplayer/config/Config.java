/*
 * Holds process-wide settings objects for the kernels and the SDK in static fields, so every
 * caller reads and changes the same instances. setPlayerType writes into the shared HiConfig,
 * whose player type decides whether its native calls run.
 */
package com.pelmezo.ktv.player.mediaplayer.config;

/**
 * 整个SDK的配置
 * 用于设置细节参数
 */

public class Config {
    /**
     * These are public, static and non-final, so reassigning one changes what its getter returns
     * everywhere.
     */
    public static IjkConfig ijkConfig = new IjkConfig();
    public static HiConfig hiConfig = new HiConfig();
    public static SDKConfig sdkConfig = new SDKConfig();

    /**
     * 设置正在使用的播放内核类型
     *
     * @param currentType   具体播放器内核类型
     */
    public static void setPlayerType(int currentType) {
        hiConfig.setCurrentPlayerType(currentType);
    }

    /**
     * 获得Hi内核的配置类，
     * 用于对Hi内核进行配置
     *
     * @return  Hi内核配置类实例对象
     */
    public static HiConfig getHiConfig() {
        return hiConfig;
    }

    /**
     * 获得Ijk内核的配置类，
     * 用于对Ijk内核进行配置
     *
     * @return  Ijk内核配置类实例对象
     */
    public static IjkConfig getIjkConfig() {
        return ijkConfig;
    }

    public static SDKConfig getSdkConfig() {
        return sdkConfig;
    }


    public static String getVersionName() {
        return "4.0.2.06141410";
    }

    public static int getVersionCode() {
        return 4;
    }
}
