package com.pelmezo.ktv;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A named piece of the device's identity; ModuleRegistry joins the registered sources into the
 * device key.
 */
public interface TextSource {

    List<TextSource> sources = new CopyOnWriteArrayList<>();

    String getName();

    default String getText() {
        return getName();
    }
}
