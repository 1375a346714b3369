package com.pelmezo.ktv;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.pelmezo.data.local.bean.ConfigBean;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The feature flags of this build. They are the config shipped in assets/config.json (read into
 * ConfigBean; a key it lacks keeps the ConfigBean default), overridden by the values the
 * debug config screen saves in the "config" store (PreferenceStore.getConfig()); they are read
 * once per process, as that screen restarts the app after saving. The build's identity (channel,
 * model code, source) comes from system properties, with this build's values as defaults.
 */
public class AppConfig {

    public static final String STORE = "config";

    public static volatile ConfigBean config;

    public static volatile int domainType;

    public static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(STORE, Context.MODE_MULTI_PROCESS);
    }

    public static ConfigBean getConfig() {
        ConfigBean bean = config;
        if (bean == null) {
            synchronized (AppConfig.class) {
                if (config == null) {
                    config = load(prefs());
                }
                bean = config;
            }
        }
        return bean;
    }

    public static ConfigBean load(SharedPreferences sp) {
        ConfigBean c = new ConfigBean();
        try (Reader reader = new InputStreamReader(AppContext.getContext().getAssets().open("config.json"))) {
            c = new Gson().fromJson(reader, ConfigBean.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        c.enableH265 = sp.getBoolean("enable_h265", c.enableH265);
        c.enableOffScreenDraw = sp.getBoolean("enable_off_screen_draw", c.enableOffScreenDraw);
        c.enableOpengl = sp.getBoolean("enable_opengl", c.enableOpengl);
        c.enableInAppLoopBack = sp.getBoolean("enable_in_app_loop_back", c.enableInAppLoopBack);
        c.audioRemoteSampleRate = sp.getInt("audio_remote_sample_rate", c.audioRemoteSampleRate);
        c.enablePlayerIjk = sp.getBoolean("enable_player_ijk", c.enablePlayerIjk);
        c.enableMediaVolume = sp.getBoolean("enable_media_volume", c.enableMediaVolume);
        c.enablePlayerVolume = sp.getBoolean("enable_player_volume", c.enablePlayerVolume);
        c.enablePlayerVolumeCustom = sp.getBoolean("enable_player_volume_custom", c.enablePlayerVolumeCustom);
        c.enablePcm = sp.getBoolean("enable_pcm", c.enablePcm);
        c.maxMusicVolumeScale = sp.getInt("player_max_music_volume_scale", c.maxMusicVolumeScale);
        c.enableVip = sp.getBoolean("enable_vip", c.enableVip);
        c.enableFragmentMode = sp.getBoolean("enable_fragment_mode", c.enableFragmentMode);
        c.enableSdkDownload = sp.getBoolean("enable_sdk_download", c.enableSdkDownload);
        c.enableDownloadingPlay = sp.getBoolean("enable_downloading_play", c.enableDownloadingPlay);
        c.enableMicBinService = sp.getBoolean("enable_mic_bin_service", c.enableMicBinService);
        c.enableMicJavaService = sp.getBoolean("enable_mic_java_service", c.enableMicJavaService);
        c.enableMicNativeService = sp.getBoolean("enable_mic_native_service", c.enableMicNativeService);
        c.enableStore = sp.getBoolean("enable_store", c.enableStore);
        c.enableWaterMark = sp.getBoolean("enable_water_mark", c.enableWaterMark);
        c.enablePlayAnimal = sp.getBoolean("enable_play_animal", c.enablePlayAnimal);
        c.enableMarquee = sp.getBoolean("enable_marquee", c.enableMarquee);
        c.enableScore = sp.getBoolean("enable_score", c.enableScore);
        c.enableDefaultOpenScore = sp.getBoolean("enable_default_open_score", c.enableDefaultOpenScore);
        c.enableAudioRecord = sp.getBoolean("enable_audio_record", c.enableAudioRecord);
        c.enableAudition = sp.getBoolean("enable_audition", c.enableAudition);
        c.enableMileStone = sp.getBoolean("enable_mile_stone", c.enableMileStone);
        c.enableHomeBanner = sp.getBoolean("enable_home_banner", c.enableHomeBanner);
        c.enableCollectSong = sp.getBoolean("enable_collect_song", c.enableCollectSong);
        c.enableCollectSongSheet = sp.getBoolean("enable_collect_song_sheet", c.enableCollectSongSheet);
        c.enableBindPhone = sp.getBoolean("enable_bind_phone", c.enableBindPhone);
        c.enableGamePass = sp.getBoolean("enable_game_pass", c.enableGamePass);
        c.enableChangeSkin = sp.getBoolean("enable_change_skin", c.enableChangeSkin);
        c.enableVipStrategy = sp.getBoolean("enable_vip_strategy", c.enableVipStrategy);
        c.enableNewPayPath = sp.getBoolean("enable_new_pay_path", c.enableNewPayPath);
        c.enableLoginFunction = sp.getBoolean("enable_login_function", c.enableLoginFunction);
        c.enableNewHome = sp.getBoolean("enable_new_home", c.enableNewHome);
        c.enableAudioEffectIssued = sp.getBoolean("enable_audio_effect_issued", c.enableAudioEffectIssued);
        c.enableFreeGetVip = sp.getBoolean("enable_free_get_vip", c.enableFreeGetVip);
        c.enableActivitiesSignIn = sp.getBoolean("enable_activities_sign_in", c.enableActivitiesSignIn);
        c.enableRestoreVolume = sp.getBoolean("enable_restore_volume", c.enableRestoreVolume);
        c.enablePickedTitleBar = sp.getBoolean("enable_picked_title_bar", c.enablePickedTitleBar);
        c.enableFeedback = sp.getBoolean("enable_feedback", c.enableFeedback);
        c.enableMicrophoneAudioEffect = sp.getBoolean("enable_microphone_audio_effect", c.enableMicrophoneAudioEffect);
        c.enableAutoSkin = sp.getBoolean("enable_skin_auto_switch", c.enableAutoSkin);
        c.enableLyricPlayMode = sp.getBoolean("enable_lyric_play_mode", c.enableLyricPlayMode);
        c.enableDefaultOpenLyricMode = sp.getBoolean("enable_default_open_lyric_mode", c.enableDefaultOpenLyricMode);
        domainType = sp.getInt("domain_type", 0);
        return c;
    }

    public static boolean isLoaded() {
        return config != null;
    }

    public static boolean isInitialized() {
        return config != null;
    }

    // ===== the build's identity =====

    public static String getChannelId() {
        return System.getProperty("ktv.channel", "600100");
    }

    public static String getChannel() {
        return getChannelId();
    }

    public static String getModelCode() {
        return System.getProperty("ktv.model", getChannelId());
    }

    public static String getBuildNumber() {
        return getChannelId();
    }

    public static String getSource() {
        return System.getProperty("ktv.src", "carplay");
    }

    public static String getSrc() {
        return getSource();
    }

    public static String getCarPlayType() {
        return getSource();
    }

    public static String getKtvId() {
        return getModelCode();
    }

    public static int getClientId() {
        return DateStringUtils.toInt(getChannelId());
    }

    /**
     * 0 release, 1 debug, 2 pre-release server.
     */
    public static int getDomainType() {
        getConfig();
        return domainType;
    }

    public static boolean isTestEnvironment() {
        return getDomainType() != 0;
    }

    // ===== user state saved by the user centre =====

    /**
     * The user saved under "vip_info" by the login.
     */
    public static JSONObject savedUser() {
        String json = prefs().getString("vip_info", "");
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    public static boolean isLoggedIn() {
        JSONObject saved = savedUser();
        JSONObject user = saved == null ? null : saved.optJSONObject("user");
        return user != null && user.length() > 0;
    }

    public static boolean isVip() {
        return isLoggedIn() && UserInfoManager.getInstance().getSettings().isEnabled();
    }

    // ===== screens and modes =====

    public static boolean isFragmentModeEnabled() {
        return getConfig().enableFragmentMode;
    }

    public static boolean isFragmentRouterEnabled() {
        return isFragmentModeEnabled();
    }

    public static boolean isSingleActivityMode() {
        return isFragmentModeEnabled();
    }

    public static boolean isFullFeatureMode() {
        return true;
    }

    public static boolean isPhoneMode() {
        return false;
    }

    public static boolean isLayoutV2() {
        return false;
    }

    public static boolean useSecondTitleLayout() {
        return false;
    }

    public static boolean isMvTagEnabled() {
        return true;
    }

    public static boolean isPlaybackControlEnabled() {
        return true;
    }

    public static boolean isAllowed() {
        return true;
    }

    public static boolean isShowHistory() {
        return true;
    }

    public static boolean isShowNewHome() {
        return getConfig().enableNewHome;
    }

    public static boolean isNewLayout() {
        return isShowNewHome();
    }

    /**
     * The home's section of type 4 is its games (the challenge).
     */
    public static boolean isSectionType4Enabled() {
        return isGamePass();
    }

    public static boolean isSectionTypes2And3Enabled() {
        return true;
    }

    public static boolean isHomeBanner() {
        return getConfig().enableHomeBanner;
    }

    public static boolean isBannerEnabled() {
        return isHomeBanner();
    }

    public static boolean isShowLoginEntrance() {
        return getConfig().enableLoginFunction;
    }

    public static boolean isLoginEnabled() {
        return isShowLoginEntrance();
    }

    public static boolean isMinePageEnabled() {
        return isLoginEnabled();
    }

    public static boolean isPickedTitleBar() {
        return getConfig().enablePickedTitleBar;
    }

    public static boolean isPlayAnimal() {
        return getConfig().enablePlayAnimal;
    }

    public static boolean isWaterMark() {
        return getConfig().enableWaterMark;
    }

    public static boolean isMarquee() {
        return getConfig().enableMarquee;
    }

    public static boolean isMarqueeEnabled() {
        return isMarquee();
    }

    public static boolean isStore() {
        return getConfig().enableStore;
    }

    public static boolean isStoreVisible() {
        return isStore();
    }

    public static boolean isChangeSkin() {
        return getConfig().enableChangeSkin;
    }

    public static boolean isSkinChangeVisible() {
        return isChangeSkin();
    }

    public static boolean isSkinAutoSwitch() {
        return getConfig().enableAutoSkin;
    }

    public static boolean isSkinAuto() {
        return isSkinAutoSwitch();
    }

    // ===== VIP, pay, account =====

    public static boolean isShowVipEntrance() {
        return getConfig().enableVip;
    }

    public static boolean isVipEnabled() {
        return isShowVipEntrance();
    }

    public static boolean isVipFeatureEnabled() {
        return isShowVipEntrance();
    }

    public static boolean isVipSupported() {
        return isShowVipEntrance();
    }

    public static boolean isVipRestrictionEnabled() {
        return isShowVipEntrance();
    }

    public static boolean isMemberPageEnabled() {
        return isShowVipEntrance();
    }

    public static boolean isVipStrategy() {
        return getConfig().enableVipStrategy;
    }

    public static boolean isFreeGetVip() {
        return getConfig().enableFreeGetVip;
    }

    public static boolean isNewPayPath() {
        return getConfig().enableNewPayPath;
    }

    public static boolean isScanCodePayEnabled() {
        return isNewPayPath();
    }

    public static boolean useExternalVipPage() {
        return false;
    }

    public static boolean isBindPhone() {
        return getConfig().enableBindPhone;
    }

    public static boolean isBindPhoneVisible() {
        return isBindPhone();
    }

    public static boolean isShowBindPhone() {
        return isBindPhone();
    }

    public static boolean isShowPhone() {
        return isBindPhone();
    }

    public static boolean isMileStone() {
        return getConfig().enableMileStone;
    }

    public static boolean isMileStoneVisible() {
        return isMileStone();
    }

    public static boolean isMilestoneVisible() {
        return isMileStone();
    }

    public static boolean isEnabled() {
        return isMileStone();
    }

    public static boolean isActivitiesSignIn() {
        return getConfig().enableActivitiesSignIn;
    }

    public static boolean isSignInEnabled() {
        return isActivitiesSignIn();
    }

    public static boolean isGamePass() {
        return getConfig().enableGamePass;
    }

    // ===== songs, lyrics, score, record =====

    public static boolean isCollectSong() {
        return getConfig().enableCollectSong;
    }

    public static boolean isCollectEnabled() {
        return isCollectSong();
    }

    public static boolean isCollectSongSheet() {
        return getConfig().enableCollectSongSheet;
    }

    public static boolean isSongSheetMode() {
        return isCollectSongSheet();
    }

    public static boolean isFeedback() {
        return getConfig().enableFeedback;
    }

    public static boolean isFeedbackEnabled() {
        return isFeedback();
    }

    public static boolean isFeedbackSupported() {
        return isFeedback();
    }

    public static boolean isFeedbackVisible() {
        return isFeedback();
    }

    public static boolean isLackSongFeedbackEnabled() {
        return isFeedback();
    }

    public static boolean isLyricPlayMode() {
        return getConfig().enableLyricPlayMode;
    }

    public static boolean isLyricEnabled() {
        return isLyricPlayMode();
    }

    public static boolean isLyricSettingVisible() {
        return isLyricPlayMode();
    }

    public static boolean isDefaultOpenLyricMode() {
        return getConfig().enableDefaultOpenLyricMode;
    }

    public static boolean isScore() {
        return getConfig().enableScore;
    }

    public static boolean isScoreModeVisible() {
        return isScore();
    }

    public static boolean isDefaultOpenScore() {
        return getConfig().enableDefaultOpenScore;
    }

    public static boolean isAudioRecord() {
        return getConfig().enableAudioRecord;
    }

    public static boolean isRecordSettingVisible() {
        return isAudioRecord();
    }

    public static boolean isAudition() {
        return getConfig().enableAudition;
    }

    // ===== player, download, storage =====

    public static boolean isPlayerCodec() {
        return getConfig().enableH265;
    }

    public static boolean isOffScreenDraw() {
        return getConfig().enableOffScreenDraw;
    }

    public static boolean isDrawPBuffer() {
        return isOffScreenDraw();
    }

    public static boolean isOpenGl() {
        return getConfig().enableOpengl;
    }

    public static boolean isPlayerIjk() {
        return getConfig().enablePlayerIjk;
    }

    public static boolean getPlayerParams() {
        return isOpenGl();
    }

    public static boolean isUsePcm() {
        return getConfig().enablePcm;
    }

    public static boolean isSdkDownload() {
        return getConfig().enableSdkDownload;
    }

    public static boolean isDownloadingPlay() {
        return getConfig().enableDownloadingPlay;
    }

    public static boolean isDownloadingPlayEnabled() {
        return isDownloadingPlay();
    }

    /**
     * Download speed limit in KB/s; 0 is no limit.
     */
    public static int getDownloadLimit() {
        return 0;
    }

    /**
     * Storage in GB that songs may fill.
     */
    public static int getStorageSize() {
        return getConfig().memorySpace;
    }

    public static int getStorageLimitGb() {
        return getStorageSize();
    }

    public static int getMaxCacheSizeGb() {
        return getStorageSize();
    }

    // ===== audio =====

    public static boolean isInAppLoopBack() {
        return getConfig().enableInAppLoopBack;
    }

    public static boolean isTinyAlsaOpen() {
        return isInAppLoopBack();
    }

    public static int getSampleRate() {
        return getConfig().audioRemoteSampleRate;
    }

    public static int getAudioRemoteSampleRate() {
        return getSampleRate();
    }

    public static boolean isMediaVolume() {
        return getConfig().enableMediaVolume;
    }

    public static boolean isMediaVolumeVisible() {
        return isMediaVolume();
    }

    public static boolean isPlayerVolume() {
        return getConfig().enablePlayerVolume;
    }

    public static boolean isPlayerVolumeVisible() {
        return isPlayerVolume();
    }

    public static boolean isPlayerVolumeCustom() {
        return getConfig().enablePlayerVolumeCustom;
    }

    public static boolean useVolumeController() {
        return isPlayerVolumeCustom();
    }

    public static int getMaxMusicVolumeScale() {
        return getConfig().maxMusicVolumeScale;
    }

    public static int getMaxVolumePercent() {
        return getMaxMusicVolumeScale();
    }

    public static int getMaxVolume() {
        return 100;
    }

    /**
     * Player volumes for the volume steps 0..15.
     */
    public static final List<Integer> VOLUME_TABLE = Collections.unmodifiableList(Arrays.asList(
            0, 7, 13, 20, 27, 33, 40, 47, 53, 60, 67, 73, 80, 87, 93, 100));

    public static boolean useVolumeTable() {
        return false;
    }

    public static List<Integer> getVolumeTable() {
        return VOLUME_TABLE;
    }

    public static boolean isLinearFadeIn() {
        return false;
    }

    /**
     * Volumes a song starts at when it fades in, the first one applied at once.
     */
    public static List<Integer> getStartVolumes() {
        return new ArrayList<>(Arrays.asList(0, 25, 50, 75, 100));
    }

    public static boolean isRestoreVolume() {
        return getConfig().enableRestoreVolume;
    }

    public static boolean isRestoreVolumeVisible() {
        return isRestoreVolume();
    }

    public static boolean isAudioEffectIssued() {
        return getConfig().enableAudioEffectIssued;
    }

    public static boolean isMicrophoneAudioEffect() {
        return getConfig().enableMicrophoneAudioEffect;
    }

    public static boolean isMicUseBinService() {
        return getConfig().enableMicBinService;
    }

    public static boolean isMicUseJavaService() {
        return getConfig().enableMicJavaService;
    }

    public static boolean isMicUseNativeService() {
        return getConfig().enableMicNativeService;
    }

    public static boolean useSocketRecorder() {
        return isMicUseBinService();
    }

    public static boolean requiresMatchedMic() {
        return getConfig().enableMicCustom;
    }

    public static boolean isRecordSocketRestartEnabled() {
        return useSocketRecorder();
    }

    public static boolean isDelayedMicSyncEnabled() {
        return true;
    }
}
