/*
 * Holds a reverb version number and a mic device id for saving, with a toString that prints both;
 * @Keep preserves the names from shrinking.
 */
package com.pelmezo.feature.audioEffect;

import androidx.annotation.Keep;

@Keep
public class AudioEffectSaveBean {

    // 混响版本号
    public int audioEffectVersion;

    // mic 设备id
    public String micDeviceId;

    @Override
    public String toString() {
        return "AudioEffectSaveBean{" +
                "audioEffectVersion=" + audioEffectVersion +
                ", micDeviceId='" + micDeviceId + '\'' +
                '}';
    }
}
