/*
 * Applies a status-bar color and light or dark icon style to an activity's window, branching on
 * API level. setStatusBar lays content out behind the status bar and sets its color, then on
 * Marshmallow and above calls setLightStatusBar, which rewrites the decor view's system UI flags
 * again.
 */
package com.pelmezo.ktv;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

public class StatusBarUtils {
    /**
     * The holder keeps one shared instance, created when the holder class is first used.
     */
    public static class SingletonHolder {
        public static final StatusBarUtils instance = new StatusBarUtils();

        public static StatusBarUtils getInstance() {
            return instance;
        }
    }

    public StatusBarUtils() {
    }

    /**
     * 获取 StatusBarUtils 实例 ,单例调用
     */
    public static StatusBarUtils getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 设置状态栏颜色与样式
     */
    public void setStatusBar(Activity activity, int statusBarColor, boolean lightStatusBar) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int defaultSystemStatusBar = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            activity.getWindow().getDecorView().setSystemUiVisibility(defaultSystemStatusBar);
            activity.getWindow().setStatusBarColor(statusBarColor);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setLightStatusBar(activity, lightStatusBar);
        }
    }

    /**
     * 设置状态栏亮色、暗色
     *
     * @param activity       activity
     * @param lightStatusBar 是否是亮色状态栏
     */
    public final void setLightStatusBar(Activity activity, boolean lightStatusBar) {
        if (lightStatusBar) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The whole flag set is replaced, so light mode keeps LAYOUT_FULLSCREEN but drops
                // the LAYOUT_STABLE set earlier, while dark mode restores both.
                int defaultSystemUI = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                activity.getWindow().getDecorView().setSystemUiVisibility(defaultSystemUI);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int defaultSystemUI = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                activity.getWindow().getDecorView().setSystemUiVisibility(defaultSystemUI);
            }
        }
    }
}
