package com.pelmezo.ktv;

/**
 * A part handed to a {@link BaseSource}; the sources keep it for their subclasses.
 */
public interface SourceHelper {
}
