package com.pelmezo.ktv;

import java.io.File;

/**
 * The file's MD5 (hex) must equal the checksum, case aside.
 */
public class DefaultChecksumVerifier implements FileChecksumVerifier {

    /** Bytes read at a time while hashing. */
    public int segmentSize() {
        return 64 * 1024;
    }

    @Override
    public boolean verify(File file, String checksum) {
        if (file == null || !file.isFile() || checksum == null) {
            return false;
        }
        String md5 = HashUtils.hashFile(file, segmentSize());
        return md5 != null && md5.equalsIgnoreCase(checksum.trim());
    }
}
