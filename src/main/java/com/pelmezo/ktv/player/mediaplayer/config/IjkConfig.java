/*
 * Mutable options for the Ijk kernel: CPU optimization and software volume over PCM, measured in
 * decibels. The setters return this for chaining, except setCustomizationVolByPcm, which returns
 * nothing. That method refuses any change while changeVolByPcm is on, so call order matters:
 * customization has to be set before setChangeVolByPcm(true). The getters only read the fields.
 */
package com.pelmezo.ktv.player.mediaplayer.config;

import com.pelmezo.android.stb.util.log.Logger;

/**
 * 用于Ijk播放内核参数的设置
 *
 */
public class IjkConfig {
    public boolean isCPUOptimize = true;//是否开启CPUOptimize

    /*                        以下参数属于调音参数                    */

    public boolean changeVolByPcm = false;
    public boolean mCustomizationVolByPcm = false;
    /**
     * Defaults are a -6 dB top, a -40 dB bottom and 0.34 dB per step, and the setters store
     * whatever values they are given.
     */
    public int maxDb = -6;
    public int minDb = -40;
    public float stepDb = 0.34f;

    /**
     * 设置是否开启CPUOptimize
     *
     * @param cpuOptimize 是否开启CPUOptimize
     */

    public IjkConfig setCPUOptimize(boolean cpuOptimize) {
        isCPUOptimize = cpuOptimize;
        return this;
    }


    /*-----------调节音量是否支持PCM输出,默认不支持----------------*/
    /**
     * 设置是否开启PCM直通软件调节音量
     * 默认不开启
     *
     * @param setChangeVolByPcm   是否直通采用软件调节
     * @param soxMaxDb            最大分贝值
     * @param soxMinDb            最小分贝值
     * @param soxStepDb           分贝步进值
     */
    public IjkConfig setChangeVolByPcm(boolean setChangeVolByPcm, int soxMaxDb, int soxMinDb, float soxStepDb) {
        // All four fields are written even when the flag is false, so passing false still replaces
        // the dB range and step.
        changeVolByPcm = setChangeVolByPcm;
        maxDb = soxMaxDb;
        minDb = soxMinDb;
        stepDb = soxStepDb;
        return this;
    }
    /**
     * 设置是否开启PCM直通软件调节音量
     * 默认不开启
     *
     * @param setChangeVolByPcm   是否直通采用软件调节
     *
     */
    public IjkConfig setChangeVolByPcm(boolean setChangeVolByPcm) {
        changeVolByPcm = setChangeVolByPcm;
        return this;
    }

    /**
     * 设置是否开启自定义的PCM软件调音，不设置stepDb
     * 已开启changeVolByPcm时不生效
     */
    public void setCustomizationVolByPcm(boolean setChangeVolByPcm,int soxMinDb) {
        // Once full PCM volume control is on, this logs and returns, leaving both minDb and the
        // customization flag unchanged.
        if(changeVolByPcm){
            Logger.error("setCustomizationVolByPcm onError changeVolByPcm "+changeVolByPcm);
            return;
        }
        // Only the lower bound is taken here, and maxDb and stepDb keep their current values.
        minDb = soxMinDb;
        mCustomizationVolByPcm = setChangeVolByPcm;
    }


    public boolean isCPUOptimize() {
        return isCPUOptimize;
    }

    public boolean isChangeVolByPcm() {
        return changeVolByPcm;
    }

    public int getMaxDb() {
        return maxDb;
    }

    public int getMinDb() {
        return minDb;
    }

    public float getStepDb() {
        return stepDb;
    }


    public boolean isCustomizationVolByPcm() {
        return mCustomizationVolByPcm;
    }

}
