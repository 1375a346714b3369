package com.pelmezo.ktv.player.download;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Result of an SDK HTTP call: code 0 with the body in msg, or an error code with its text.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HttpInfo {
    public int code;
    public String msg;
}
