/*
 * Posts a list of song ids to the VIP song endpoint as a JSON body of the form {"songids": ids}.
 * It sends the request through the base requester's subscribe and passes the outcome to the
 * VipSongListener.
 */
package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.VipSongIdsEntity;
import com.pelmezo.network.response.BaseResponseData;

import java.util.HashMap;
import java.util.Map;

public class VipSongIdsRequester extends BaseRequester {

    public void loadVipSongIds(Object[] ids) {
        // The listener is read once, before the request, so this response goes to whichever
        // listener was set at call time.
        final VipSongListener listener = getListener();
        Map<String, Object> params = new HashMap<>();
        params.put("songids", ids);
        String body = JsonUtils.toJson(params);
        HttpRequestBody requestBody = HttpRequestBody.Companion.create(body, HttpMediaType.Companion.get("application/json; charset=utf-8"));
        KtvApi api = ApiManager.getInstance().create(KtvApi.class);
        subscribe(api.postSongVip(requestBody),
                new ResponseCallback<BaseResponseData<VipSongIdsEntity>>() {
                    @Override
                    public void onError(int httpCode, String bizCode) {
                        // Base error handling runs first, then the listener is told, if there is
                        // one.
                        super.onError(httpCode, bizCode);
                        VipSongListener l = listener;
                        if (l != null) {
                            l.onError(httpCode, bizCode);
                        }
                    }

                    @Override
                    public void onSuccess(BaseResponseData<VipSongIdsEntity> resp) {
                        // Without a listener the response is dropped.
                        if (listener == null) return;
                        // an empty list is reported as an error, but the data is still delivered
                        if (resp.data.getVipSongIdList() == null || resp.data.getVipSongIdList().isEmpty()) {
                            listener.onError(1, "empty");
                        }
                        listener.onVipSongIdsLoaded(resp.data);
                    }
                });
    }
}
