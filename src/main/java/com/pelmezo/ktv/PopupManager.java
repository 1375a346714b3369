/*
 * Keeps a registry of popups so all of them can be dismissed at once. addPopup ignores null and
 * popups already held, removePopup drops one, and dismissAll closes those still showing and then
 * empties the list.
 */
package com.pelmezo.ktv;

import java.util.ArrayList;

/**
 * 保存弹窗，用于统一销毁弹窗
 */
public class PopupManager {
    public final ArrayList<Popup> popups = new ArrayList<>();

    public static class SingletonHolder {
        public static final PopupManager instance = new PopupManager();
    }

    public static PopupManager getInstance() {
        return PopupManager.SingletonHolder.instance;
    }

    /**
     * 新增一个弹窗
     * @param p 弹窗
     */
    public void addPopup(Popup p) {
        // contains compares with equals, so an equal popup is not added a second time.
        if (p != null && !this.popups.contains(p)) {
            this.popups.add(p);
        }
    }

    /**
     * 销毁所有正在显示的弹窗并清空
     */
    public void dismissAll() {
        // Popups that are not showing are not dismissed, but the clear below still drops them.
        for (int i = 0; i < this.popups.size(); i++) {
            Popup p = this.popups.get(i);
            if (p != null && p.isShowing()) {
                p.dismissPopup();
            }
        }

        this.popups.clear();
    }

    /**
     * 删除一个弹窗
     * @param p 弹窗
     */
    public void removePopup(Popup p) {
        if (p != null) {
            this.popups.remove(p);
        }
    }

    /**
     * 获取弹窗的数量
     */
    public int getCount() {
        return this.popups.size();
    }
}
