/*
 * Lets the user redeem a VIP exchange code. loadData attaches ExchangePresenter and binds the
 * user's head image, nickname and bind-phone views, and refreshUserView rebinds them when asked.
 * The exchange button calls submitExchangeCode, which sends the trimmed code with the device key.
 * onExchangeSuccess broadcasts a BUY_SUCCESS event with type_vip 1 and shows the server message in
 * a dialog, and onExchangeError shows the error message in a matching dialog.
 */
package com.pelmezo.carplay.pay;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.base.framework.ui.BaseFragment;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.carplay.mine.R;
import com.pelmezo.ktv.AppConfig;
import com.pelmezo.ktv.AppContext;
import com.pelmezo.ktv.BroadcastHelper;
import com.pelmezo.ktv.CommonDialog;
import com.pelmezo.ktv.DensityUtils;
import com.pelmezo.ktv.DeviceKeyProvider;
import com.pelmezo.ktv.ExchangePresenter;
import com.pelmezo.ktv.ExchangeView;
import com.pelmezo.ktv.KeyboardUtils;
import com.pelmezo.ktv.KtvLog;
import com.pelmezo.ktv.EngineFactory;
import com.pelmezo.ktv.ScreenUtils;
import com.pelmezo.ktv.ToastUtil;
import com.pelmezo.ktv.UserInfoManager;
import com.pelmezo.network.response.BaseResponse;

import skin.support.widget.SkinCompatTextView;

@Route(path = "/vip/VipExchangeFragment")
public class VipExchangeFragment extends BaseFragment implements ExchangeView {

    public ImageView headImage;
    public TextView bindPhoneView;
    public EditText codeInput;
    public ExchangePresenter presenter;
    public SkinCompatTextView nickNameView;

    @Override
    public void initView(View rootView) {
        // Hides the host title bar's logo and right part and the floating picked view, but only
        // when the host is a CommonActivity.
        if (getActivity() instanceof CommonActivity) {
            ((CommonActivity) getActivity()).getTitleView().setLogoVisible(false);
            ((CommonActivity) getActivity()).getTitleView().setRightVisible(false);
            ((CommonActivity) getActivity()).hideFloatPicked();
        }
        rootView.findViewById(R.id.btn_back).setOnClickListener(this);
        rootView.findViewById(R.id.btn_exchange).setOnClickListener(this);

        codeInput = rootView.findViewById(R.id.et_exchange_code);
        headImage = rootView.findViewById(R.id.iv_head_image);
        ImageView vip = rootView.findViewById(R.id.iv_vip);
        nickNameView = rootView.findViewById(R.id.tv_nick_name);
        bindPhoneView = rootView.findViewById(R.id.tv_bind_phone);
        // The bind-phone line is visible only when AppConfig.isShowBindPhone is true; loadData
        // later fills it through UserInfoManager.
        bindPhoneView.setVisibility(AppConfig.isShowBindPhone() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.mine_fragment_vip_exchange;
    }

    @Override
    public void loadData() {
        presenter = new ExchangePresenter();
        presenter.attach(this);
        // Runs in loadData, after initView has found headImage, nickNameView and bindPhoneView, so
        // all three are assigned here.
        UserInfoManager.getInstance().bindPhoneView(headImage, nickNameView, bindPhoneView);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        // There is no ClickGuard check here, so each tap on the exchange button calls
        // submitExchangeCode.
        if (viewId == R.id.btn_back) {
            EngineFactory.create().goBack(getActivity());
        } else if (viewId == R.id.btn_exchange) {
            submitExchangeCode();
        }
    }

    @Override
    public void refreshUserView() {
        UserInfoManager.getInstance().bindPhoneView(headImage, nickNameView, bindPhoneView);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard when the fragment leaves the foreground.
        KeyboardUtils.toggleKeyboard(getView(), false);
    }

    public final void submitExchangeCode() {
        // The field is cleared before the empty check, so it ends blank whether the code is sent
        // or empty. Surrounding whitespace is trimmed, so input of only spaces counts as empty and
        // shows the toast.
        KeyboardUtils.toggleKeyboard(getView(), false);
        String code = codeInput.getText().toString().trim();
        codeInput.setText("");
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToastText(context, "请输入兑换码");
        } else {
            presenter.exchange(DeviceKeyProvider.getDeviceKey(), code);
        }
    }

    @Override
    public void onExchangeSuccess(BaseResponse response) {
        KtvLog.error("VipExchangeFragment", response.message);
        // type_vip is 1 here, and VipBuyFragment's onBuySuccess sets pendingBuySuccess only for 0.
        // If that fragment receives this broadcast, it refreshes user info without showing its own
        // success dialog.
        Bundle bundle = new Bundle();
        bundle.putInt("type_vip", 1);
        BroadcastHelper.send(AppContext.getContext(), "com.pelmezo.carplay.broadcast.BUY_SUCCESS", bundle);
        CommonDialog commonDialog = new CommonDialog(context);
        commonDialog.setTitle("兑换成功");
        // The dialog shows the response message as the server sent it; its button has an empty
        // handler.
        commonDialog.setMessage(response.message);
        commonDialog.setGravity(Gravity.CENTER);
        commonDialog.setSize(DensityUtils.dpToPx(context, 800),
                DensityUtils.dpToPx(context, ScreenUtils.getInstance().isPortrait(context) ? 490 : 526));
        commonDialog.setMargins(DensityUtils.dpToPx(context, 200), DensityUtils.dpToPx(context, 30),
                DensityUtils.dpToPx(context, 200), DensityUtils.dpToPx(context, 50));
        commonDialog.setRightButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        commonDialog.show();
    }

    @Override
    public void onExchangeError(int code, String errMsg) {
        KtvLog.error("VipExchangeFragment", errMsg);
        CommonDialog commonDialog = new CommonDialog(context);
        commonDialog.setTitle("兑换失败");
        // Shows errMsg as given, with the same size and margins as the success dialog; the error
        // code is not displayed.
        commonDialog.setMessage(errMsg);
        commonDialog.setGravity(Gravity.CENTER);
        commonDialog.setSize(DensityUtils.dpToPx(context, 800),
                DensityUtils.dpToPx(context, ScreenUtils.getInstance().isPortrait(context) ? 490 : 526));
        commonDialog.setMargins(DensityUtils.dpToPx(context, 200), DensityUtils.dpToPx(context, 30),
                DensityUtils.dpToPx(context, 200), DensityUtils.dpToPx(context, 50));
        commonDialog.setRightButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        commonDialog.show();
    }
}
