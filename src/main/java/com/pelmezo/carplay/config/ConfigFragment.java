/*
 * Builds a settings screen. When the fragment object is created, each option is copied from
 * AppConfig into a public field. initView then binds every field to a switch, radio group, seek
 * bar or text box, and each widget's change listener writes the user's choice back into its field.
 * Edits stay in memory only: pressing the reboot button makes onClick write each field into
 * PreferenceStore.getConfig() under a fixed key, then call AppUtils.restartApp. A few controls are
 * coupled: the loopback switch locks or unlocks the sample-rate box, the player-volume switch
 * shows or hides two rows, and the three mic-service switches clear each other.
 */
package com.pelmezo.carplay.config;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.base.framework.ui.BaseFragment;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.carplay.mine.R;
import com.pelmezo.ktv.AppConfig;
import com.pelmezo.ktv.AppUtils;
import com.pelmezo.ktv.DateStringUtils;
import com.pelmezo.ktv.DensityUtils;
import com.pelmezo.ktv.Logger;
import com.pelmezo.ktv.PreferenceStore;
import com.pelmezo.ktv.ScreenUtils;

/**
 * Registered with ARouter under this path so it can be opened by route; ConfigFragmentActivity
 * also creates it directly.
 */
@Route(path = "/mine/ConfigFragment")
public class ConfigFragment extends BaseFragment {
    /**
     * These fields are pending values. Each is read from AppConfig once per fragment instance,
     * changed only by the widget listeners below, and saved only in onClick. A new option needs
     * three pieces: a field here, an init method called from initView, and a put in onClick.
     * Without the put, the choice is lost on restart.
     */
    public boolean fragmentModeEnabled = AppConfig.isFragmentModeEnabled();
    public int domainType = AppConfig.getDomainType();
    public boolean showVipEntrance = AppConfig.isShowVipEntrance();
    public boolean downloadingPlay = AppConfig.isDownloadingPlay();
    public boolean playerCodec = AppConfig.isPlayerCodec();
    public boolean offScreenDraw = AppConfig.isOffScreenDraw();
    public boolean playerIjk = AppConfig.isPlayerIjk();
    public boolean openGl = AppConfig.isOpenGl();
    public boolean inAppLoopBack = AppConfig.isInAppLoopBack();
    public int sampleRate = AppConfig.getSampleRate();
    public boolean sdkDownload = AppConfig.isSdkDownload();
    public boolean mediaVolume = AppConfig.isMediaVolume();
    public boolean playerVolume = AppConfig.isPlayerVolume();
    public boolean playerVolumeCustom = AppConfig.isPlayerVolumeCustom();
    public boolean usePcm = AppConfig.isUsePcm();
    public int maxMusicVolumeScale = AppConfig.getMaxMusicVolumeScale();
    public boolean micUseBinService = AppConfig.isMicUseBinService();
    public boolean micUseJavaService = AppConfig.isMicUseJavaService();
    public boolean micUseNativeService = AppConfig.isMicUseNativeService();
    public boolean store = AppConfig.isStore();
    public boolean waterMark = AppConfig.isWaterMark();
    public boolean playAnimal = AppConfig.isPlayAnimal();
    public boolean marquee = AppConfig.isMarquee();
    public boolean score = AppConfig.isScore();
    public boolean defaultOpenScore = AppConfig.isDefaultOpenScore();
    public boolean audioRecord = AppConfig.isAudioRecord();
    public boolean audition = AppConfig.isAudition();
    public boolean mileStone = AppConfig.isMileStone();
    public boolean homeBanner = AppConfig.isHomeBanner();
    public boolean collectSong = AppConfig.isCollectSong();
    public boolean collectSongSheet = AppConfig.isCollectSongSheet();
    public boolean bindPhone = AppConfig.isBindPhone();
    public boolean gamePass = AppConfig.isGamePass();
    public boolean changeSkin = AppConfig.isChangeSkin();
    public boolean vipStrategy = AppConfig.isVipStrategy();
    public boolean newPayPath = AppConfig.isNewPayPath();
    public boolean showLoginEntrance = AppConfig.isShowLoginEntrance();
    public boolean showNewHome = AppConfig.isShowNewHome();

