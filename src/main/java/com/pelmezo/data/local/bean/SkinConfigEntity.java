/*
 * Describes one selectable skin shown as a tab, with its tab title, a skin name, a separate H5
 * skin name, and auto and dark flags. The constructor takes only tabName, which also serves as the
 * title. Every other field starts null, false or 0 until it is set.
 */
package com.pelmezo.data.local.bean;

import androidx.annotation.Keep;

import com.pelmezo.ktv.TabEntity;

@Keep
public class SkinConfigEntity implements TabEntity {

    public String tabName;
    public String h5SkinName;
    public String skinName;
    public boolean isAuto = false;
    public boolean isDark;
    public int selectedIcon;
    public int unSelectedIcon;

    public SkinConfigEntity(String tabName){
        this.tabName = tabName;
    }



    public String getSkinName() {
        return skinName;
    }

    public String getTabName() {
        return tabName;
    }

    public String getH5SkinName(){
        return h5SkinName;
    }

    public void setSkinName(String skinName) {
        this.skinName = skinName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setH5SkinName(String h5SkinName) {
        this.h5SkinName = h5SkinName;
    }

    public boolean isAuto() {
        return isAuto;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }

    /**
     * The tab title is tabName itself, so setTabName changes what the tab shows.
     */
    @Override
    public String getTabTitle() {
        return tabName;
    }

    public boolean isDark() {
        return isDark;
    }

    public void setAuto(boolean auto) {
        isAuto = auto;
    }

    public void setDark(boolean dark) {
        isDark = dark;
    }
}
