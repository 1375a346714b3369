package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.RecordListEntity;
import com.pelmezo.network.response.BaseResponse;
import com.pelmezo.network.response.BaseResponseData;

import java.util.ArrayList;

/**
 * Loads the user's recordings page by page from the backend ("stb/carplay/user/sing_record",
 * 30 a page) and deletes them there.
 */
public class AudioRecordPresenter extends RxPresenter<RecordDataView> {
    public static final String PAGE_SIZE = "30";

    public void attachView(RecordDataView view) {
        bind(view);
    }

    public void loadPage(String page) {
        subscribe(ApiManager.getInstance().getService(KtvApi.class).getSingRecord(page, PAGE_SIZE, UserInfoManager.getInstance().getUnionId2()),
                new ResponseCallback<BaseResponseData<RecordListEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseData<RecordListEntity> result) {
                        if (getView() != null) {
                            RecordListEntity list = result.data;
                            getView().onRecordsLoaded(list == null || list.getSing_records_list() == null
                                    ? new ArrayList<>() : list.getSing_records_list());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().onLoadFailed(msg);
                        }
                    }
                });
    }

    public void deleteRecord(String id) {
        subscribe(ApiManager.getInstance().getService(KtvApi.class).deleteSingRecord(id), new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                if (getView() != null) {
                    getView().onDeleteSucceeded();
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (getView() != null) {
                    getView().onDeleteFailed(msg);
                }
            }
        });
    }
}