    public boolean audioEffectIssued = AppConfig.isAudioEffectIssued();
    public boolean freeGetVip = AppConfig.isFreeGetVip();
    public boolean activitiesSignIn = AppConfig.isActivitiesSignIn();
    public boolean restoreVolume = AppConfig.isRestoreVolume();
    public boolean pickedTitleBar = AppConfig.isPickedTitleBar();
    public boolean feedback = AppConfig.isFeedback();
    public boolean microphoneAudioEffect = AppConfig.isMicrophoneAudioEffect();
    public boolean skinAutoSwitch = AppConfig.isSkinAutoSwitch();
    public boolean lyricPlayMode = AppConfig.isLyricPlayMode();
    public boolean defaultOpenLyricMode = AppConfig.isDefaultOpenLyricMode();


    /**
     * Kept as a field because refreshSampleRateInput reaches it from the loopback listener. It is
     * null until initSampleRate assigns it.
     */
    public EditText sampleRateEdit;

    @Override
    public int getLayoutResId() {
        return R.layout.mine_fragment_config;
    }

    @Override
    public void initView(View view) {
        // The title logo is hidden only when the host is a CommonActivity; under any other
        // activity this step is skipped.
        if (getActivity() instanceof CommonActivity) {

            CommonActivity commonActivity = (CommonActivity) getActivity();
            commonActivity.getTitleView().setLogoVisible(false);
        }
        View rootView = view.findViewById(R.id.ll_root);
        // The cast assumes ll_root's parent is a FrameLayout; any other parent throws
        // ClassCastException here. The params object is changed in place.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
        // Side margins are 50dp in portrait and 80dp otherwise, then converted to pixels by
        // DensityUtils.dpToPx and applied to both start and end.
        int margin = ScreenUtils.getInstance().isPortrait(context) ? 50 : 80;
        margin = DensityUtils.dpToPx(context, margin);
        layoutParams.setMarginStart(margin);
        layoutParams.setMarginEnd(margin);

        initFragmentMode(view);
        initDomainChoose(view);
        initShowVipEntrance(view);
        initDownloadingPlay(view);
        initPlayerCodec(view);
        initOffScreenDraw(view);
        initPlayerIjk(view);
        initOpenGl(view);
        // Safe to run before initSampleRate. Its listener, the only caller of
        // refreshSampleRateInput here, is attached after setChecked, so it cannot fire before
        // sampleRateEdit exists.
        initInAppLoopBack(view);
        initSampleRate(view);
        initSdkDownload(view);
        initMaxMusicVolume(view);
        initMicUseService(view);
        initStore(view);
        initWaterMark(view);
        initPlayAnimal(view);
        initMarquee(view);
        initScore(view);
        initAudioRecord(view);
        initAudition(view);
        initMileStone(view);
        initHomeBanner(view);
        initCollectSong(view);
        initCollectSongSheet(view);
        initBindPhone(view);
        initGamePass(view);
        initChangeSkin(view);
        initVipStrategy(view);
        initNewPayPath(view);
        initLoginEntrance(view);
        initShowNewHome(view);

        initAudioEffectIssued(view);
        initFreeGetVip(view);
        initActivitiesSignIn(view);
        initRestoreVolume(view);
        initPickedTitleBar(view);
        initFeedback(view);
        initMicrophoneAudioEffect(view);
        initSkinAutoSwitch(view);
        initLyricMode(view);

        // Routes the reboot button to this fragment's onClick, which is where all pending fields
        // are saved.
        view.findViewById(R.id.btn_reboot).setOnClickListener(this);
    }

