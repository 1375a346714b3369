/*
 * Shows the VIP package list, lets the user pick a package and displays its fee, its validity date
 * and a payment QR code. loadData creates VipBuyPresenter, registers with UserInfoManager and
 * refreshes the session. The presenter answers through onPackageListLoaded, generateQrCode and
 * showQrLoadFailed, and user info arrives in notifyUserInfoChanged. Selecting a package, by
 * default or by click, goes through showPackageDetail, which asks the presenter for pay info for
 * that package id. A purchase broadcast, caught only between onResume and onPause, sets
 * pendingBuySuccess and refreshes the session, and the next user info update then shows the
 * success dialog.
 */
package com.pelmezo.carplay.pay;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.base.framework.ui.BaseFragment;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.broadcast.BuySuccessReceiver;
import com.pelmezo.carplay.mine.R;
import com.pelmezo.data.api.entity.PackageEntity;
import com.pelmezo.data.api.entity.ThunderUserInfoEntity;
import com.pelmezo.ktv.AppConfig;
import com.pelmezo.ktv.AppContext;
import com.pelmezo.ktv.AndroidSchedulers;
import com.pelmezo.ktv.CommonDialog;
import com.pelmezo.ktv.DensityUtils;
import com.pelmezo.ktv.DrawableUtils;
import com.pelmezo.ktv.EventTrackReporter;
import com.pelmezo.ktv.FragmentCallbacks;
import com.pelmezo.ktv.GridSpaceDecoration;
import com.pelmezo.ktv.LoginListener;
import com.pelmezo.ktv.KtvLog;
import io.reactivex.Observable;
import com.pelmezo.ktv.PackageAdapter;
import com.pelmezo.ktv.EngineFactory;
import com.pelmezo.ktv.PopupManager;
import com.pelmezo.ktv.QrCodeGenerator;
import com.pelmezo.ktv.ClickGuard;
import com.pelmezo.ktv.Schedulers;
import com.pelmezo.ktv.ScreenUtils;
import com.pelmezo.ktv.TimeFormatter;
import com.pelmezo.ktv.UrlConfig;
import com.pelmezo.ktv.UserInfoManager;
import com.pelmezo.ktv.VipBuyPresenter;
import com.pelmezo.ktv.VipBuyView;
import com.pelmezo.ui.view.QrCodeView;

import java.util.List;

@Route(path = "/vip/VipBuyFragment")
public class VipBuyFragment extends BaseFragment implements LoginListener, VipBuyView, FragmentCallbacks, BuySuccessReceiver.BuySuccessListener {

    /**
     * Handle returned by register in onResume and handed back to unregister in onPause, so
     * purchase broadcasts reach onBuySuccess only while the fragment is resumed.
     */
    public BuySuccessReceiver buySuccessReceiver;
    public final String TAG = "VipBuyFragment";
    public VipBuyPresenter presenter;
    public QrCodeView qrCodeView;
    public TextView vipTypeView;
    public TextView payFeeView;
    public TextView validPeriodView;
    public RecyclerView vipListView;

    /**
     * Holds the package rows; each PackageEntity carries its own check flag, and after a click
     * exactly one flag is set.
     */
    public PackageAdapter PackageAdapter;

    /**
     * Base date that formatValidPeriod adds a package's days to; a null, empty or invalid value
     * falls back to a days-only label.
     */
    public String endTime;

    /**
     * Set by onBuySuccess when the bundle's type_vip is 0 and cleared by the next
     * notifyUserInfoChanged, which then shows the success dialog once.
     */
    public boolean pendingBuySuccess;

    @Override
    public void initView(View rootView) {
        // Hides the host title bar's logo and right part and the floating picked view, but only
        // when the host is a CommonActivity such as VipBuyFragmentActivity.
        if (getActivity() instanceof CommonActivity) {
            ((CommonActivity) getActivity()).getTitleView().setLogoVisible(false);
            ((CommonActivity) getActivity()).getTitleView().setRightVisible(false);
            ((CommonActivity) getActivity()).hideFloatPicked();
        }
        PopupManager.getInstance().dismissAll();
        rootView.findViewById(R.id.btn_back).setOnClickListener(this);
        rootView.findViewById(R.id.layout_vip_problem).setOnClickListener(this);

        vipTypeView = rootView.findViewById(R.id.tv_vip_type);
        payFeeView = rootView.findViewById(R.id.tv_vip_pay_fee);
        validPeriodView = rootView.findViewById(R.id.tv_vip_valid_period);
        qrCodeView = rootView.findViewById(R.id.iv_qr);
        // initVipList must run first: it assigns vipListView, and initPackageList hands the
        // adapter to that view.
        initVipList(rootView);
        initPackageList();
    }

