/*
 * Shows guide popups anchored at a view through one shared instance, which the holder class
 * creates on the first getInstance call. Each show method returns silently on a null context or
 * view and builds a new popup on every call. Top and bottom differ only in the number passed to
 * GuideTipPopup, and center uses ArrowTipPopup.
 */
package com.pelmezo.ktv;

import android.content.Context;
import android.view.View;

/**
 * 提示管理类
 */
public class TipManager {

    private TipManager() {

    }

    public static TipManager getInstance() {
        return SingletonHolder.instance;
    }

    public void showTopTip(Context context, View target) {
        if (context == null || target == null) {
            return;
        }
        GuideTipPopup popup = new GuideTipPopup(context, 3);
        popup.showAt(target);
    }

    public void showBottomTip(Context context, View target) {
        if (context == null || target == null) {
            return;
        }
        GuideTipPopup popup = new GuideTipPopup(context, 2);
        popup.showAt(target);
    }

    public void showCenterTip(Context context, View target) {
        if (context == null || target == null) {
            return;
        }
        ArrowTipPopup popup = new ArrowTipPopup(context);
        popup.showAt(target);
    }

    public static final class SingletonHolder {
        public static final TipManager instance = new TipManager();
    }
}
