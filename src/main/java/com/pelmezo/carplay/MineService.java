/*
 * Implements IMineService, the service routed at "/mine/service", which shows the popups of the
 * mine page. The song problem and missing-song tips go through the TipManager singleton, shown in
 * the center and at the bottom. Each showStorePop call builds a new StorePopup. All of them use
 * the application context from AppContext and are shown on the given view, and init does nothing.
 */
package com.pelmezo.carplay;

import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.arouter.service.IMineService;
import com.pelmezo.ktv.AppContext;
import com.pelmezo.ktv.StorePopup;
import com.pelmezo.ktv.TipManager;

@Keep
@Route(path = "/mine/service")
public class MineService implements IMineService {
    @Override
    public void init(Context context) {

    }

    @Override
    public void showSongProblemFeedback(View view) {
        TipManager.getInstance().showCenterTip(AppContext.getContext(), view);
    }

    @Override
    public void showStorePop(View view) {
        new StorePopup(AppContext.getContext()).show(view);
    }

    @Override
    public void showLackSongFeedback(View view) {
        TipManager.getInstance().showBottomTip(AppContext.getContext(), view);
    }
}
