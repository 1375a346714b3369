package com.pelmezo.ktv;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelmezo.data.local.bean.SoundControlAudioEffectBean;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The microphone's audio effects: the list shipped in assets/audio_effects.json, switching the mic
 * to one and saving it, and loading an effect file into the mic. The mic calls run on the worker
 * thread; the outcome goes to the callback there.
 */
public class AudioEffectHelper {

    public static List<SoundControlAudioEffectBean> getAudioEffects() {
        try (Reader reader = new InputStreamReader(AppContext.getContext().getAssets().open("audio_effects.json"))) {
            return new Gson().fromJson(reader, new TypeToken<List<SoundControlAudioEffectBean>>() {}.getType());
        } catch (IOException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public static void applyEffect(SoundControlAudioEffectBean bean, EffectApplyCallback callback) {
        ExecutorHelper.getWorkerExecutor().execute(() -> {
            MicphoneServiceClient client = MicphoneServiceClient.getInstance();
            callback.onResult(client.switchEffect(bean.getAudioEffectType()) >= 0 && client.saveEffect() >= 0);
        });
    }

    public static void resetEffect(String path, EffectResetCallback callback) {
        ExecutorHelper.getWorkerExecutor().execute(() -> {
            int ret = -1;
            try {
                ret = MicphoneServiceClient.getInstance().process(Files.readAllBytes(new File(path).toPath()));
            } catch (IOException e) {
                e.printStackTrace();
            }
            callback.onResult(ret >= 0);
        });
    }
}
