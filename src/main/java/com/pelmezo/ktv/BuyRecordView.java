package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.BuyRecordEntity;

import java.util.List;

/**
 * The VIP purchase records tab: gets a page of records or the error.
 */
public interface BuyRecordView {
    void onRecordsLoaded(List<BuyRecordEntity> recordList);

    void onLoadError(int errCode, String errMsg);
}
