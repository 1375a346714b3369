/*
 * Builds and shows a toast with a custom inflated layout. Setters change gravity, offsets and text
 * and return the builder for chaining. show then creates a fresh Toast from those settings and
 * cancels the one this builder showed before.
 */
package com.pelmezo.ktv;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmezo.ui.R;

/**
 * 自定义Toast构建器
 * 
 * 功能：
 * 1. 提供自定义Toast样式和内容显示能力
 * 2. 支持设置Toast位置和偏移量
 * 3. 支持设置Toast文本内容
 * 4. 使用应用全局Context
 * 5. 提供链式调用
 * 
 * 使用示例：
 * new ToastBuilder(context)
 *     .setGravity(Gravity.CENTER)
 *     .setText("操作成功")
 *     .setXOffset(0)
 *     .setYOffset(50)
 *     .show();
 * 
 */
public class ToastBuilder{

    public final Context context;
    public View view;
    public int duration;
    public int gravity;
    public int xOffset;
    public int yOffset;
    public Toast toast;

    public ToastBuilder(Context context) {
        // Defaults are a duration of 2000, centered placement and no offset. The application
        // context is kept so the builder does not hold an Activity.
        this.duration = 2000;
        this.gravity = Gravity.CENTER;
        this.xOffset = 0;
        this.yOffset = 0;
        this.context = context.getApplicationContext();

        // The layout is inflated once with a null root, so every show call from this builder
        // reuses the same view.
        if (view == null) {
            // 加载自定义Toast布局
            view = LayoutInflater.from(this.context).inflate(R.layout.general_ui_layout_toast, null);
        }
    }

    /**
     * 设置Toast显示位置
     * 
     * @param gravity 重力常量，用于控制Toast在屏幕上的显示位置
     *                例如：Gravity.CENTER、Gravity.TOP、Gravity.BOTTOM等
     * @return 构建器实例，支持链式调用
     */
    public ToastBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /**
     * 设置Toast显示文本
     * 
     * @param text Toast要显示的文本内容
     * @return 构建器实例，支持链式调用
     */
    public ToastBuilder setText(CharSequence text) {
        // 设置Toast文本内容
        final TextView toastTitle = view.findViewById(R.id.toast_title);
        // The text is written into the shared inflated view, so it carries over to later show
        // calls unless it is replaced.
        toastTitle.setText(text);
        toastTitle.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 设置Toast水平偏移量
     * 
     * @param xOffset 水平偏移量（像素）
     * @return 构建器实例，支持链式调用
     */
    public ToastBuilder setXOffset(int xOffset) {
        this.xOffset = xOffset;
        return this;
    }

    /**
     * 设置Toast垂直偏移量
     * 
     * @param yOffset 垂直偏移量（像素）
     * @return 构建器实例，支持链式调用
     */
    public ToastBuilder setYOffset(int yOffset) {
        this.yOffset = yOffset;
        return this;
    }

    /**
     * 显示自定义Toast
     * 
     * @return 构建器实例，支持链式调用
     */
    public ToastBuilder show() {
        // 取消之前的Toast
        if (toast != null) {
            // Only the toast created by this builder's previous show is cancelled; toasts from
            // other builders are not tracked.
            toast.cancel();
        }

        // 创建新的Toast实例
        toast = new Toast(context);

        // 根据gravity特殊处理底部位置
        if (gravity == Gravity.BOTTOM) {
            // For BOTTOM, xOffset and yOffset are ignored and the toast is placed 0 pixels across
            // and 200 up from the bottom.
            toast.setGravity(gravity, 0, 200);
        } else {
            toast.setGravity(gravity, xOffset, yOffset);
        }

        // 设置显示时长
        toast.setDuration(duration);
        // 设置Toast视图
        toast.setView(view);
        // 显示Toast
        toast.show();

        return this;
    }


}
