package com.pelmezo.ktv.thunderextension.tvlayer.entity.draw;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An image source kept in the store: a remote url or a local path, replaced by the local cache
 * path once it is downloaded.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StoreSource extends Source {

    public String path;

    public StoreSource() {
        super(OPT_STORE);
    }

    public StoreSource(String path) {
        super(OPT_STORE);
        this.path = path;
    }

    @JsonIgnore
    @Override
    public String getKey() {
        return opt + ":" + path;
    }
}
