package com.pelmezo.ktv;

import android.os.Bundle;

import com.pelmezo.data.api.entity.PackageEntity;
import com.pelmezo.data.api.entity.QrCodeEntity;
import com.pelmezo.network.response.BaseResponseData;
import com.pelmezo.network.response.BaseResponseList;

import java.util.Objects;

import io.reactivex.disposables.Disposable;

/**
 * Loads the VIP packages ({@code paypkg}) and the payment QR of a package ({@code vip/qr}) for
 * the device and the current user. While a payment QR shows, the page polls the user's VIP
 * ({@code info}); once the VIP end time changes the payment has arrived, and BUY_SUCCESS with
 * type_vip 0 goes out.
 */
public class VipBuyPresenter extends RxPresenter<VipBuyView> {
    public Disposable payPoll;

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
                            pollPayment();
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

    /** Polls the VIP end time until it changes from the one held now, then sends BUY_SUCCESS (type_vip 0). */
    public void pollPayment() {
        if (payPoll != null) {
            payPoll.dispose();
        }
        final String endTime = UserInfoManager.getInstance().getSettings().getEndTime();
        payPoll = LoginHelper.poll(null, info -> info.getVipInfo() != null
                        && StringUtils.isMeaningful(info.getVipInfo().getEnd_time())
                        && !Objects.equals(endTime, info.getVipInfo().getEnd_time()),
                info -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type_vip", 0);
                    BroadcastHelper.send(AppContext.getContext(), "com.pelmezo.carplay.broadcast.BUY_SUCCESS", bundle);
                });
        disposables.add(payPoll);
    }
}
