/*
 * Shows a volume overlay on the current activity when the microphone or reverb level changes, then
 * fades it out after a few seconds without calls. showVolume runs on the UI thread, attaches the
 * overlay through show, picks which level changed by comparing against the cached micVolume and
 * reverbVolume, and restarts the countdown. The countdown calls fadeOut, and the fade's end calls
 * hide, which detaches and releases the views. The cached levels are seeded in onServiceConnected
 * and survive hide.
 */
package com.pelmezo.ktv;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.componentcommonreal.R;
import com.pelmezo.ui.view.volume.VolumeView;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

public class MicVolumeManager implements MicServiceListener {
    public static MicVolumeManager instance = null;
    public ViewGroup container;
    public View volumeLayout;
    public VolumeView volumeView;
    public ImageView muteIcon;
    /**
     * Last microphone level seen; showVolume compares the current level with it to decide which
     * icon and value to show.
     */
    public int micVolume;
    public int reverbVolume;

    //是否已经显示
    public boolean shown;
    /**
     * Seconds left before fadeOut; startCountdown sets it to 3 and each timer tick lowers it by
     * one.
     */
    public int countdown = 0;
    /**
     * Subscription of the running timer, disposed before a new one starts and on hide, so a
     * restart replaces the timer instead of adding one.
     */
    public Disposable countdownTask;
    /**
     * The fade in progress, if any; show cancels it when the overlay is needed again before the
     * fade ends.
     */
    private ObjectAnimator fadeAnimator;

    /**
     * Activity that owns the container; showVolume sets it before show, and hide clears it.
     */
    public Activity activity;

    /**
     * Creates the single instance lazily; the second null check inside the lock stops two threads
     * from each creating one.
     */
    public static MicVolumeManager getInstance() {
        if (instance == null) {
            synchronized (MicVolumeManager.class) {
                if (instance == null) {
                    instance = new MicVolumeManager();
                }
            }
        }

        return instance;
    }

    @Override
    public void onServiceConnected() {
        // Seeds the cached levels, so the first showVolume reacts only to a level that differs
        // from the service's state at connect time.
        micVolume = MicManager.getInstance().getMicVolume();
        reverbVolume = MicManager.getInstance().getReverbVolume();

        KtvLog.log("MicChangeVolumeManager", "onServiceConnected micro = " + micVolume + " reverb = " + reverbVolume);
    }

    @Override
    public void onServiceDisconnected() {

    }

    public final View createView(Activity activity) {
        // Inflates with attach set to false because show adds the view to the container itself,
        // and only when it isn't shown yet.
        View view = activity.getLayoutInflater().inflate(R.layout.general_ui_fullscrren_volume, container, false);
        volumeView = view.findViewById(R.id.vv_volume);
        muteIcon = view.findViewById(R.id.iv_mute);
        return view;
    }

    /**
     * Disposing first stops the timer from calling fadeOut again. The views and the activity are
     * released so they aren't kept once the overlay is gone. The container is looked up again on
     * the next show.
     */
    public final void hide() {
        DisposableUtils.disposeQuietly(countdownTask);

        if (container != null) {
            container.removeView(volumeLayout);
            volumeLayout.setAlpha(1f);
            shown = false;
            container = null;
            volumeLayout = null;
            volumeView = null;
            muteIcon = null;
            activity = null;
            fadeAnimator = null;
        }
    }

    public final void show() {
        // These lazy lookups need activity to be set; after hide clears everything, the next show
        // finds the container again and inflates a fresh layout.
        if (container == null) {
            container = activity.findViewById(R.id.lay_volume_container);
        }
        if (volumeLayout == null) {
            volumeLayout = createView(activity);
        }
        if (fadeAnimator != null) {
            // Cancelling sets the listener's canceled flag, so the ended animation doesn't call
            // hide; alpha is reset to 1 because the fade may have stopped part way.
            fadeAnimator.cancel();
            fadeAnimator = null;
            volumeLayout.setAlpha(1f);
        }

        // The shown flag keeps a repeated call from adding the same view to the container twice.
        if (!shown) {
            container.addView(volumeLayout);
            shown = true;
        }
    }

    /**
     * When a video view exists, the work goes to showTune and the overlay is not shown. Both touch
     * views, so they run on the main thread.
     */
    public synchronized void showVolume(final Activity act) {
        ExecutorHelper.getUiExecutor().execute(()->{
            if (ServiceManager.getVideoService().getVideoView() != null) {
                ServiceManager.getVideoService().showTune();
                return;
            }

            activity = act;
            show();

            volumeView.setMax(MicManager.getInstance().getMaxVolume());

            int reverbVolume = MicManager.getInstance().getReverbVolume();
            int micVolume = MicManager.getInstance().getMicVolume();

            KtvLog.log("MicChangeVolumeManager", "reverb = " + reverbVolume + " micro = " + micVolume);

            // Only one branch runs per call: a mic change wins, and a reverb change is shown only
            // when the mic level is unchanged. E.g. with cached mic 5 and reverb 3, reading mic 5
            // and reverb 0 shows the reverb mute icon and value 0.
            if (this.micVolume != micVolume) {
                if (micVolume == 0) {
                    muteIcon.setImageDrawable(ResourceUtil.getDrawable(act, R.drawable.icon_micro_mute));
                } else {
                    muteIcon.setImageDrawable(ResourceUtil.getDrawable(act, R.drawable.icon_micro_volume));
                }

                volumeView.setValue(micVolume);
                this.micVolume = micVolume;

                KtvLog.log("MicChangeVolumeManager", "按下了麦克风");
            } else if (this.reverbVolume != reverbVolume) {
                if (reverbVolume == 0) {
                    muteIcon.setImageDrawable(ResourceUtil.getDrawable(act, R.drawable.icon_reverb_mute));
                } else {
                    muteIcon.setImageDrawable(ResourceUtil.getDrawable(act, R.drawable.icon_reverb_volume));

                }

                volumeView.setValue(reverbVolume);
                this.reverbVolume = reverbVolume;
                KtvLog.log("MicChangeVolumeManager", "按下了混响");
            }

            // Restarted on every call, even when neither level changed, which keeps the overlay up
            // while calls keep coming.
            startCountdown();
        });
    }

    public final synchronized void fadeOut() {
        if (volumeLayout == null) {
            return;
        }

        // Fades alpha from 1 to 0 over 200 ms, and only an end that wasn't cancelled goes on to
        // hide.
        ObjectAnimator alphaOut = ObjectAnimator.ofFloat(volumeLayout, View.ALPHA,
                1f, 0f);
        alphaOut.setDuration(200);
        alphaOut.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled) {
                    hide();
                }
            }
        });
        // Stored so show can cancel the fade if the overlay is needed again.
        fadeAnimator = alphaOut;
        alphaOut.start();
    }

    public final void startCountdown() {
        // The interval emits at once and then every second, and each tick decrements before the
        // check: ticks at 0 s, 1 s and 2 s give 2, 1 and 0, so fadeOut starts about two seconds
        // after the last call.
        countdown = 3;

        // Disposing the previous timer first means a new showVolume resets the delay instead of
        // running two timers.
        DisposableUtils.disposeQuietly(countdownTask);
        countdownTask = RxObservables.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(aLong -> countdown--)
                .subscribe(aLong -> {
                    if (countdown <= 0) {
                        fadeOut();
                    }
                });
    }
}
