package com.pelmezo.arouter.service;

import androidx.annotation.Keep;

import com.pelmezo.arouter.RouterPaths;
import com.pelmezo.ktv.AppRouter;

/**
 * Each getter resolves a provider by path through AppRouter and casts it. The path constant
 * and the cast type must belong to the same provider, or the cast throws ClassCastException at the
 * call.
 */
@Keep
public class ServiceManager {


    /**
     * A new lookup runs on every call. Nothing is cached here.
     */
    public static IHomeService getHomeService() {
        return (IHomeService) AppRouter.getInstance().build(RouterPaths.HOME_SERVICE)
                .navigation();
    }

    public static ISongOrderService getSongOrderService() {
        return (ISongOrderService) AppRouter.getInstance().build(RouterPaths.SONG_ORDER_SERVICE)
                .navigation();
    }

    public static IDownLoadService getDownloadService() {
        return (IDownLoadService) AppRouter.getInstance().build(RouterPaths.DOWNLOAD_SERVICE).navigation();
    }

    public static IScoreService getScoreService() {
        return (IScoreService) AppRouter.getInstance().build(RouterPaths.SCORE_SERVICE)
                .navigation();
    }

    public static IMineService getMineService() {
        return (IMineService) AppRouter.getInstance().build(RouterPaths.MINE_SERVICE).navigation();
    }

    public static IPassService getPassService() {
        return (IPassService) AppRouter.getInstance().build(RouterPaths.PASS_SERVICE).navigation();
    }

    public static IVideoService getVideoService() {
        return (IVideoService) AppRouter.getInstance().build(RouterPaths.VIDEO_SERVICE).navigation();
    }



}
