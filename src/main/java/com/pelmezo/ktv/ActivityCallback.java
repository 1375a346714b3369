package com.pelmezo.ktv;

import androidx.fragment.app.FragmentActivity;

/**
 * 接收 {@link FragmentActivity} 的回调接口。
 */
public interface ActivityCallback {

    /**
     * Activity 可用时的回调方法。
     *
     * @param activity 回调的目标 Activity 对象
     */
    void onBack(FragmentActivity activity);
}
