/*
 * Describes a patch-style picture in which mode takes a PatchModes value and fillH and fillV each
 * take a FillModes value. The image pieces are held in patches. The StringDef annotations have
 * source retention, so they only guide static checks; JSON can still set any string.
 */
package com.pelmezo.ktv.thunderextension.tvlayer.entity.draw;

import androidx.annotation.NonNull;
import androidx.annotation.StringDef;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PatchPictureInfo extends BoundedInfo implements SourceInfo {
    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = {MODE_V, MODE_H, MODE_9})
    public @interface PatchModes {}

    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = {FILL_STRETCH, FILL_TILE})
    public @interface FillModes {}

    public static final String MODE_V = "v";
    public static final String MODE_H = "h";
    public static final String MODE_9 = "9";

    public static final String FILL_STRETCH = "stretch";
    public static final String FILL_TILE = "tile";

    /**
     * 模式, 3种取值: v, h, 9
     * 默认: v
     */
    public String mode = MODE_V;
    /**
     * 横向填充方式
     * 默认: stretch
     */
    public String fillH = FILL_STRETCH;
    /**
     * 竖向填充方式
     * 默认: stretch
     */
    public String fillV = FILL_STRETCH;

    public Source[] patches;

    @JsonIgnore
    @Override
    public void forEachSource(@NonNull Consumer consumer) {
        // Callbacks follow the array order. Null entries are skipped, so the consumer never
        // receives null.
        if (this.patches == null) return;
        for (Source patch : this.patches) {
            if (patch != null) consumer.onSource(patch);
        }
    }
}
