package com.pelmezo.ktv;

/** An upload region: the host entry it was built from. */
public class MediaInfo2 {
    public final HostEntry info;

    public MediaInfo2(HostEntry info) {
        this.info = info;
    }

    public HostEntry getInfo() {
        return info;
    }
}
