package com.pelmezo.ktv;

/**
 * Receiver of the data a MediaExtractor pulls from its source.
 */
public interface ExtractorOutput {
}
