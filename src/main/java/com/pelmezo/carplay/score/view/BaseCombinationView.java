/*
 * LinearLayout base for composite views. On construction it inflates the subclass layout into
 * itself, then runs the subclass hooks initViews, initAttributes and initListeners in that order.
 */
package com.pelmezo.carplay.score.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pelmezo.ktv.CombinationView;

public abstract class BaseCombinationView extends LinearLayout implements CombinationView {
    public View rootView;

    public BaseCombinationView(Context context) {
        this(context, null);
    }

    public BaseCombinationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public View getView() {
        return this.rootView;
    }

    /**
     * Runs inside the constructor, so every hook executes before any subclass field initializer
     * has run.
     */
    public void initView(AttributeSet attrs) {
        this.rootView = LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        initViews();
        initAttributes(attrs);
        initListeners();
    }
}
