/*
 * Volume panel with sliders for media, player, microphone and reverb levels, plus a
 * restore-defaults button. Media and player sliders write straight to the TV adapter. Mic and
 * reverb changes go to MicManager on an IO thread, one at a time per slider, and failures are
 * shown as toasts. syncVolumes pulls mic and reverb levels back from MicManager on periodic
 * refreshes, USB device changes and restores, and redraws a bar only when its level differs from
 * the last one recorded. lastMicVolume and lastReverbVolume are shared by the sync, the write
 * callbacks and event reporting, and receivers are registered on attach and released on detach.
 */
package com.pelmezo.carplay.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelmezo.analyze.eventtrack.EventTrackModule;
import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.broadcast.MediaVolumeChangeReceiver;
import com.pelmezo.broadcast.UsbDeviceChangeReceiver;
import com.pelmezo.carplay.mv.R;
import com.pelmezo.ktv.VolumeRefreshTicker;
import com.pelmezo.ktv.OrderedSong;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import com.pelmezo.ktv.Schedulers;
import com.pelmezo.ktv.EventTrackReporter;
import com.pelmezo.ktv.MicManager;
import com.pelmezo.ktv.ToastUtil;
import com.pelmezo.ktv.AppConfig;
import com.pelmezo.ktv.VolumeDefaults;
import com.pelmezo.ktv.ResourceUtil;
import com.pelmezo.ktv.TvAdapterFactory;
import com.pelmezo.ktv.DisposableUtils;
import com.pelmezo.ktv.AndroidSchedulers;
import com.pelmezo.ktv.KtvLog;
import io.reactivex.disposables.Disposable;
import com.pelmezo.ui.view.easyseekbar.EasySeekBar;

import io.reactivex.annotations.NonNull;

import java.util.concurrent.TimeUnit;

public class SoundControlVolumeView extends FrameLayout implements VolumeRefreshTicker.Listener, UsbDeviceChangeReceiver.UsbDeviceChangeListener, MediaVolumeChangeReceiver.VolumeChangeListener {
    public EasySeekBar micSeekBar;
    public EasySeekBar reverbSeekBar;
    public TextView micLabel;
    public TextView reverbLabel;
    public EasySeekBar mediaSeekBar;
    public EasySeekBar playerSeekBar;

    /**
     * Last mic and reverb levels seen or written; -2 is the reset value, which makes the next
     * syncVolumes redraw both bars for any other level MicManager reports.
     */
    public int lastMicVolume = -2;
    public int lastReverbVolume = -2;
    /**
     * Each flag is set while a write is in flight; they are volatile because the subscriber on the
     * IO thread also sets them.
     */
    public volatile boolean micVolumeChanging = false;
    public volatile boolean toneChanging = false;

    /**
     * Pending delayed sync after a USB change; it is disposed before a new one starts and on
     * detach.
     */
    public Disposable micDisposable = null;

    public View restoreVolumeView;

    public UsbDeviceChangeReceiver usbReceiver;
    public MediaVolumeChangeReceiver mediaVolumeReceiver;
    /**
     * Time in milliseconds before which periodic syncs are skipped; each mic or reverb slider move
     * sets it 1200 ms ahead.
     */
    public long lastUserAdjustTime;

