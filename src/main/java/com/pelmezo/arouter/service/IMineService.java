/*
 * Provider resolved at MINE_SERVICE; each of its three methods takes an anchor View.
 */
package com.pelmezo.arouter.service;

import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IMineService extends IProvider {
    void showStorePop(View anchor);
    void showSongProblemFeedback(View anchor);
    void showLackSongFeedback(View anchor);
}
