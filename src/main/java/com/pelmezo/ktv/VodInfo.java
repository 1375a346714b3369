/*
 * Read-only access to an item's id, name, timestamp, path and status.
 */
package com.pelmezo.ktv;

public interface VodInfo {

    Long getId();
    String getName();
    Long getTimestamp();
    String getPath();
    String getStatus();

}
