/*
 * Gives other modules access to the pass video view through IPassService, looking it up from
 * PassVideoViewManager on each call. Score views are added to or removed from that view on the
 * main thread. The getters return the view, its root view or its context, with a fallback when no
 * video view is registered.
 */
package com.pelmezo.carplay.pass;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Keep;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.arouter.service.IPassService;
import com.pelmezo.ktv.AppContext;
import com.pelmezo.ktv.KtvLog;
import com.pelmezo.ktv.PassVideoViewManager;
import com.pelmezo.ktv.ThreadUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Observable;

@Keep
@Route(path = "/pass/service")
public class PassService implements IPassService {
    public static final String TAG = "PassService";

    @Override
    public void init(Context app) {
    }

    /**
     * The create body runs on the main thread because subscribeOn schedules the subscription
     * there. It never emits, so the Observable only switches threads, and it posts even when the
     * caller is already on the main thread.
     */
    @Override
    public void addScoreView(View scoreView) {
        // 将打分View添加到PassVideoView中，使用rxjava切换线程。
        Observable.create(emitter -> {
            PassVideoView passVideoView = PassVideoViewManager.getInstance().getVideoView();
            if (passVideoView != null) {
                passVideoView.addScoreView(scoreView);
                KtvLog.info(TAG, "addScoreView score view added");
            } else {
                KtvLog.info(TAG, "addScoreView  but video view is null");
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    @Override
    public void removeScoreView(View scoreView) {
        // Removal runs at once on the main thread and is posted through Rx only from other
        // threads, unlike addScoreView.
        if (ThreadUtils.isMainThread()) {
            removeScoreViewImmediately(scoreView);
            return;
        }
        Observable.create(emitter -> {
                    removeScoreViewImmediately(scoreView);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    @Override
    public View getVideoView() {
        return PassVideoViewManager.getInstance().getVideoView();
    }

    @Override
    public View getRootView() {
        FrameLayout passVideoView = PassVideoViewManager.getInstance().getVideoView();
        if (passVideoView != null) {
            return passVideoView.getRootView();
        }
        // Null when no video view is registered.
        return null;
    }

    @Override
    public Context getContext() {
        FrameLayout passVideoView = PassVideoViewManager.getInstance().getVideoView();
        if (passVideoView != null) {
            return passVideoView.getContext();
        }

        // Without a registered video view, the application context from AppContext is returned
        // instead.
        return AppContext.get();
    }

    private void removeScoreViewImmediately(View scoreView) {
        PassVideoView passVideoView = PassVideoViewManager.getInstance().getVideoView();
        if (passVideoView != null) {
            passVideoView.removeScoreView(scoreView);
        }
    }
}
