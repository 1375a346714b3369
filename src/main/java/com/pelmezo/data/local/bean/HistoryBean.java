/*
 * Wraps song history entries as items for a list with two row kinds: one header row of TYPE1
 * followed by one TYPE2 row per song, all built by getHistoryBean.
 */
package com.pelmezo.data.local.bean;

import androidx.annotation.Keep;

import com.pelmezo.ktv.MultiTypeItem;
import com.pelmezo.ktv.SongSingedEntity;

import java.util.ArrayList;
import java.util.List;

@Keep
public class HistoryBean implements MultiTypeItem {
    /**
     * TYPE1 marks the header row and TYPE2 a song row; getItemType reports these values to the
     * list.
     */
    public static final int TYPE1 = 1;
    public static final int TYPE2 = 2;
    public int historyID;
    public String historyText;
    public int type;

    public HistoryBean(int historyID, String historyText, int type) {
        this.historyID = historyID;
        this.historyText = historyText;
        this.type = type;
    }

    public int getHistoryID() {
        return historyID;
    }

    public String getHistoryText() {
        return historyText;
    }

    public void setHistoryID(int historyID) {
        this.historyID = historyID;
    }

    public void setHistoryText(String historyText) {
        this.historyText = historyText;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }

    /**
     * Returns a new list, and adds the header only when songs exist. Null or empty input gives an
     * empty list. Three entities give four items: the header first, with id -1 and empty text,
     * then the songs in input order.
     */
    public static List<HistoryBean> getHistoryBean(List<SongSingedEntity> beans) {
        List<HistoryBean> songHistories = new ArrayList<>();
        if (beans != null && beans.size() != 0) {
            songHistories.add(new HistoryBean(-1, "", TYPE1));
            for (SongSingedEntity bean : beans)
                songHistories.add(new HistoryBean(bean.getId(), bean.getName(), TYPE2));
            return songHistories;
        } else
            return songHistories;
    }

}
