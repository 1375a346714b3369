/*
 * Fluent wrapper that inflates a layout containing one LoadingView and forwards each show and hide
 * call to it, returning this so calls can be chained, for example showLoading() followed later by
 * hideLoading().
 */
package com.pelmezo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelmezo.ui.R;

public class NetWorkView extends ConstraintLayout {
    public final LoadingView loadingView;

    /**
     * Delegates to the two-argument constructor, which does the inflation and lookup that
     * loadingView depends on.
     */
    public NetWorkView(@NonNull Context context) {
        this(context, null);
    }

    public NetWorkView hideLoading() {
        loadingView.hide();
        return this;
    }

    public NetWorkView showError(String message) {
        // -1 tells LoadingView to hide the image, and the null listener leaves any earlier click
        // listener in place.
        loadingView.showError(-1, message, null);
        return this;
    }


    public NetWorkView showErrorWithAction(String message, OnClickListener listener) {
        loadingView.showError(-1, message, listener);
        return this;
    }

    public NetWorkView showLoading() {
        loadingView.showProgress();
        return this;
    }

    public NetWorkView showLoadingWithTitle(String title) {
        loadingView.showProgressWithTitle(title);
        return this;
    }

    public NetWorkView showButton(String value, int width, int height, OnClickListener listener) {
        loadingView.showButton(value, width, height, listener);
        return this;
    }

    public NetWorkView showImage(int netRes, int width, int height) {
        loadingView.showImage(netRes, width, height);
        return this;
    }

    public NetWorkView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.general_ui_layout_loading_view, this, true);
        // Assigned here so the final field is set before any forwarding method can run.
        loadingView = findViewById(R.id.lv_Loading);
    }
}
