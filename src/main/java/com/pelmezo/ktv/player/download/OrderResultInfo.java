package com.pelmezo.ktv.player.download;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Answer of the song-order service (add or search order).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderResultInfo {
    public int code;
    public String msg;
}
