package com.pelmezo.ktv;

/**
 * Picks the store that holds the stored copy of a source's path.
 */
public interface DataStore {

    StoreSourceLoader forPath(String path);
}
