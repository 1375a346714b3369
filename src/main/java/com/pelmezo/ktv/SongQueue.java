package com.pelmezo.ktv;

/**
 * What the playback engine plays next: in challenge mode the current level's song, otherwise the
 * first ordered song the user may play (the selector brings it to the head of the queue).
 */
public class SongQueue {

    private final SongSelector selector = new CloudPlayableSongSelector();

    public OrderedSong peekFirst() {
        ServiceLocator locator = ServiceLocator.getInstance();
        if (PassPickManager.getInstance().isInPassSession()) {
            return locator.getPassManager().getPlayingSong();
        }
        return selector.peekFirstPlayableSong(locator.getOrderManager().getCurrentList());
    }
}
