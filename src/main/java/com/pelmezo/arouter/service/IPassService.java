/*
 * Provider resolved at PASS_SERVICE that exposes a video view, a root view and a Context, and adds
 * or removes a score view.
 */
package com.pelmezo.arouter.service;

import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;

import com.alibaba.android.arouter.facade.template.IProvider;

@Keep
public interface IPassService extends IProvider {

    void addScoreView(View view  );

    View getVideoView();

    View getRootView();

    android.content.Context getContext();

    void removeScoreView(View view  );
}
