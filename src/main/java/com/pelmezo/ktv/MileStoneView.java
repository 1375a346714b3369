package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.MileStoneEntity;

/**
 * The personal centre's milestone panel: gets the milestone that {@link MilestonePresenter}
 * loaded, or its error.
 */
public interface MileStoneView {
    void onMileStoneLoaded(MileStoneEntity entity);

    void onMileStoneError(int errorCode, String errorMsg);
}
