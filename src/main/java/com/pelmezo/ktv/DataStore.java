package com.pelmezo.ktv;

/**
 * Picks the store that holds the stored copy of a source's path.
 */
public interface DataStore {

    c5 forPath(String path);
}
