package com.pelmezo.ktv;

/** An upload region: the host entry it was built from. */
public class UploadRegion {
    public final HostEntry info;

    public UploadRegion(HostEntry info) {
        this.info = info;
    }

    public HostEntry getInfo() {
        return info;
    }
}
