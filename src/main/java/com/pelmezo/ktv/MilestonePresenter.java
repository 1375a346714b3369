package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.MileStoneEntity;
import com.pelmezo.network.response.BaseResponseData;

/**
 * Loads the user's milestone ({@code user/milestone}) for the milestone pages and the personal
 * centre; a loaded milestone is kept in {@link MilestoneManager} for when a later load fails.
 */
public class MilestonePresenter extends RxPresenter<MilestoneView> {
    public MileStoneView mineView;

    public void attach(MilestoneView view) {
        bind(view);
    }

    public void attach(MileStoneView view) {
        mineView = view;
    }

    public void release() {
        mineView = null;
        detach();
    }

    public void load() {
        loadData();
    }

    public void loadData() {
        subscribe(ApiManager.getInstance().create(KtvApi.class)
                        .getMileStone(UserInfoManager.getInstance().getUnionId2()),
                new ResponseCallback<BaseResponseData<MileStoneEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseData<MileStoneEntity> result) {
                        MilestoneManager.getInstance().setCachedEntity(result.data);
                        if (getView() != null) {
                            getView().onSuccess(result.data);
                        }
                        if (mineView != null) {
                            mineView.onMileStoneLoaded(result.data);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().onError(code, msg);
                        }
                        if (mineView != null) {
                            mineView.onMileStoneError(code, msg);
                        }
                    }
                });
    }
}
