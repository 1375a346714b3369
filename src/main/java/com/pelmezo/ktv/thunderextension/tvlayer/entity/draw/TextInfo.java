/*
 * Describes a text block with font size and colour, centring, padding and a line limit, plus an
 * optional background drawing.
 */
package com.pelmezo.ktv.thunderextension.tvlayer.entity.draw;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class TextInfo extends BoundedInfo implements SourceInfo {
    /**
     * 字符串文本
     */
    public String text;
    /**
     * 字体大小
     */
    public int size;
    /**
     * 字体颜色
     */
    public int color;
    /**
     * 是否竖向居中
     */
    public boolean centerV;
    /**
     * 是否横向居中
     */
    public boolean centerH;
    /**
     * 字体左方向 pading
     */
    public int paddingL;
    /**
     * 字体右方向 pading
     */
    public int paddingR;
    /**
     * 字体上方向 pading
     */
    public int paddingT;
    /**
     * 字体下方向 pading
     */
    public int paddingB;
    /**
     * 最大行数
     */
    public int maxLines;
    /**
     * 背景控件绘制信息
     */
    public BoundedInfo bg;

    @JsonIgnore
    @Override
    public void forEachSource(@NonNull Consumer consumer) {
        // Only the background can supply sources. A null bg, or one that is not a SourceInfo,
        // gives no callbacks, and the text itself never does.
        if (this.bg instanceof SourceInfo) {
            ((SourceInfo) this.bg).forEachSource(consumer);
        }
    }
}
