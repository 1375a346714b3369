/*
 * Holds one sound effect choice as a Gson-mapped object: its name, its numeric type, a selected
 * flag and an effectSaving flag. Every field is public with plain getters and setters. No field
 * has an initializer, so keys absent from the JSON leave false, null or 0.
 */
package com.pelmezo.data.local.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class SoundControlAudioEffectBean {

    @SerializedName("effectSaving")
    public boolean effectSaving;      //音效保存
    /**
     * Selection is kept per bean; nothing here clears selected on other beans when one bean is
     * selected.
     */
    @SerializedName("selected")
    public boolean selected;
    @SerializedName("audioEffectName")
    public String audioEffectName;      //音效名称
    @SerializedName("audioEffectType")
    public int audioEffectType;      //音效类型

    public boolean isEffectSaving() {
        return effectSaving;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getAudioEffectName() {
        return audioEffectName;
    }

    public int getAudioEffectType() {
        return audioEffectType;
    }

    public void setEffectSaving(boolean effectSaving) {
        this.effectSaving = effectSaving;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setAudioEffectName(String audioEffectName) {
        this.audioEffectName = audioEffectName;
    }

    public void setAudioEffectType(int audioEffectType) {
        this.audioEffectType = audioEffectType;
    }
}
