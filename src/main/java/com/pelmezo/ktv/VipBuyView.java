package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.PackageEntity;

import java.util.List;

/**
 * The VIP buying page: the packages, and the payment QR of the chosen one.
 */
public interface VipBuyView {
    void onPackageListLoaded(List<PackageEntity> packageList);

    void generateQrCode(String orderNo, String url);

    void showQrLoadFailed(int code, String errMsg);

    void onPurchaseEvent(String userId);
}
