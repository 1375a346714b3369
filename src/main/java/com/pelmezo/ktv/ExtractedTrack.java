package com.pelmezo.ktv;

/**
 * One track found by a MediaExtractor.
 */
public class ExtractedTrack {
}
