package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.MileStoneEntity;

/**
 * A milestone page: gets the milestone that {@link MilestonePresenter} loaded, or its error.
 */
public interface MilestoneView {
    void onSuccess(MileStoneEntity entity);

    void onError(int err, String errMsg);
}
