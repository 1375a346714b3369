/*
 * Holds the upload_status flag from a response; a missing key leaves the primitive false.
 */
package com.pelmezo.data.api.entity;

import androidx.annotation.Keep;

@Keep
public class UploadInfoStateEntity {

    public boolean upload_status;

    public boolean isUpload_status() {
        return upload_status;
    }

    public void setUpload_status(boolean upload_status) {
        this.upload_status = upload_status;
    }
}
