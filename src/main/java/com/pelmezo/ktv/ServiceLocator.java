package com.pelmezo.ktv;

/**
 * The song lists of the playback engine: the ordered songs (the queue, which also passes on
 * finished downloads and the selector's moves), the challenge-mode songs, and the queue view the
 * engine takes the next song from.
 */
public final class ServiceLocator {
    private static final ServiceLocator INSTANCE = new ServiceLocator();

    private final OrderedSongList orderedSongList = new OrderedSongList();
    private final PassSongList passSongList = new PassSongList();
    private final SongQueue songQueue = new SongQueue();

    private ServiceLocator() {
    }

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public OrderedSongList getOrderManager() {
        return orderedSongList;
    }

    public OrderedSongList getOrderedSongList() {
        return orderedSongList;
    }

    public OrderedSongList getDownloadSongList() {
        return orderedSongList;
    }

    public OrderedSongList getSongListCallback() {
        return orderedSongList;
    }

    public PassSongList getPassManager() {
        return passSongList;
    }

    public PassSongList getOrderController() {
        return passSongList;
    }

    public SongQueue getSongQueue() {
        return songQueue;
    }
}
