package com.pelmezo.ktv;

import java.io.File;

/**
 * Checks a downloaded file against the checksum its server gave.
 */
public interface FileChecksumVerifier {
    boolean verify(File file, String checksum);
}
