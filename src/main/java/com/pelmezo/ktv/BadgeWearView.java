package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.ReportCommonEntity;

/**
 * The badge page: told whether wearing a badge went through.
 */
public interface BadgeWearView {
    void onWearSuccess(ReportCommonEntity data);

    void onWearError(int err, String errMsg);
}
