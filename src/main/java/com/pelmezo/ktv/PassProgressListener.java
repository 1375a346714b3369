package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.ReportCommonEntity;

/**
 * Listener of {@link PassProgressMonitor}: the progress of the pass song and a download to retry.
 */
public interface PassProgressListener {
    void onPassProgress(int currentIndex, int currentTime, int totalTime);

    void onRetryDownload(ReportCommonEntity reportCommonEntity);
}