    /**
     * When endTime is non-empty and passes isValidTime, the result is endTime plus days; otherwise
     * it is a label for days - 1, so a 30-day package with no usable end time gives
     * formatDaysLabel(29).
     */
    public final String formatValidPeriod(String endTime, int days) {
        if (!TextUtils.isEmpty(endTime) && TimeFormatter.isValidTime(endTime)) {
            return TimeFormatter.formatTimeAfterDays(TimeFormatter.parseTime(endTime), days);
        }
        return TimeFormatter.formatDaysLabel(days - 1);
    }

    @SuppressLint("CheckResult")
    public void initPackageList() {
        PackageAdapter = new PackageAdapter();
        PackageAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // 更新数据选中状态
            List<PackageEntity> list = PackageAdapter.getData();
            // Clearing every flag before setting the clicked one leaves a single selected row;
            // notifyDataSetChanged then redraws all rows so the old highlight goes away.
            for (PackageEntity entity : list) {
                entity.setCheck(false);
            }
            PackageEntity entity = (PackageEntity) adapter.getItem(position);
            entity.setCheck(true);
            // Updates the fee and period texts and starts loading the QR code for the newly
            // selected package.
            showPackageDetail(entity);
            PackageAdapter.notifyDataSetChanged();
        });
        vipListView.setAdapter(PackageAdapter);
    }

    public void initVipList(View rootView) {
        vipListView = rootView.findViewById(R.id.rv_vip_list);
        vipListView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The count check stops a second GridSpaceDecoration from being stacked if this runs again
        // on the same RecyclerView; spacing is 26dp in portrait and 24dp otherwise.
        if (vipListView.getItemDecorationCount() <= 0) {
            vipListView.addItemDecoration(new GridSpaceDecoration(DensityUtils.dpToPx(context,
                    ScreenUtils.getInstance().isPortrait(context) ? 26 : 24)));
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.mine_fragment_vip_buy;
    }

    @Override
    public void onDestroy() {
        // presenter is created in loadData, so it is still null if the fragment is destroyed
        // before data loading.
        if (presenter != null) {
            presenter.release();
        }
        // Pairs with addListener in loadData so user info updates stop reaching this fragment.
        UserInfoManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        BuySuccessReceiver.unregister(getActivity(), buySuccessReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new receiver is registered on every resume and replaces the field, matching the
        // unregister in onPause.
        buySuccessReceiver = BuySuccessReceiver.register(context, this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        // When ClickGuard reports a too-fast repeat for the same view id, the click is dropped, so
        // quick repeated taps do not open several dialogs.
        if (ClickGuard.isFastClick(viewId)) {
            return;
        }
        if (viewId == R.id.btn_back) {
            EngineFactory.create().goBack(getActivity());
        } else if (viewId == R.id.layout_vip_problem) {
            CommonDialog commonDialog = new CommonDialog(context);
            commonDialog.setTitle("会员异常");
            commonDialog.setMessage("请点击“重新获取”刷新VIP");
            commonDialog.setGravity(Gravity.CENTER);
            commonDialog.setSize(DensityUtils.dpToPx(context, 800), DensityUtils.dpToPx(context,
                    ScreenUtils.getInstance().isPortrait(context) ? 490 : 526));
            // The retry button only refreshes the session through requestVipInfo; the dialog
            // itself shows no result.
            commonDialog.setRightButton("重新获取", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    requestVipInfo();
                }
            });
            commonDialog.setLeftButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            commonDialog.show();
        }
    }

    @Override
    public void loadData() {
        // The presenter is attached before load so its callbacks have a view, and the user info
        // listener is added before requestVipInfo refreshes the session.
        presenter = new VipBuyPresenter();
        presenter.attach(this);
        UserInfoManager.getInstance().addListener(this);
        requestVipInfo();
        presenter.load();
        // This is the cached end time at this moment. notifyUserInfoChanged overwrites it after a
        // type-0 purchase.
        endTime = UserInfoManager.getInstance().getSettings().getEndTime();
    }

    /**
     * The phone line is visible only when AppConfig.isShowPhone is true, but its text is filled in
     * both cases from the open_phone_number template and getNickName2.
     */
    public final void updateVipTypeView() {
        vipTypeView.setVisibility(AppConfig.isShowPhone() ? View.VISIBLE : View.GONE);
        vipTypeView.setText(DrawableUtils.formatString(vipTypeView.getContext(),
                R.string.open_phone_number, UserInfoManager.getInstance().getNickName2()));
    }

    public final void requestVipInfo() {
        UserInfoManager.getInstance().refreshSession();
    }

    /**
     * Called for the default package and on every click, and it relies on the presenter from
     * loadData. The QR view stays in its loading state until generateQrCode or showQrLoadFailed
     * replaces it. The package id is sent as a String by concatenating it with an empty string.
     */
    public final void showPackageDetail(PackageEntity entity) {
        payFeeView.setText(context.getResources().getString(R.string.mine_vip_pay_fee, entity.getFee()));
        validPeriodView.setText(context.getResources().getString(R.string.mine_vip_valid_period,
                formatValidPeriod(endTime, entity.getDays())));
        qrCodeView.setBarBackGround(com.pelmezo.ui.R.drawable.general_ui_progress_loading);
        qrCodeView.showLoading(com.pelmezo.ui.R.drawable.shape_corners14_white);
        presenter.loadPayInfo("" + entity.getId());
    }

    @Override
    public void generateQrCode(String orderNo, String url) {
        EventTrackReporter.reportSimpleEvent("203");
        // The 180 by 180 bitmap is built on the io scheduler and shown on the main thread; any
        // error while creating it swaps in the failure image and logs the message.
        Observable.just(String.format(UrlConfig.QR_URL_FORMAT, orderNo))
                .map(s -> QrCodeGenerator.createQrBitmap(AppContext.getContext(), url, 180, 180, 10))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> qrCodeView.showQrCode(bitmap),
                        throwable -> {
                            qrCodeView.showLoadError(com.pelmezo.ui.R.drawable.shape_corners14_white,
                                    com.pelmezo.ui.R.drawable.general_ui_loading_fail);
                            KtvLog.error(TAG, "throwable:" + throwable.getMessage());
                        });
    }

    @Override
    public void showQrLoadFailed(int code, String errMsg) {
        // Uses the same failure images as the error branch of generateQrCode; code and errMsg are
        // not shown.
        qrCodeView.showLoadError(com.pelmezo.ui.R.drawable.shape_corners14_white,
                com.pelmezo.ui.R.drawable.general_ui_loading_fail);
    }

    @Override
    public void notifyError(int code, String errMsg) {
        // A failed user info request still refreshes the phone line from whatever UserInfoManager
        // currently holds.
        updateVipTypeView();
    }

    @Override
    public void notifyUserInfoChanged(ThunderUserInfoEntity infoEntity) {
        updateVipTypeView();
        // Only a purchase flagged by onBuySuccess shows the dialog; the flag is cleared first so a
        // later info update cannot show it a second time.
        if (pendingBuySuccess) {
            pendingBuySuccess = false;
            // Later package selections compute their validity period from this new end time.
            endTime = infoEntity.getVipInfo().getEnd_time();
            CommonDialog commonDialog = new CommonDialog(context);
            commonDialog.setTitle("开通成功");
            // The message fills the mine_vip_buy_success template with the parsed new end time.
            commonDialog.setMessage(String.format(getString(R.string.mine_vip_buy_success), TimeFormatter.parseTime(endTime)));
            commonDialog.setGravity(Gravity.CENTER);
            commonDialog.setSize(DensityUtils.dpToPx(context, 800), DensityUtils.dpToPx(context,
                    ScreenUtils.getInstance().isPortrait(context) ? 490 : 526));
            commonDialog.setMargins(DensityUtils.dpToPx(context, 200), DensityUtils.dpToPx(context, 30),
                    DensityUtils.dpToPx(context, 240), DensityUtils.dpToPx(context, 50));
            commonDialog.setLeftButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            commonDialog.show();
        }
    }

    @Override
    public void onPurchaseEvent(String userId) {
    }

    @Override
    public void onPackageListLoaded(List<PackageEntity> packageList) {
        // 默认选中第二个套餐，只有一个时选中第一个
        PackageEntity defaultEntity = null;
        // For example, 3 packages check and show index 1, a single package checks index 0, and an
        // empty list selects nothing and shows no detail.
        if (packageList.size() > 1) {
            defaultEntity = packageList.get(1);
        } else if (packageList.size() > 0) {
            defaultEntity = packageList.get(0);
        }
        if (defaultEntity != null) {
            // The check flag is set before setData, so the adapter receives the list with the
            // default already marked.
            defaultEntity.setCheck(true);
            showPackageDetail(defaultEntity);
        }
        PackageAdapter.setData(packageList);
        // More than 3 packages give the list a height of 560dp, otherwise 540dp; the value is
        // written into the existing layout params.
        vipListView.getLayoutParams().height = packageList.size() > 3 ? DensityUtils.dpToPx(context, 560) :
                DensityUtils.dpToPx(context, 540);
    }

    @Override
    public void onBuySuccess(Bundle bundle) {
        // A null bundle leaves pendingBuySuccess unchanged. A missing type_vip key reads as 0 and
        // arms the dialog. A type_vip of 1, as VipExchangeFragment sends, sets the flag to false.
        if (bundle != null) {
            int type = bundle.getInt("type_vip");
            pendingBuySuccess = (type == 0);
        }
        // The session refresh runs for every purchase broadcast, whatever the bundle held.
        requestVipInfo();
    }
}
