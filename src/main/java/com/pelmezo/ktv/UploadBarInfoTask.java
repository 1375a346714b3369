/*
 * Uploads machine information by posting a default UpLoadBarInfo as JSON to the KtvApi
 * postMachineInfo endpoint. The outcome is passed to the view captured before the request.
 */
package com.pelmezo.ktv;

import com.google.gson.Gson;
import com.pelmezo.data.api.entity.UpLoadBarInfo;
import com.pelmezo.data.api.entity.UpLoadBarInfoEntity;

public class UploadBarInfoTask extends BaseUploadPresenter {


    public void uploadBarInfo() {
        // Captured once, before the request. If it is null, the outcome only reaches the base
        // onError handling.
        final UploadView view = getView();

        // The body is the Gson JSON of a freshly constructed UpLoadBarInfo, sent as UTF-8 JSON.
        RequestBody requestBody = RequestBody.create(MediaType.of("application/json; charset=utf-8"),
                new Gson().toJson(new UpLoadBarInfo()));
        request(ApiManager.getInstance().getApi(KtvApi.class).postMachineInfo(requestBody), new ResponseCallback<UpLoadBarInfoEntity>() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                if (view != null) {
                    view.onUploadBarInfoFailed();
                }
            }

            @Override
            public void onSuccess(UpLoadBarInfoEntity temp) {
                if (view != null) {
                    view.onUploadBarInfoSucceeded();
                }
            }
        });
    }

}
