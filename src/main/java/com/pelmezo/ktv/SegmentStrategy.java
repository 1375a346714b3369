package com.pelmezo.ktv;

/**
 * Checksum of a song video against the ETag (the file's MD5) of its download server, hashed in
 * 1 MiB segments as the videos are large.
 */
public class SegmentStrategy extends DefaultChecksumVerifier {

    @Override
    public int segmentSize() {
        return 1024 * 1024;
    }
}
