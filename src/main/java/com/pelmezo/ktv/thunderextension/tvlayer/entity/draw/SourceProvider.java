package com.pelmezo.ktv.thunderextension.tvlayer.entity.draw;

import io.reactivex.Observable;

/**
 * Resolves the sources that a draw info names into the sources ready to draw.
 */
public interface SourceProvider {

    Observable<Source> getSources(SourceInfo request);
}
