package com.pelmezo.ktv.thunderextension.tvlayer.draw.model;

/**
 * A loaded image of a Source, kept by its key.
 */
public class ImageBean {
    public Object image;
}
