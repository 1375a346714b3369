package com.pelmezo.ktv;

import com.pelmezo.carplay.video.SoundControlAudioEffectView;
import com.pelmezo.data.local.bean.SoundControlAudioEffectBean;

/** Outcome of resetting the effect: on success the view deselects every effect, else it only refreshes. */
public class EffectResetCallback {
    private final SoundControlAudioEffectView view;
    private final SoundControlAudioEffectBean bean;

    public EffectResetCallback(SoundControlAudioEffectView view, SoundControlAudioEffectBean bean) {
        this.view = view;
        this.bean = bean;
    }

    public void onResult(boolean success) {
        SoundControlAudioEffectView.notifySelectionChanged(view, bean, success, true);
    }
}
