package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.PackageEntity;
import com.pelmezo.data.api.entity.QrCodeEntity;
import com.pelmezo.network.response.BaseResponseData;
import com.pelmezo.network.response.BaseResponseList;

/**
 * Loads the VIP packages ({@code paypkg}) and the payment QR of a package ({@code vip/qr}) for
 * the device and the current user.
 */
public class VipBuyPresenter extends BasePresenter5<VipBuyView> {

    public void attach(VipBuyView view) {
        bind(view);
    }

    public void release() {
        detach();
    }

    public void load() {
        subscribe(ApiManager.getInstance().create(KtvApi.class).getPackages(),
                new ResponseCallback<BaseResponseList<PackageEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseList<PackageEntity> result) {
                        if (getView() != null && result.data != null) {
                            getView().onPackageListLoaded(result.data);
                        }
                    }
                });
    }

    public void loadPayInfo(String pkgId) {
        subscribe(ApiManager.getInstance().create(KtvApi.class).getVipQrCode(DeviceKeyProvider.getDeviceKey(), pkgId,
                        UserInfoManager.getInstance().getUnionId2(), UserInfoManager.getInstance().getOpenId2()),
                new ResponseCallback<BaseResponseData<QrCodeEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseData<QrCodeEntity> result) {
                        if (getView() != null) {
                            getView().generateQrCode(pkgId, result.data.getQr());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().showQrLoadFailed(code, msg);
                        }
                    }
                });
    }
}
