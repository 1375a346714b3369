/*
 * Carries the feature configuration as one Gson-mapped object: each flag or number is bound to a
 * fixed JSON key and read through a plain getter, and this class does nothing else with it. The
 * class has only the implicit no-argument constructor, so Gson starts from the field initializers,
 * and any key missing from the JSON keeps its default. That default is false for every flag except
 * enableLoginFunction. The three int settings have non-zero defaults, so a partial or empty
 * payload still yields usable values.
 */
package com.pelmezo.data.local.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class ConfigBean {

    /**
     * Defaults to 100 when the key is absent. Every SerializedName below repeats its field name,
     * so the JSON key stays fixed even if the Java field is renamed.
     */
    @SerializedName("maxMusicVolumeScale")
    public int maxMusicVolumeScale = 100;      //设置最大音乐音量

    @SerializedName("enableNewHome")
    public boolean enableNewHome;         //是否开启新版首页

    @SerializedName("enableStore")
    public boolean enableStore;        //是否开启商店

    @SerializedName("enableFreeGetVip")
    public boolean enableFreeGetVip;       //是否开启免费领取VIP

    @SerializedName("enableHomeBanner")
    public boolean enableHomeBanner;        //是否开启首页Banner

    @SerializedName("enablePlayAnimal")
    public boolean enablePlayAnimal;       //是否开启播放动画

    /**
     * The only flag that defaults to true, so a payload without this key keeps it on; all other
     * flags default to false.
     */
    @SerializedName("enableLoginFunction")
    public boolean enableLoginFunction = true;   //是否开启登录功能

    /**
     * Defaults to 4 when the key is absent; no range check is applied, so 0 or a negative number
     * from JSON is stored as given.
     */
    @SerializedName("memorySpace")
    public int memorySpace = 4;        //内存空间

    @SerializedName("enablePickedTitleBar")
    public boolean enablePickedTitleBar;        //是否开启已点标题栏

    @SerializedName("enableSdkDownload")
    public boolean enableSdkDownload;      //是否开启sdk下载

    @SerializedName("enableDownloadingPlay")
    public boolean enableDownloadingPlay;     //是否开启边下边播

    @SerializedName("enablePlayerIjk")
    public boolean enablePlayerIjk;    //是否开启ijk播放器

    /**
     * Separate from enableAutoSkin; this class neither derives one flag from the other nor checks
     * that they agree.
     */
    @SerializedName("enableChangeSkin")
    public boolean enableChangeSkin;     //是否开启换肤

    @SerializedName("enableMicCustom")
    public boolean enableMicCustom;       //是否自定义开启MIC

    @SerializedName("enableMileStone")
    public boolean enableMileStone;     //是否开启里程碑

    @SerializedName("enableWaterMark")
    public boolean enableWaterMark;    //是否开启水印

    @SerializedName("enableFeedback")
    public boolean enableFeedback;    //是否开启问题反馈

    @SerializedName("enableAudioEffectIssued")
    public boolean enableAudioEffectIssued;   //是否开启音效下发

    /**
     * enableMicBinService, enableMicJavaService and enableMicNativeService are separate keys, and
     * nothing here stops more than one of them from being true, so readers decide which one wins.
     */
    @SerializedName("enableMicBinService")
    public boolean enableMicBinService;      //是否开启MIC_BIN_服务

    @SerializedName("enableOpengl")
    public boolean enableOpengl;    //是否开启OPENGL

    /**
     * Independent of enableScore; a payload can set either one without the other, and this class
     * keeps both as sent.
     */
    @SerializedName("enableDefaultOpenScore")
    public boolean enableDefaultOpenScore;      //是否默认开启评分

    @SerializedName("enablePlayerVolume")
    public boolean enablePlayerVolume;      //是否开启播放器音量

    /**
     * Song collection and song sheet collection are separate keys, so one can be on while the
     * other is off.
     */
    @SerializedName("enableCollectSong")
    public boolean enableCollectSong;    //是否开启收藏歌曲

    @SerializedName("enableVip")
    public boolean enableVip;    //是否开启VIP

    @SerializedName("enableAudioRecord")
    public boolean enableAudioRecord;    //是否开启录音

    @SerializedName("enableBindPhone")
    public boolean enableBindPhone;    //是否开启绑定手机

    /**
     * Defaults to 48000 when the key is missing; like the other numbers it is copied as sent, with
     * no check that the rate is supported.
     */
    @SerializedName("audioRemoteSampleRate")
    public int audioRemoteSampleRate = 48000;    //远程录音时，采样率数值

    @SerializedName("enableFragmentMode")
    public boolean enableFragmentMode;    //是否开启片段模式

    /**
     * Independent of enablePlayerVolume; this class neither derives one from the other nor checks
     * that they agree.
     */
    @SerializedName("enablePlayerVolumeCustom")
    public boolean enablePlayerVolumeCustom;    //是否自定义开启播放器音量

    @SerializedName("enableMicJavaService")
    public boolean enableMicJavaService;    //是否开启MIC_JAVA服务

    @SerializedName("enableMarquee")
    public boolean enableMarquee;    //是否开启跑马灯

    @SerializedName("enableMicNativeService")
    public boolean enableMicNativeService;   //是否开启MIC_NATIVE服务

    @SerializedName("enableDefaultOpenLyricMode")
    public boolean enableDefaultOpenLyricMode;   //是否默认开启歌词模式

    @SerializedName("enableGamePass")
    public boolean enableGamePass;   //是否开启游戏通道

    @SerializedName("enablePcm")
    public boolean enablePcm;        //是否开启Pcm

    @SerializedName("enableInAppLoopBack")
    public boolean enableInAppLoopBack;      //是否开启应用内环回

    @SerializedName("enableCollectSongSheet")
    public boolean enableCollectSongSheet;   //是否开启收藏歌单

    @SerializedName("enableRestoreVolume")
    public boolean enableRestoreVolume;        //是否开启恢复音量

    @SerializedName("enableScore")
    public boolean enableScore;    //是否开启评分

    @SerializedName("enableH265")
    public boolean enableH265;            //是否开启H265

    @SerializedName("enableAudition")
    public boolean enableAudition;         //是否开启试听功能

    @SerializedName("enableNewPayPath")
    public boolean enableNewPayPath;         //是否开启新的支付路径

    @SerializedName("enableAutoSkin")
    public boolean enableAutoSkin;         //是否开启自动换肤

    @SerializedName("enableLyricPlayMode")
    public boolean enableLyricPlayMode;         //是否开启歌词播放模式

    @SerializedName("enableVipStrategy")
    public boolean enableVipStrategy;         //是否开启Vip策略

    @SerializedName("enableOffScreenDraw")
    public boolean enableOffScreenDraw;         //是否开启离屏渲染

    @SerializedName("enableActivitiesSignIn")
    public boolean enableActivitiesSignIn;    //是否开启活动签到

    @SerializedName("enableMicrophoneAudioEffect")
    public boolean enableMicrophoneAudioEffect;    //是否开启麦克风音效

    @SerializedName("enableMediaVolume")
    public boolean enableMediaVolume;        //是否开启多媒体音量

    /**
     * Getters return fields as parsed. Because the fields are public, callers can also write them,
     * and any such change is seen by every holder of this instance.
     */
    public int getMaxMusicVolumeScale() {
        return maxMusicVolumeScale;
    }

    public boolean isEnableNewHome() {
        return enableNewHome;
    }

    public boolean isEnableStore() {
        return enableStore;
    }

    public boolean isEnableFreeGetVip() {
        return enableFreeGetVip;
    }

    public boolean isEnableHomeBanner() {
        return enableHomeBanner;
    }

    public boolean isEnablePlayAnimal() {
        return enablePlayAnimal;
    }

    /**
     * Returns true unless the JSON explicitly sets enableLoginFunction to false.
     */
    public boolean isEnableLoginFunction() {
        return enableLoginFunction;
    }

    /**
     * Returns memorySpace unchanged, which is 4 when the JSON has no such key.
     */
    public int getMemorySpace() {
        return memorySpace;
    }

    public boolean isEnablePickedTitleBar() {
        return enablePickedTitleBar;
    }

    public boolean isEnableSdkDownload() {
        return enableSdkDownload;
    }

    public boolean isEnableDownloadingPlay() {
        return enableDownloadingPlay;
    }

    public boolean isEnablePlayerIjk() {
        return enablePlayerIjk;
    }


    public boolean isEnableChangeSkin() {
        return enableChangeSkin;
    }

    public boolean isEnableMicCustom() {
        return enableMicCustom;
    }

    public boolean isEnableMileStone() {
        return enableMileStone;
    }

    public boolean isEnableWaterMark() {
        return enableWaterMark;
    }

    public boolean isEnableFeedback() {
        return enableFeedback;
    }

    public boolean isEnableAudioEffectIssued() {
        return enableAudioEffectIssued;
    }

    public boolean isEnableMicBinService() {
        return enableMicBinService;
    }

    public boolean isEnableOpengl() {
        return enableOpengl;
    }

    public boolean isEnableDefaultOpenScore() {
        return enableDefaultOpenScore;
    }

    public boolean isEnablePlayerVolume() {
        return enablePlayerVolume;
    }


    public boolean isEnableCollectSong() {
        return enableCollectSong;
    }

    public boolean isEnableVip() {
        return enableVip;
    }

    public boolean isEnableAudioRecord() {
        return enableAudioRecord;
    }

    public boolean isEnableBindPhone() {
        return enableBindPhone;
    }

    /**
     * Returns the rate as a plain int, for example 48000 when unset; no unit conversion happens
     * here.
     */
    public int getAudioRemoteSampleRate() {
        return audioRemoteSampleRate;
    }

    public boolean isEnableFragmentMode() {
        return enableFragmentMode;
    }

    public boolean isEnablePlayerVolumeCustom() {
        return enablePlayerVolumeCustom;
    }

    public boolean isEnableMicJavaService() {
        return enableMicJavaService;
    }

    public boolean isEnableMarquee() {
        return enableMarquee;
    }

    public boolean isEnableMicNativeService() {
        return enableMicNativeService;
    }

    public boolean isEnableDefaultOpenLyricMode() {
        return enableDefaultOpenLyricMode;
    }

    public boolean isEnableGamePass() {
        return enableGamePass;
    }

    public boolean isEnablePcm() {
        return enablePcm;
    }

    public boolean isEnableInAppLoopBack() {
        return enableInAppLoopBack;
    }

    public boolean isEnableCollectSongSheet() {
        return enableCollectSongSheet;
    }

    public boolean isEnableRestoreVolume() {
        return enableRestoreVolume;
    }

    public boolean isEnableScore() {
        return enableScore;
    }

    public boolean isEnableH265() {
        return enableH265;
    }

    public boolean isEnableAudition() {
        return enableAudition;
    }

    public boolean isEnableNewPayPath() {
        return enableNewPayPath;
    }

    public boolean isEnableAutoSkin() {
        return enableAutoSkin;
    }

    public boolean isEnableLyricPlayMode() {
        return enableLyricPlayMode;
    }

    public boolean isEnableVipStrategy() {
        return enableVipStrategy;
    }

    public boolean isEnableOffScreenDraw() {
        return enableOffScreenDraw;
    }

    public boolean isEnableActivitiesSignIn() {
        return enableActivitiesSignIn;
    }

    public boolean isEnableMicrophoneAudioEffect() {
        return enableMicrophoneAudioEffect;
    }

    /**
     * A new setting needs a field, a matching SerializedName key and, if it is read through
     * getters, a getter like the ones above.
     */
    public boolean isEnableMediaVolume() {
        return enableMediaVolume;
    }

}
