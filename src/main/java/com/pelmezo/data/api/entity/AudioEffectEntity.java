/*
 * Maps the sound_version and sound_file JSON keys. toString prints both under the label
 * SoundEffectEntity, with the file name quoted.
 */
package com.pelmezo.data.api.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * @description 音效相关的信息实体类
 */
@Keep
public class AudioEffectEntity {

	@SerializedName("sound_version")
	public int soundVersion;
	@SerializedName("sound_file")
	public String soundFile;

	@Override
	public String toString() {
		return "SoundEffectEntity{" +
				"soundVersion=" + soundVersion +
				", soundFile='" + soundFile + '\'' +
				'}';
	}
}
