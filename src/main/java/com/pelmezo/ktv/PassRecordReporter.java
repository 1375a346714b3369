package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.ReportCommonEntity;
import com.pelmezo.network.response.BaseResponseData;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Reports a challenge result as a user action ({@code user/upload}): the type as the act ("2" a
 * level sung), the pass point (the level's index) as the tid, and the record's values such as the
 * score. The backend answers the level's state (passed, tries left), which goes to the pass
 * progress listeners.
 */
public class PassRecordReporter {
    private static final String TAG = "PassRecordReporter";
    private static final PassRecordReporter INSTANCE = new PassRecordReporter();

    public static PassRecordReporter getInstance(boolean unused) {
        return INSTANCE;
    }

    public void report(String type, String passPoint, Map<?, ?> record) {
        KtvLog.info(TAG, "type=" + type + " passPoint=" + passPoint + " record=" + record);
        Map<String, Object> params = new HashMap<>();
        for (Map.Entry<?, ?> entry : record.entrySet()) {
            params.put(String.valueOf(entry.getKey()), entry.getValue());
        }
        params.put("unionid", UserInfoManager.getInstance().getUnionId2());
        params.put("act", type);
        params.put("tid", passPoint);
        HttpRequestBody body = HttpRequestBody.create(HttpMediaType.Companion.get("application/json; charset=utf-8"), JsonUtils.toJson(params));
        ApiManager.getInstance().create(KtvApi.class).uploadUserData(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback<BaseResponseData<ReportCommonEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseData<ReportCommonEntity> result) {
                        PassProgressMonitor.get(false).onReported(result.data);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        KtvLog.error(TAG, "report failed " + code + ": " + msg);
                    }
                });
    }
}
