package com.pelmezo.ktv;

import com.pelmezo.carplay.video.SoundControlAudioEffectView;
import com.pelmezo.data.local.bean.SoundControlAudioEffectBean;

/** Outcome of applying an effect: on success the view selects that effect, else it only refreshes. */
public class EffectApplyCallback {
    private final SoundControlAudioEffectView view;
    private final SoundControlAudioEffectBean bean;

    public EffectApplyCallback(SoundControlAudioEffectView view, SoundControlAudioEffectBean bean) {
        this.view = view;
        this.bean = bean;
    }

    public void onResult(boolean success) {
        SoundControlAudioEffectView.notifySelectionChanged(view, bean, success, false);
    }
}
