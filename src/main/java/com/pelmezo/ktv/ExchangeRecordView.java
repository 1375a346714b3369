package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.ExchangeRecordEntity;

import java.util.List;

/**
 * The exchange records tab: gets the records or the error.
 */
public interface ExchangeRecordView {
    void onRecordsLoaded(List<ExchangeRecordEntity> recordList);

    void onLoadError(int errCode, String errMsg);
}