    public SoundControlVolumeView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.mv_view_sound_control_volume, this, true);
        initVolumeControls();
    }

    /**
     * Compares each level with the last recorded one, and only on a difference reports, recolours,
     * enables and moves the bar. reportVolumeChange must run before the recorded value is
     * overwritten, because it reads that value as the old level. Example: recorded 5, MicManager
     * reports 8, so the event records 5 to 8 and then 8 is recorded.
     */
    public final void syncVolumes() {
        int currentMicVolume = MicManager.getInstance().getMicVolume();
        // These logs show the previously recorded values, not the ones just read.
        KtvLog.log("SoundControlVolumeView", "麦克风micVolume:" + this.lastMicVolume);
        KtvLog.log("SoundControlVolumeView", "混响micReverb:" + this.lastReverbVolume);
        if (this.lastMicVolume != currentMicVolume) {
            reportVolumeChange(false, currentMicVolume);
            updateMicColors();
            this.micSeekBar.setEnabled(MicManager.getInstance().isMicConnected());
            this.micSeekBar.setValue(currentMicVolume);
            this.lastMicVolume = currentMicVolume;
        }
        int currentReverbVolume = MicManager.getInstance().getReverbVolume();
        if (this.lastReverbVolume != currentReverbVolume) {
            reportVolumeChange(true, currentReverbVolume);
            updateReverbColors();
            this.reverbSeekBar.setEnabled(MicManager.getInstance().isMicConnected());
            this.reverbSeekBar.setValue(currentReverbVolume);
            this.lastReverbVolume = currentReverbVolume;
        }
    }

    @Override
    public void onVolumeChanged() {
        refreshMediaVolumeBar();
    }

    @Override
    public void onUsbChanged(int status) {
        // Clearing the recorded levels makes the following sync redraw both bars, including their
        // enabled state and colours for the new connection state.
        resetLastVolumes();
        // If delayed sync is enabled and the mic level still reads negative right after the
        // change, the sync waits 500 ms and then runs on the main thread. Any earlier pending
        // timer is disposed first, so only one is queued.
        if (AppConfig.isDelayedMicSyncEnabled() && MicManager.getInstance().getMicVolume() < 0) {
            DisposableUtils.disposeQuietly(micDisposable);
            micDisposable = Observable.timer(500, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        syncVolumes();
                        DisposableUtils.disposeQuietly(micDisposable);
                    });
        } else {
            syncVolumes();
        }
    }

    @Override
    public void onPeriodicRefresh() {
        long now = System.currentTimeMillis();
        // Skips syncing for 1200 ms after a slider move, so a polled level does not pull the
        // slider back while its write is running. Example: a move at 10000 sets 11200; a tick at
        // 10500 is skipped and one at 11300 syncs.
        if (now > this.lastUserAdjustTime) {
            syncVolumes();
        }
    }

    public void refreshMediaVolumeBar() {
        // Null until initMediaVolume has run.
        if (this.mediaSeekBar != null) {
            this.mediaSeekBar.setValue(TvAdapterFactory.getAdapter().getMediaVolume());
        }
    }

    public final void initMediaVolume() {
        // The row is shown only when the config allows it, but the slider is wired either way.
        findViewById(R.id.ll_media).setVisibility(AppConfig.isMediaVolumeVisible() ? View.VISIBLE : View.GONE);
        this.mediaSeekBar = (EasySeekBar) findViewById(R.id.sb_media);
        this.mediaSeekBar.setMax(TvAdapterFactory.getAdapter().getMediaMaxVolume());
        this.mediaSeekBar.setValue(TvAdapterFactory.getAdapter().getMediaVolume());
        this.mediaSeekBar.setEasySeekBarLister(i -> {
            TvAdapterFactory.getAdapter().setMediaVolume(i);
        });
    }

    public final void initMicVolume() {
        this.micLabel = findViewById(R.id.tv_mic);
        this.micSeekBar = findViewById(R.id.sb_mic);
        this.micSeekBar.setEnabled(MicManager.getInstance().isMicConnected());
        updateMicColors();
        this.micSeekBar.setMax(MicManager.getInstance().getMaxMicVolume());
        this.micSeekBar.setValue(MicManager.getInstance().getMicVolume());
        // Each move starts a write and defers periodic syncs.
        this.micSeekBar.setEasySeekBarLister(i -> {
            setMicVolume2(i);
            this.lastUserAdjustTime = 1200 + System.currentTimeMillis();
        });
    }

    public final void initPlayerVolume() {
        findViewById(R.id.ll_player).setVisibility(AppConfig.isPlayerVolumeVisible() ? View.VISIBLE : View.GONE);
        this.playerSeekBar = (EasySeekBar) findViewById(R.id.sb_player);
        this.playerSeekBar.setMax(TvAdapterFactory.getAdapter().getPlayerMaxVolume());
        this.playerSeekBar.setValue(TvAdapterFactory.getAdapter().getPlayerVolume());
        this.playerSeekBar.setEasySeekBarLister(i -> {
            TvAdapterFactory.getAdapter().setPlayerVolume(i);
        });
    }

    public final void initRestoreVolume() {
        this.restoreVolumeView = findViewById(R.id.rl_restore_volume);
        this.restoreVolumeView.setVisibility(AppConfig.isRestoreVolumeVisible() ? View.VISIBLE : View.GONE);
        this.restoreVolumeView.setOnClickListener(view -> {
            // After defaults are restored, mic and reverb are redrawn through syncVolumes and
            // media through refreshMediaVolumeBar, while the player bar is set directly.
            VolumeDefaults.getInstance().restoreDefaultVolumes();
            syncVolumes();
            refreshMediaVolumeBar();
            this.playerSeekBar.setValue(TvAdapterFactory.getAdapter().getPlayerVolume());
        });
    }

    public final void initReverbVolume() {
        this.reverbLabel = findViewById(R.id.tv_reverb);
        this.reverbSeekBar = (EasySeekBar) findViewById(R.id.sb_reverb);
        this.reverbSeekBar.setEnabled(MicManager.getInstance().isMicConnected());
        updateReverbColors();
        this.reverbSeekBar.setMax(MicManager.getInstance().getMaxReverbVolume());
        this.reverbSeekBar.setValue(MicManager.getInstance().getReverbVolume());
        this.reverbSeekBar.setEasySeekBarLister(i -> {
            setReverbVolume(i);
            this.lastUserAdjustTime = (long) (1200 + System.currentTimeMillis());
        });
        // Both the mic and reverb rows are hidden here, after their sliders have been set up.
        findViewById(R.id.ll_mic).setVisibility(View.GONE);
        findViewById(R.id.ll_reverb).setVisibility(View.GONE);
    }

    /**
     * Runs from the constructor and again on every attach, so the bars pick up levels that changed
     * while the view was detached.
     */
    public void initVolumeControls() {
        EventTrackModule.getInstance().setVolumeControlSource(3);
        initMediaVolume();
        initPlayerVolume();
        initMicVolume();
        initReverbVolume();
        initRestoreVolume();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        initVolumeControls();
        // The receivers are kept so that onDetachedFromWindow can unregister the same instances.
        this.usbReceiver = UsbDeviceChangeReceiver.register(getContext(), this);
        this.mediaVolumeReceiver = MediaVolumeChangeReceiver.register(getContext(), this);
    }

    @Override
    public void onDetachedFromWindow() {
        UsbDeviceChangeReceiver.unregister(getContext(), this.usbReceiver);
        MediaVolumeChangeReceiver.unregister(getContext(), this.mediaVolumeReceiver);
        DisposableUtils.disposeQuietly(micDisposable);
        // Resetting the recorded levels makes the first sync after the next attach redraw both
        // bars.
        resetLastVolumes();
        super.onDetachedFromWindow();
    }

    public final void resetLastVolumes() {
        this.lastMicVolume = -2;
        this.lastReverbVolume = -2;
    }

    /**
     * Records the old level (the last recorded value for that slider) and the new level for
     * tracking. It sends a voice event with the playing song's id only when a mic is connected and
     * a song is playing, using a different event code for reverb than for mic.
     */
    public final void reportVolumeChange(boolean isReverb, int to) {
        EventTrackModule.getInstance().setVoiceFrom(isReverb ? this.lastReverbVolume : this.lastMicVolume);
        EventTrackModule.getInstance().setVoiceTo(to);
        if (MicManager.getInstance().isMicConnected()) {
            OrderedSong playingSong = ServiceManager.getSongOrderService().getPlayingSong();
            if (playingSong != null) {
                if (isReverb) {
                    EventTrackReporter.reportVoice("145", playingSong.getSongId());
                } else {
                    EventTrackReporter.reportVoice("143", playingSong.getSongId());
                }
            }
        }
    }

    /**
     * A connected mic gets the active progress gradient and the normal label colour; otherwise the
     * bar gets the background gradient and the label turns grey.
     */
    public final void updateMicColors() {
        if (MicManager.getInstance().isMicConnected()) {
            this.micSeekBar.setProgressColors(ResourceUtil.getColor(getContext(), R.color.vertical_seekbar_progress_startColor),
                    ResourceUtil.getColor(getContext(), R.color.vertical_seekbar_progress_startColor),
                    ResourceUtil.getColor(getContext(), R.color.vertical_seekbar_progress_endColor));
            this.micLabel.setTextColor(ResourceUtil.getColor(getContext(), R.color.volume_background_title_text_color));
        } else {
            this.micSeekBar.setProgressColors(ResourceUtil.getColor(getContext(), R.color.vertical_seekbar_progress_bgColor_startColor),
                    ResourceUtil.getColor(getContext(), R.color.vertical_seekbar_progress_bgColor_startColor),
                    ResourceUtil.getColor(getContext(), R.color.vertical_seekbar_progress_bgColor_endColor));
            this.micLabel.setTextColor(ResourceUtil.getColor(getContext(), R.color.volume_background_title_text_color_gray));
        }
    }

    /**
     * Same colouring as updateMicColors, applied to the reverb slider and its label.
     */
    public final void updateReverbColors() {
        if (MicManager.getInstance().isMicConnected()) {
            this.reverbSeekBar.setProgressColors(ResourceUtil.getColor(getContext(), R.color.vertical_seekbar_progress_startColor),
                    ResourceUtil.getColor(getContext(), R.color.vertical_seekbar_progress_startColor),
                    ResourceUtil.getColor(getContext(), R.color.vertical_seekbar_progress_endColor));
            this.reverbLabel.setTextColor(ResourceUtil.getColor(getContext(), R.color.volume_background_title_text_color));
            return;
        }
        this.reverbSeekBar.setProgressColors(ResourceUtil.getColor(getContext(), R.color.vertical_seekbar_progress_bgColor_startColor),
                ResourceUtil.getColor(getContext(), R.color.vertical_seekbar_progress_bgColor_startColor),
                ResourceUtil.getColor(getContext(), R.color.vertical_seekbar_progress_bgColor_endColor));
        this.reverbLabel.setTextColor(ResourceUtil.getColor(getContext(), R.color.volume_background_title_text_color_gray));
    }

    /**
     * Writes a mic level; the write is refused with a toast when USB is not opened or a previous
     * write is still running.
     */
    public final void setMicVolume2(int i) {
        if (!MicManager.getInstance().isUsbOpened()) {
            KtvLog.log("SoundControlVolumeView", "usb未打开 .... return");
            ToastUtil.showToastRes(getContext(), R.string.mv_tips_mic_open_filed);
        } else if (this.micVolumeChanging) {
            ToastUtil.showToastRes(getContext(), R.string.mv_tips_turning);
            KtvLog.log("SoundControlVolumeView", "micVolumeChanging .... return");
        } else {
            // MicManager.setMicVolume runs on Schedulers.io(), and its result is handled on
            // AndroidSchedulers.mainThread().
            this.micVolumeChanging = true;
            Observable.create(new ObservableOnSubscribe<Integer>() {
                public void subscribe(@NonNull ObservableEmitter<Integer> observableEmitter) {
                    SoundControlVolumeView.this.micVolumeChanging = true;
                    observableEmitter.onNext(Integer.valueOf(MicManager.getInstance().setMicVolume(i)));
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
                // The busy flag is cleared before the result is checked, so a failed write still
                // allows the next one.
                SoundControlVolumeView.this.micVolumeChanging = false;
                // -1 from MicManager means the write failed; on success the level is recorded, so
                // the next sync does not report it as a change.
                if (integer == -1) {
                    KtvLog.log("SoundControlVolumeView", "设置麦克风音量失败");
                    ToastUtil.showToastRes(getContext(), R.string.mv_tips_mic_failed);
                    return;
                }
                SoundControlVolumeView.this.lastMicVolume = i;
            });
        }
    }

    /**
     * Same flow as setMicVolume2, applied to reverb and guarded by toneChanging.
     */
    public final void setReverbVolume(int i) {
        if (!MicManager.getInstance().isUsbOpened()) {
            KtvLog.log("SoundControlVolumeView", "usb未打开 .... return");
            ToastUtil.showToastRes(getContext(), R.string.mv_tips_mic_open_filed);
        } else if (this.toneChanging) {
            ToastUtil.showToastRes(getContext(), R.string.mv_tips_turning);
            KtvLog.log("SoundControlVolumeView", "toneChanging.... return");
        } else {
            this.toneChanging = true;
            Observable.create(new ObservableOnSubscribe<Integer>() {
                public void subscribe(@NonNull ObservableEmitter<Integer> observableEmitter) {
                    SoundControlVolumeView.this.toneChanging = true;
                    observableEmitter.onNext(Integer.valueOf(MicManager.getInstance().setReverbVolume(i)));
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
                SoundControlVolumeView.this.toneChanging = false;
                // -1 means the write failed; a successful level becomes lastReverbVolume.
                if (integer == -1) {
                    KtvLog.log("SoundControlVolumeView", "设置混响音量失败");
                    ToastUtil.showToastRes(getContext(), R.string.mv_tips_tone_failed);
                    return;
                }
                SoundControlVolumeView.this.lastReverbVolume = i;
                KtvLog.log("SoundControlVolumeView", "设置混响音量 " + integer);
            });
        }
    }
}
