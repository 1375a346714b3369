/*
 * Lazily created singleton that answers song-order callbacks by forwarding moves, score display
 * and fault reporting to services obtained from ServiceManager and the order handler.
 */
package com.pelmezo.ktv;

import com.pelmezo.arouter.service.ServiceManager;

public class SongOrderHelper implements SongOrderCallbacks {

    public static SongOrderHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static class InstanceHolder {
        public static SongOrderHelper INSTANCE = new SongOrderHelper();
    }

    @Override
    public void skipToNext() {
        ServiceManager.getSongOrderService().moveToNext();
    }

    @Override
    public boolean moveToNextIfAllowed(boolean skipRemark) {
        // Advances only when more than one song is ordered or skipRemark is set, passing
        // !skipRemark to moveToNext. It returns true either way.
        if (OrderHandlerRouter.getInstance().getOrderHandler().getOrderedSongCount() > 1 || skipRemark) {
            ServiceManager.getSongOrderService().moveToNext(!skipRemark);
        }
        return true;
    }

    @Override
    public boolean isReadyToPlay(PlayProcess cp, int orderState) {
        // Ready when playback is allowed and the play process is either absent or ready;
        // orderState does not affect the result.
        return AppContext.isPlaybackAllowed() && (cp == null || cp.isReady());
    }

    @Override
    public boolean isPlayable() {
        return true;
    }

    @Override
    public void showScore(Runnable onNextRun, Runnable onCancelRun) {
        ServiceManager.getScoreService().showScoreResultPop(onNextRun);
    }

    @Override
    public void executeAsync(OrderedSong os) {
        // The fault notice is shown from the executor, not on the calling thread.
        ExecutorHelper.getExecutor().execute(
                () -> PlayFaultNotifier.showPlayFault(os));
    }
}
