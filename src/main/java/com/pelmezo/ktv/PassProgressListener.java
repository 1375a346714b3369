package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.ReportCommonEntity;

/**
 * Listener of {@link PassProgressMonitor}: a level's state after its result (index, tries left,
 * passed) and a download to retry.
 */
public interface PassProgressListener {
    void onPassProgress(int level, int repeatTime, int isPass);

    void onRetryDownload(ReportCommonEntity reportCommonEntity);
}
