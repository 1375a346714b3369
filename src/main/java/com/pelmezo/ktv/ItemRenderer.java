package com.pelmezo.ktv;

import android.content.Context;
import android.view.View;

/**
 * Splits item display in two: createView builds a view, and bindView fills it with the item at a
 * position.
 */
public interface ItemRenderer<T> {
    /**
     * 创建单个项目的视图
     *
     * @param context 上下文
     * @return 视图对象
     */
    View createView(Context context);

    /**
     * 绑定项目数据到视图
     *
     * @param context  上下文
     * @param position 项目索引
     * @param item     项目数据
     */
    void bindView(Context context, int position, T item);
}
