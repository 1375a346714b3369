package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.SingerEntity;

import java.util.List;

/**
 * View of {@link SingerListPresenter}. A failure of type 1 is an empty page (no more singers);
 * any other type is a failed request.
 */
public interface SingerListView extends BaseView {

    void onSingerListLoaded(List<SingerEntity> singers);

    void onSingerListFailed(int type);
}
