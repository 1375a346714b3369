/*
 * Describes one image with its scaling, mask, repeat, callback, hide-on-end and gravity settings.
 */
package com.pelmezo.ktv.thunderextension.tvlayer.entity.draw;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class PictureInfo extends BoundedInfo implements SourceInfo {
    /**
     * 图片路径
     */
    public Source path;
    /**
     * 自定义缩放类型
     */
    public int scaleType;
    /**
     * 等比例缩放
     */
    public float scale;
    /**
     * 遮罩图的路径
     */
    public Source mask;
    /**
     * 重复次数
     */
    public int repeatCount;
    /**
     * 是否有回调
     */
    public boolean useCallback;
    /**
     * 执行结束后是否隐藏
     */
    public boolean hideOnEnd;
    /**
     * 图片的重心位置
     */
    public int[] picGravity;

    @JsonIgnore
    @Override
    public void forEachSource(@NonNull Consumer consumer) {
        // The path is reported first and then the mask, and whichever is null is skipped; no other
        // field holds a Source.
        if (this.path != null) consumer.onSource(this.path);
        if (this.mask != null) consumer.onSource(this.mask);
    }
}
