package com.pelmezo.ktv;

import java.io.IOException;

/**
 * Facilitates extraction of data from the source.
 */
public interface MediaExtractor
{
    /**
     * Returns the tracks found and may throw IOException while reading the source.
     */
    ExtractedTrack[] extract(TextOptions extraInputs, ExtractorOutput output) throws IOException;
}
