/*
 * A named, ordered list of drawing descriptions whose Source visit walks each entry that is itself
 * a SourceInfo, recursing into any nested lists.
 */
package com.pelmezo.ktv.thunderextension.tvlayer.entity.draw;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DrawListInfo extends DrawCommonInfo implements SourceInfo {

    public String name;
    public ArrayList<DrawCommonInfo> list;

    @Override
    public void forEachSource(@NonNull Consumer consumer) {
        // A null list gives no callbacks; null entries fail the instanceof check and are skipped.
        if (this.list == null) return;
        for (DrawCommonInfo item : this.list) {
            if (item instanceof SourceInfo) {
                ((SourceInfo) item).forEachSource(consumer);
            }
        }
    }
}