    /**
     * Shared pattern for the single-switch initializers below. setChecked runs before the listener
     * is attached, so the initial state fires no callback. Each later toggle only mirrors the
     * switch into its field; nothing is persisted until the reboot button is pressed.
     */
    public final void initFragmentMode(View rootView) {
        Switch switchBtn = rootView.findViewById(R.id.sw_ui_mode_choose_fragment);
        switchBtn.setChecked(fragmentModeEnabled);
        switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            fragmentModeEnabled = isChecked;
        });
    }

    /**
     * Maps 0, 1 and 2 to the release, debug and pre-release buttons; any other value is shown as
     * release. For example, a stored 5 displays as release but stays 5 in domainType, because
     * check() runs before the listener exists. onClick then saves 5 unless the user picks a
     * button.
     */
    public final int domainTypeToRadioId(int domainType) {
        switch (domainType) {
            case 0:
                return R.id.rb_host_release;
            case 1:
                return R.id.rb_host_debug;
            case 2:
                return R.id.rb_host_pre_release;
            default:
                return R.id.rb_host_release;
        }
    }

    /**
     * Inverse of domainTypeToRadioId. Any id outside the three buttons maps to 0, including the -1
     * that RadioGroup reports after clearCheck.
     */
    public final int radioIdToDomainType(int radioId) {
        if (radioId == R.id.rb_host_release) {
            return 0;
        }
        else if (radioId == R.id.rb_host_debug) {
            return 1;
        }
        else if (radioId == R.id.rb_host_pre_release) {
            return 2;
        }
        return 0;
    }

    public final void initDomainChoose(View rootView) {
        RadioGroup radioGroup = rootView.findViewById(R.id.rg_domain_choose);

        // Logs the starting value and each change under the ConfigFragment tag, which shows what
        // domain_type will be saved.
        Logger.log("ConfigFragment", "initDomainChoose mDomainType:" + domainType);
        // Selecting the button before registering the listener keeps this initial check from
        // rewriting domainType.
        radioGroup.check(domainTypeToRadioId(domainType));
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every selection change overwrites domainType immediately; it reaches the store
                // only on reboot.
                domainType = radioIdToDomainType(checkedId);
                Logger.log("ConfigFragment", "onCheckedChanged mDomainType:" + domainType);
            }
        });
    }

    public final void initShowVipEntrance(View rootView) {
        Switch switchBtn = rootView.findViewById(R.id.sw_show_vip_entrance);
        switchBtn.setChecked(showVipEntrance);
        switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            showVipEntrance = isChecked;
        });
    }

    public final void initSdkDownload(View rootView) {
        Switch switchBtn = rootView.findViewById(R.id.sw_download);
        switchBtn.setChecked(sdkDownload);
        switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            sdkDownload = isChecked;
        });
    }

    public final void initDownloadingPlay(View rootView) {
        Switch switchBtn = rootView.findViewById(R.id.sw_downloading_play);
        switchBtn.setChecked(downloadingPlay);
        switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            downloadingPlay = isChecked;
        });
    }

    public final void initPlayerCodec(View rootView) {
        Switch switchBtn = rootView.findViewById(R.id.sw_player_codec);
        switchBtn.setChecked(playerCodec);
        switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            playerCodec = isChecked;
        });
    }

    public final void initOffScreenDraw(View rootView) {
        Switch switchBtn = rootView.findViewById(R.id.sw_off_screen_draw);
        switchBtn.setChecked(offScreenDraw);
        switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            offScreenDraw = isChecked;
        });
    }

    public final void initOpenGl(View rootView) {
        Switch switchBtn = rootView.findViewById(R.id.sw_opengl);
        switchBtn.setChecked(openGl);
        switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            openGl = isChecked;
        });
    }

    public final void initAudioEffectIssued(View rootView) {
        Switch switchBtn = rootView.findViewById(R.id.sw_audio_effect_issued);
        switchBtn.setChecked(audioEffectIssued);
        switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            audioEffectIssued = isChecked;
        });
    }

    public final void initPlayerIjk(View rootView) {
        Switch switchBtn = rootView.findViewById(R.id.sw_player_ijk);
        switchBtn.setChecked(playerIjk);
        switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            playerIjk = isChecked;
        });
    }

    public final void initInAppLoopBack(View rootView) {
        Switch switchBtn = rootView.findViewById(R.id.sw_in_app_loop_back);
        switchBtn.setChecked(inAppLoopBack);
        switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            inAppLoopBack = isChecked;
            // Besides updating the field, locks or unlocks the sample-rate box right away so it
            // follows the switch.
            refreshSampleRateInput();
        });
    }

    /**
     * Ties the box's editability to inAppLoopBack: with loopback off, the box is disabled and
     * unfocusable. Whatever sampleRate holds is still saved by onClick. sampleRateEdit must
     * already be assigned.
     */
    public final void refreshSampleRateInput() {
        sampleRateEdit.setEnabled(inAppLoopBack);
        sampleRateEdit.setFocusable(inAppLoopBack);
        sampleRateEdit.setFocusableInTouchMode(inAppLoopBack);
    }

    public final void initSampleRate(View rootView) {
        sampleRateEdit = rootView.findViewById(R.id.et_sample_rate);
        // Shows the current rate as text, e.g. 48000 becomes "48000". The watcher is added after
        // setText, so this initial text never reaches afterTextChanged.
        sampleRateEdit.setText(String.valueOf(sampleRate));
        // Applies the loopback state read at construction, since the loopback listener only runs
        // on later toggles.
        refreshSampleRateInput();
        sampleRateEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-parses the whole text after every edit. Typing 44100 sets sampleRate to 4,
                // 44, 441, 4410 and finally 44100, and the last value is the one saved. Text that
                // DateStringUtils.isMeaningful rejects falls back to 48000.
                if (DateStringUtils.isMeaningful(sampleRateEdit.getText().toString())) {
                    try {
                        // Negative input such as -5 parses and is kept. Non-numeric text, or a
                        // number beyond int range such as 3000000000, throws
                        // NumberFormatException.
                        sampleRate = Integer.parseInt(sampleRateEdit.getText().toString());
                    } catch (NumberFormatException e) {
                        // The field resets to 48000 while the box keeps showing what was typed, so
                        // the saved value can differ from the visible text.
                        sampleRate = 48000;
                    }
                }
                else {
                    // Any text that isMeaningful rejects lands here, so sampleRate never keeps a
                    // stale number after an edit.
                    sampleRate = 48000;
                }
            }
        });
    }

    /**
     * Wires the seek bar and the four volume-related switches together, because two of the switch
     * rows depend on the player-volume switch.
     */
    public final void initMaxMusicVolume(View rootView) {
        TextView maxMusicVolumeScaleText = rootView.findViewById(R.id.tv_max_music_volume_scale);
        SeekBar progressMaxMusicVolume = rootView.findViewById(R.id.progress_max_music_volume);
        // The label shows the scale as a percentage, e.g. 75 becomes "75%". onProgressChanged
        // rewrites it on every move, so the label and the field stay equal.
        maxMusicVolumeScaleText.setText(String.format("%d%%", this.maxMusicVolumeScale));
        // Runs before the listener is attached. A stored value outside the bar's range is shown
        // clamped, while the field keeps the stored number until the bar moves.
        progressMaxMusicVolume.setProgress(this.maxMusicVolumeScale);
        progressMaxMusicVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is not checked, so programmatic progress changes update the field just
                // as drags do.
                maxMusicVolumeScale = progress;
                maxMusicVolumeScaleText.setText(String.format("%d%%", maxMusicVolumeScale));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        ConstraintLayout constraintLayout = rootView.findViewById(R.id.cl_use_pcm);
        Switch switchBtn = rootView.findViewById(R.id.sw_use_pcm);
        // The PCM row, and the custom-volume row below, are visible only while playerVolume is on.
        // When hidden, their switches keep their state, and usePcm and playerVolumeCustom are
        // still saved.
        constraintLayout.setVisibility(playerVolume ? View.VISIBLE : View.GONE);
        switchBtn.setChecked(usePcm);
        switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            usePcm = isChecked;
        });

        ConstraintLayout constraintLayoutPlayerVolumeCustom = rootView.findViewById(R.id.cl_player_volume_custom);
        Switch switchBtnPlayerVolumeCustom = rootView.findViewById(R.id.sw_player_volume_custom);
        constraintLayoutPlayerVolumeCustom.setVisibility(playerVolume ? View.VISIBLE : View.GONE);
        switchBtnPlayerVolumeCustom.setChecked(playerVolumeCustom);
        switchBtnPlayerVolumeCustom.setOnCheckedChangeListener((buttonView, isChecked) -> {
            playerVolumeCustom = isChecked;
        });

        Switch switchBtnPlayerVolume = rootView.findViewById(R.id.sw_player_volume);
        switchBtnPlayerVolume.setChecked(playerVolume);
        // Toggling player volume shows or hides both dependent rows immediately, using the same
        // layouts whose visibility was set above.
        switchBtnPlayerVolume.setOnCheckedChangeListener((buttonView, isChecked) -> {
            playerVolume = isChecked;
            constraintLayout.setVisibility(playerVolume ? View.VISIBLE : View.GONE);
            constraintLayoutPlayerVolumeCustom.setVisibility(playerVolume ? View.VISIBLE : View.GONE);
        });

        Switch switchBtnMediaVolume = rootView.findViewById(R.id.sw_media_volume);
        switchBtnMediaVolume.setChecked(mediaVolume);
        switchBtnMediaVolume.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mediaVolume = isChecked;
        });
    }

    // Enabling one mic service turns the other two off and hides their rows.
    public final void initMicUseService(View rootView) {
        // Each row is captured so a listener can hide the other two rows when its own switch turns
        // on and show them again when it turns off.
        ConstraintLayout clUseBinService = rootView.findViewById(R.id.cl_mic_use_bin_service);
        ConstraintLayout clUseJavaService = rootView.findViewById(R.id.cl_mic_use_java_service);
        ConstraintLayout clUseNativeService = rootView.findViewById(R.id.cl_mic_use_native_service);
        Switch switchBtnBin = rootView.findViewById(R.id.sw_mic_use_bin_service);
        switchBtnBin.setChecked(micUseBinService);
        // Turning bin on clears the other two fields and hides their rows. Turning it off leaves
        // those fields as they are and shows the rows again.
        switchBtnBin.setOnCheckedChangeListener((buttonView, isChecked) -> {
            micUseBinService = isChecked;
            if (isChecked) {
                micUseJavaService = false;
                micUseNativeService = false;
            }
            clUseJavaService.setVisibility(micUseBinService ? View.GONE : View.VISIBLE);
            clUseNativeService.setVisibility(micUseBinService ? View.GONE : View.VISIBLE);
        });

        Switch switchBtnJava = rootView.findViewById(R.id.sw_mic_use_java_service);
        switchBtnJava.setChecked(micUseJavaService);
        switchBtnJava.setOnCheckedChangeListener((buttonView, isChecked) -> {
            micUseJavaService = isChecked;
            if (isChecked) {
                // If bin was on, unchecking it fires the bin listener inside this call. That
                // listener sets micUseBinService false and makes the Java and native rows visible.
                // The lines below then hide the bin and native rows, so this listener's visibility
                // wins. If bin was already off, setChecked(false) fires nothing.
                switchBtnBin.setChecked(false);
                micUseBinService = false;
                micUseNativeService = false;
            }
            clUseBinService.setVisibility(micUseJavaService ? View.GONE : View.VISIBLE);
            clUseNativeService.setVisibility(micUseJavaService ? View.GONE : View.VISIBLE);
        });

        Switch switchBtnNative = rootView.findViewById(R.id.sw_mic_use_native_service);
        switchBtnNative.setChecked(micUseNativeService);
        switchBtnNative.setOnCheckedChangeListener((buttonView, isChecked) -> {
            micUseNativeService = isChecked;
            if (isChecked) {
                // Same ordering as the Java listener: the bin listener runs inside this call, and
                // the visibility lines below override what it set.
                switchBtnBin.setChecked(false);
                micUseJavaService = false;
                micUseBinService = false;
            }
            clUseBinService.setVisibility(micUseNativeService ? View.GONE : View.VISIBLE);
            clUseJavaService.setVisibility(micUseNativeService ? View.GONE : View.VISIBLE);
        });
    }

    public final void initStore(View rootView) {
        Switch switchBtn = rootView.findViewById(R.id.sw_store);
        switchBtn.setChecked(store);
        switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            store = isChecked;
        });
    }

    public final void initWaterMark(View rootView) {
        Switch switchBtn = rootView.findViewById(R.id.sw_water_mark);
        switchBtn.setChecked(waterMark);
        switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            waterMark = isChecked;
        });
    }

    public final void initPlayAnimal(View rootView) {
        Switch switchBtn = rootView.findViewById(R.id.sw_play_animal);
        switchBtn.setChecked(playAnimal);
        switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            playAnimal = isChecked;
        });
    }

    public final void initMarquee(View rootView) {
        Switch switchBtn = rootView.findViewById(R.id.sw_marquee);
        switchBtn.setChecked(marquee);
        switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            marquee = isChecked;
        });
    }

    public final void initScore(View rootView) {
        Switch switchBtn = rootView.findViewById(R.id.sw_score);
        switchBtn.setChecked(score);
        switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            score = isChecked;
        });
        // The local is reused for a second switch; neither lambda reads switchBtn, so the two
        // listeners stay independent.
        switchBtn = rootView.findViewById(R.id.sw_default_open_score);
        switchBtn.setChecked(defaultOpenScore);
        switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            defaultOpenScore = isChecked;
        });
    }

    public final void initAudioRecord(View rootView) {
        Switch switchBtn = rootView.findViewById(R.id.sw_audio_record);
        switchBtn.setChecked(audioRecord);
        switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            audioRecord = isChecked;
        });
    }

    public final void initAudition(View rootView) {
        Switch switchBtn = rootView.findViewById(R.id.sw_audition);
        switchBtn.setChecked(audition);
        switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            audition = isChecked;
        });
    }

    public final void initMileStone(View rootView) {
        Switch switchBtn = rootView.findViewById(R.id.sw_ui_mode_enable_milestone);
        switchBtn.setChecked(mileStone);
        switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mileStone = isChecked;
        });
    }

    public final void initHomeBanner(View rootView) {
        Switch switchBtn = rootView.findViewById(R.id.sw_home_banner);
        switchBtn.setChecked(homeBanner);
        switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            homeBanner = isChecked;
        });
    }

    public final void initCollectSong(View rootView) {
        Switch switchBtn = rootView.findViewById(R.id.sw_collect_song);
        switchBtn.setChecked(collectSong);
        switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            collectSong = isChecked;
        });
    }

    public final void initCollectSongSheet(View rootView) {
        Switch switchBtn = rootView.findViewById(R.id.sw_collect_song_sheet);
        switchBtn.setChecked(collectSongSheet);
        switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            collectSongSheet = isChecked;
        });
    }

    public final void initBindPhone(View rootView) {
        Switch switchBtn = rootView.findViewById(R.id.sw_bind_phone);
        switchBtn.setChecked(bindPhone);
        switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            bindPhone = isChecked;
        });
    }

    public final void initGamePass(View rootView) {
        Switch switchBtn = rootView.findViewById(R.id.sw_ui_mode_enable_game_pass);
        switchBtn.setChecked(gamePass);
        switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            gamePass = isChecked;
        });
    }

    public final void initChangeSkin(View rootView) {
        Switch switchBtn = rootView.findViewById(R.id.sw_change_skin);
        switchBtn.setChecked(changeSkin);
        switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            changeSkin = isChecked;
        });
    }

    public final void initVipStrategy(View rootView) {
        Switch switchBtn = rootView.findViewById(R.id.sw_vip_strategy);
        switchBtn.setChecked(vipStrategy);
        switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            vipStrategy = isChecked;
        });
    }

    public final void initNewPayPath(View rootView) {
        Switch switchBtn = rootView.findViewById(R.id.sw_new_pay_path);
        switchBtn.setChecked(newPayPath);
        switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            newPayPath = isChecked;
        });
    }

    public final void initLoginEntrance(View rootView) {
        Switch switchBtn = rootView.findViewById(R.id.sw_show_login_entrance);
        switchBtn.setChecked(showLoginEntrance);
        switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            showLoginEntrance = isChecked;
        });
    }

    public final void initShowNewHome(View rootView) {
        Switch switchBtn = rootView.findViewById(R.id.sw_show_new_home);
        switchBtn.setChecked(showNewHome);
        switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            showNewHome = isChecked;
        });
    }


    public final void initFreeGetVip(View rootView) {
        Switch switchBtn = rootView.findViewById(R.id.sw_free_get_vip);
        switchBtn.setChecked(freeGetVip);
        switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            freeGetVip = isChecked;
        });
    }

    public final void initActivitiesSignIn(View rootView) {
        Switch switchBtn = rootView.findViewById(R.id.sw_activities_sign_in);
        switchBtn.setChecked(activitiesSignIn);
        switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            activitiesSignIn = isChecked;
        });
    }

    public final void initRestoreVolume(View rootView) {
        Switch switchBtn = rootView.findViewById(R.id.sw_restore_volume);
        switchBtn.setChecked(restoreVolume);
        switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            restoreVolume = isChecked;
        });
    }

    public final void initPickedTitleBar(View rootView) {
        Switch switchBtn = rootView.findViewById(R.id.sw_picked_title_bar);
        switchBtn.setChecked(pickedTitleBar);
        switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            pickedTitleBar = isChecked;
        });
    }

    public final void initFeedback(View rootView) {
        Switch switchBtn = rootView.findViewById(R.id.sw_feedback);
        switchBtn.setChecked(feedback);
        switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            feedback = isChecked;
        });
    }

    public final void initMicrophoneAudioEffect(View rootView) {
        Switch switchBtn = rootView.findViewById(R.id.sw_microphone_audio_effect);
        switchBtn.setChecked(microphoneAudioEffect);
        switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            microphoneAudioEffect = isChecked;
        });
    }

    public final void initSkinAutoSwitch(View rootView) {
        Switch switchBtn = rootView.findViewById(R.id.sw_autoskin);
        switchBtn.setChecked(skinAutoSwitch);
        switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            skinAutoSwitch = isChecked;
        });
    }

    public final void initLyricMode(View rootView) {
        Switch switchBtn = rootView.findViewById(R.id.sw_lyric_mode);
        switchBtn.setChecked(lyricPlayMode);
        switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            lyricPlayMode = isChecked;
        });

        // As in initScore, the local is reused. defaultOpenLyricMode is stored separately from
        // lyricPlayMode, and nothing here links the two.
        switchBtn = rootView.findViewById(R.id.sw_default_open_lyric_mode);
        switchBtn.setChecked(defaultOpenLyricMode);
        switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            defaultOpenLyricMode = isChecked;
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        // Base handling runs first for every click; only the reboot button id triggers saving.
        super.onClick(v);
        if (v.getId() == R.id.btn_reboot) {
            // Writes each pending field under its key. Several keys differ from the field names:
            // playerCodec goes to enable_h265, showVipEntrance to enable_vip, and
            // showLoginEntrance to enable_login_function. Search by key when tracing where a value
            // is read.
            PreferenceStore.getConfig().putBoolean2("enable_h265", playerCodec);
            PreferenceStore.getConfig().putBoolean2("enable_off_screen_draw", offScreenDraw);
            PreferenceStore.getConfig().putBoolean2("enable_opengl", openGl);
            PreferenceStore.getConfig().putBoolean2("enable_in_app_loop_back", inAppLoopBack);
            // Saved even when loopback is off and the box was disabled. It may hold the 48000
            // fallback rather than the typed text.
            PreferenceStore.getConfig().putInt2("audio_remote_sample_rate", sampleRate);
            PreferenceStore.getConfig().putBoolean2("enable_player_ijk", playerIjk);
            PreferenceStore.getConfig().putBoolean2("enable_media_volume", mediaVolume);
            PreferenceStore.getConfig().putBoolean2("enable_player_volume", playerVolume);
            PreferenceStore.getConfig().putBoolean2("enable_player_volume_custom", playerVolumeCustom);
            PreferenceStore.getConfig().putBoolean2("enable_pcm", usePcm);
            // Saved as the raw seek-bar progress, the same number shown before the percent sign.
            PreferenceStore.getConfig().putInt2("player_max_music_volume_scale", maxMusicVolumeScale);
            PreferenceStore.getConfig().putBoolean2("enable_vip", showVipEntrance);
            PreferenceStore.getConfig().putBoolean2("enable_fragment_mode", fragmentModeEnabled);
            PreferenceStore.getConfig().putBoolean2("enable_sdk_download", sdkDownload);
            // Holds 0, 1 or 2 if the radio group was changed; otherwise it is the original value
            // read at construction.
            PreferenceStore.getConfig().putInt2("domain_type", domainType);
            PreferenceStore.getConfig().putBoolean2("enable_downloading_play", downloadingPlay);
            PreferenceStore.getConfig().putBoolean2("enable_mic_bin_service", micUseBinService);
            PreferenceStore.getConfig().putBoolean2("enable_mic_java_service", micUseJavaService);
            PreferenceStore.getConfig().putBoolean2("enable_mic_native_service", micUseNativeService);
            PreferenceStore.getConfig().putBoolean2("enable_store", store);
            PreferenceStore.getConfig().putBoolean2("enable_water_mark", waterMark);
            PreferenceStore.getConfig().putBoolean2("enable_play_animal", playAnimal);
            PreferenceStore.getConfig().putBoolean2("enable_marquee", marquee);
            PreferenceStore.getConfig().putBoolean2("enable_score", score);
            PreferenceStore.getConfig().putBoolean2("enable_default_open_score", defaultOpenScore);
            PreferenceStore.getConfig().putBoolean2("enable_audio_record", audioRecord);
            PreferenceStore.getConfig().putBoolean2("enable_audition", audition);
            PreferenceStore.getConfig().putBoolean2("enable_mile_stone", mileStone);
            PreferenceStore.getConfig().putBoolean2("enable_home_banner", homeBanner);
            PreferenceStore.getConfig().putBoolean2("enable_collect_song", collectSong);
            PreferenceStore.getConfig().putBoolean2("enable_collect_song_sheet", collectSongSheet);
            PreferenceStore.getConfig().putBoolean2("enable_bind_phone", bindPhone);
            PreferenceStore.getConfig().putBoolean2("enable_game_pass", gamePass);
            PreferenceStore.getConfig().putBoolean2("enable_change_skin", changeSkin);
            PreferenceStore.getConfig().putBoolean2("enable_vip_strategy", vipStrategy);
            PreferenceStore.getConfig().putBoolean2("enable_new_pay_path", newPayPath);
            PreferenceStore.getConfig().putBoolean2("enable_login_function", showLoginEntrance);
            PreferenceStore.getConfig().putBoolean2("enable_new_home", showNewHome);

            PreferenceStore.getConfig().putBoolean2("enable_audio_effect_issued", audioEffectIssued);
            PreferenceStore.getConfig().putBoolean2("enable_free_get_vip", freeGetVip);
            PreferenceStore.getConfig().putBoolean2("enable_activities_sign_in", activitiesSignIn);
            PreferenceStore.getConfig().putBoolean2("enable_restore_volume", restoreVolume);
            PreferenceStore.getConfig().putBoolean2("enable_picked_title_bar", pickedTitleBar);
            PreferenceStore.getConfig().putBoolean2("enable_feedback", feedback);
            PreferenceStore.getConfig().putBoolean2("enable_microphone_audio_effect", microphoneAudioEffect);
            PreferenceStore.getConfig().putBoolean2("enable_skin_auto_switch", skinAutoSwitch);
            PreferenceStore.getConfig().putBoolean2("enable_lyric_play_mode", lyricPlayMode);
            PreferenceStore.getConfig().putBoolean2("enable_default_open_lyric_mode", defaultOpenLyricMode);
            // Restarting comes last, after every put above. Changes made on this screen that never
            // reach this branch are lost when the fragment goes away.
            AppUtils.restartApp(context);
        }
    }

}
