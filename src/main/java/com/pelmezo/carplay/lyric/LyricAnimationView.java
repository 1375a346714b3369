package com.pelmezo.carplay.lyric;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.pelmezo.carplay.mv.R;

/**
 * Hosts the lyric background Lottie animation inflated from lyric_view_animation. Its start and
 * pause calls go through guards on lottieView.isAnimating(), so repeated calls from the container do not
 * stack.
 */
public class LyricAnimationView extends FrameLayout {

    public LottieAnimationView lottieView;

    public LyricAnimationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.lyric_view_animation, this, true);
        lottieView = findViewById(R.id.lav_lottie);
    }

    public void startAnimation() {
        if (!lottieView.isAnimating()) {
            lottieView.resumeAnimation();
        }
    }

    public void startBackgroundAnimation() {
        if (!lottieView.isAnimating()) {
            // The asset path and CENTER_CROP are applied only when isAnimating() is false, right before resumeAnimation();
            // otherwise this call changes nothing.
            lottieView.setAnimation("lottie/lyric_background.json");
            lottieView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            lottieView.resumeAnimation();
        }
    }

    public void pauseAnimation() {
        if (lottieView.isAnimating()) {
            lottieView.pauseAnimation();
        }
    }
}
