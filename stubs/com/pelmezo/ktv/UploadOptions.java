/*
 * Stand-in for the cloud storage SDK's upload options (that SDK can't be had): extra form
 * fields, mime type, the CRC flag and the progress handler the upload reports to.
 */
package com.pelmezo.ktv;

import java.util.Map;

public class UploadOptions {

    /** Told the share sent so far (0..1) for the file's key. */
    public interface ProgressHandler {
        void progress(String key, double percent);
    }

    /** Asked before each chunk; true stops the upload. */
    public interface CancellationSignal {
        boolean isCancelled();
    }

    final Map<String, String> params;
    final String mimeType;
    final boolean checkCrc;
    final ProgressHandler progressHandler;
    final CancellationSignal cancellationSignal;

    public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc,
                         ProgressHandler progressHandler, CancellationSignal cancellationSignal) {
        this.params = params;
        this.mimeType = mimeType != null ? mimeType : "application/octet-stream";
        this.checkCrc = checkCrc;
        this.progressHandler = progressHandler;
        this.cancellationSignal = cancellationSignal;
    }
}
