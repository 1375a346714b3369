/*
 * Shows three buttons, each of which plays a Lottie animation and a short sound effect over a
 * static image. The constructor inflates the layout and wires the buttons and animation listeners
 * in initViews. It then loads three WAV assets into a SoundPool, keeping their sample ids in
 * soundIds by file name. A click makes its animation visible and plays it; the listener hides the
 * static image while the animation runs and swaps back when it ends. Sound plays only after the
 * pool reports a load and only when audio focus is held or can be obtained. The pool is released
 * on detach and rebuilt on the next attach.
 */
package com.pelmezo.carplay.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.pelmezo.carplay.mv.R;
import com.pelmezo.ktv.AudioFocusManager;
import com.pelmezo.ktv.KtvLog;

import java.io.IOException;
import java.util.HashMap;

public class SoundControlAtmosphereView extends FrameLayout {

    public LottieAnimationView cheersAnimation;
    public LottieAnimationView applauseAnimation;
    public LottieAnimationView booAnimation;

    public ImageView cheersImage;
    public ImageView applauseImage;
    public ImageView booImage;

    public SoundPool soundPool;
    /**
     * Null until the pool reports a load, true afterwards; reset to null when the pool is
     * released, which keeps playSoundIfEnabled silent until the next load.
     */
    public Boolean loaded;

    /**
     * Maps asset file name to SoundPool sample id; the click handlers pass the same names to look
     * up what to play.
     */
    public final HashMap<String, Integer> soundIds = new HashMap<>(3);

    public SoundControlAtmosphereView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.mv_view_sound_control_atmosphere, this, true);
        initViews();
        initSoundPool();
    }

    /**
     * Builds a pool of at most three simultaneous streams on the music stream type, using the
     * builder API from API 21 and the legacy constructor before it.
     */
    public final void initSoundPool() {
        if (Build.VERSION.SDK_INT >= 21) {
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setMaxStreams(3);
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            builder.setAudioAttributes(attrBuilder.build());
            soundPool = builder.build();
        } else {
            soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        }
        try {
            AssetFileDescriptor cheersFd = getResources().getAssets().openFd("atmosphere_cheers.wav");
            AssetFileDescriptor applauseFd = getResources().getAssets().openFd("atmosphere_applause.wav");
            AssetFileDescriptor booFd = getResources().getAssets().openFd("atmosphere_boo.wav");
            // Each sample is loaded by descriptor, start offset and length, since an asset is a
            // region inside the package file; priority is 1.
            int cheersSoundId = soundPool.load(cheersFd.getFileDescriptor(), cheersFd.getStartOffset(), cheersFd.getLength(), 1);
            int applauseSoundId = soundPool.load(applauseFd.getFileDescriptor(), applauseFd.getStartOffset(), applauseFd.getLength(), 1);
            int booSoundId = soundPool.load(booFd.getFileDescriptor(), booFd.getStartOffset(), booFd.getLength(), 1);
            cheersFd.close();
            applauseFd.close();
            booFd.close();
            soundIds.put("atmosphere_cheers.wav", cheersSoundId);
            soundIds.put("atmosphere_applause.wav", applauseSoundId);
            soundIds.put("atmosphere_boo.wav", booSoundId);
            // The callback sets loaded for whichever sample reports completion.
            soundPool.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
                loaded = true;
                KtvLog.log("SoundControlAtmosphereView", "soundPool LoadComplete!");
            });
        } catch (IOException e) {
            // If opening or loading any asset throws, the listener is never set, so loaded stays
            // null and no sound is ever played.
            e.printStackTrace();
        }
    }

    public void initViews() {
        this.cheersImage = findViewById(R.id.img_cheers);
        this.applauseImage = findViewById(R.id.img_applause);
        this.booImage = findViewById(R.id.img_boo);
        this.cheersAnimation = findViewById(R.id.animation_view_cheers);
        // Each animation hides its static image when it starts and, when it ends, hides itself
        // (GONE) and shows the image again, so only one of the pair is visible at a time.
        this.cheersAnimation.addAnimatorListener(new AnimatorListenerAdapter() {

            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                cheersAnimation.setVisibility(8);
                cheersImage.setVisibility(0);
            }

            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                cheersImage.setVisibility(8);
            }
        });
        this.applauseAnimation = findViewById(R.id.animation_view_applause);
        this.applauseAnimation.addAnimatorListener(new AnimatorListenerAdapter() {

            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                applauseAnimation.setVisibility(8);
                applauseImage.setVisibility(0);
            }

            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                applauseImage.setVisibility(8);
            }
        });
        this.booAnimation = findViewById(R.id.animation_view_boo);
        this.booAnimation.addAnimatorListener(new AnimatorListenerAdapter() {

            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                booAnimation.setVisibility(8);
                booImage.setVisibility(0);
            }

            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                booImage.setVisibility(8);
            }
        });
        // The animation is made visible before playAnimation is called, so it shows from its first frame. The
        // sound is requested after the animation starts.
        findViewById(R.id.btn_cheers).setOnClickListener(view -> {
            this.cheersAnimation.setVisibility(View.VISIBLE);
            this.cheersAnimation.playAnimation();
            playSoundIfEnabled("atmosphere_cheers.wav");
        });
        findViewById(R.id.btn_applause).setOnClickListener(view -> {
            this.applauseAnimation.setVisibility(View.VISIBLE);
            this.applauseAnimation.playAnimation();
            playSoundIfEnabled("atmosphere_applause.wav");
        });
        findViewById(R.id.btn_boo).setOnClickListener(view -> {
            this.booAnimation.setVisibility(View.VISIBLE);
            this.booAnimation.playAnimation();
            playSoundIfEnabled("atmosphere_boo.wav");
        });
    }

    /**
     * Scales playback to the current music stream level: with level 6 of a maximum 15, both
     * channels play at 0.4. loop is passed to SoundPool, where 0 plays once; priority is 1 and the
     * rate is normal.
     */
    public void playSound(String fileName, int loop) {
        AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        float max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float vol = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        float volume = vol / max;
        soundPool.play(soundIds.get(fileName), volume, volume, 1, loop, 1.0F);
    }

    public final void playSoundIfEnabled(String fileName) {
        // Sounds load asynchronously; nothing is played until loading has completed.
        if (Boolean.TRUE.equals(this.loaded)) {
            // Focus already held, so the sound plays and focus is kept.
            if (AudioFocusManager.getInstance().hasAudioFocus()) {
                playSound(fileName, 0);
                return;
            } else if (AudioFocusManager.getInstance().requestAudioFocus()) {
                playSound(fileName, 0);
                AudioFocusManager.getInstance().abandonAudioFocus();
                return;
            } else {
                return;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebuilds the pool released by onDetachedFromWindow; on the first attach after
        // construction this is skipped because the constructor already built one.
        if (soundPool == null) {
            initSoundPool();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (soundPool != null) {
            // Releasing frees the loaded samples, so both the pool and the loaded flag are
            // cleared.
            soundPool.release();
            soundPool = null;
            loaded = null;
        }
    }
}
