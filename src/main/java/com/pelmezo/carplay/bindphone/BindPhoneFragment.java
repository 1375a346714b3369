/*
 * Runs the phone-binding screen: the user enters a phone number, asks for a verification code,
 * then submits number and code with the device key to bind the phone. `sendCodePresenter` sends
 * the code request; a success callback starts the code view's countdown, and while it runs the
 * phone field is locked. `bindPresenter` does the binding; on success a dialog shows the VIP date
 * range and a BUY_SUCCESS broadcast goes out, and confirming the dialog closes the page. Both
 * presenters are created and bound in `loadData` and detached in `onDestroy`.
 */
package com.pelmezo.carplay.bindphone;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.base.framework.ui.BaseFragment;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.carplay.mine.R;
import com.pelmezo.data.api.entity.BindPhoneEntity;
import com.pelmezo.ktv.AppContext;
import com.pelmezo.ktv.BindPhonePresenter;
import com.pelmezo.ktv.BindPhoneView;
import com.pelmezo.ktv.BroadcastHelper;
import com.pelmezo.ktv.CommonDialog;
import com.pelmezo.ktv.DensityUtils;
import com.pelmezo.ktv.DeviceKeyProvider;
import com.pelmezo.ktv.DrawableUtils;
import com.pelmezo.ktv.EngineFactory;
import com.pelmezo.ktv.KeyboardUtils;
import com.pelmezo.ktv.PhoneValidator;
import com.pelmezo.ktv.RequestPresenter;
import com.pelmezo.ktv.RequestView;
import com.pelmezo.ktv.ScreenUtils;
import com.pelmezo.ktv.TimeFormatter;
import com.pelmezo.ktv.ToastUtil;
import com.pelmezo.ui.view.VerificationCodeView;

/**
 * Class description: 绑定手机的界面
 */
@Route(path = "/mine/BindPhoneFragment")
public class BindPhoneFragment extends BaseFragment implements RequestView, BindPhoneView, VerificationCodeView.OnSendViewClickListener{

    public EditText phoneEdit;
    public BindPhonePresenter bindPresenter;
    public RequestPresenter sendCodePresenter;
    /**
     * Written by `checkPhoneNumber` on every call, valid or not; `submitBinding` and
     * `requestVerificationCode` read it right after a passing check.
     */
    public String phoneNumber;
    /**
     * Written by `checkVerificationCode` on every call, even when the check fails.
     */
    public CharSequence verificationCode;
    public TextView tvConfirm;
    public VerificationCodeView vCodeView;

    @Override
    public int getLayoutResId() {
        return R.layout.mine_fragment_bind_phone;
    }

    @Override
    public void loadData() {
        bindPresenter = new BindPhonePresenter();
        sendCodePresenter = new RequestPresenter();
        // The send and confirm actions call these presenters, so `loadData` must have run before
        // either button is used.
        bindPresenter.bind(this);
        sendCodePresenter.bind(this);
    }
    @Override
    public void initView(View view) {
        // Title logo, title back button and float are hidden only when the host is a
        // `CommonActivity`; `btn_back` in this layout handles going back instead.
        if (getActivity()instanceof CommonActivity){
            ((CommonActivity) getActivity()).getTitleView().setLogoVisible(false);
            ((CommonActivity) getActivity()).getTitleView().setBackVisible(false);
            ((CommonActivity) getActivity()).hideFloatPicked();
        }
        phoneEdit = view.findViewById(R.id.et_phone_num);
        vCodeView =view.findViewById(R.id.mine_verificationview);
        tvConfirm = view.findViewById(R.id.btn_exchange);
        vCodeView.setOnSendViewClick(this);
        // The confirm and back buttons both route to this fragment's `onClick`, which dispatches
        // on the view id.
        tvConfirm.setOnClickListener(this);
        view.findViewById(R.id.btn_back).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.btn_back) {
            // The keyboard is hidden before the page is finished.
            KeyboardUtils.toggleKeyboard(getView(),false);
            EngineFactory.create().finishPage(getActivity());
        } else if (id == R.id.btn_exchange) {
            submitBinding();
        }
    }

    public final boolean checkPhoneNumber() {
        phoneNumber = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.showToastOffset(getContext(),-300, DrawableUtils.getString(getContext(), R.string.mine_bind_phone_tips_input));
            return false;
        }
        // An empty entry stops at the check above, so only non-empty text reaches the validator;
        // both failures show a toast at the same -300 offset.
        if (!PhoneValidator.isValid(phoneNumber)) {
            ToastUtil.showToastOffset(getContext(),-300, DrawableUtils.getString(getContext(), R.string.mine_bind_phone_tips_illegal));
            return false;
        }
        return true;
    }

    public final boolean checkVerificationCode() {
        verificationCode = vCodeView.getCodeEditText();
        if (TextUtils.isEmpty(verificationCode)) {
            ToastUtil.showToastOffset(getContext(),-300, DrawableUtils.getString(getContext(), R.string.mine_bind_phone_tips_input_code));
            return false;
        }
        // Exactly six characters pass; a five- or seven-character code gets the illegal-code
        // toast.
        if (verificationCode.length()!=6){
            ToastUtil.showToastOffset(getContext(),-300,DrawableUtils.getString(getContext(),R.string.mine_bind_phone_tips_vertification_code_illegal));
            return false;
        }
        return true;
    }

    public void setInputEnabled(boolean enabled) {
        phoneEdit.setEnabled(enabled);
        // Focus flags are cleared along with the enabled flag so the field cannot be focused or
        // edited at all during the countdown.
        phoneEdit.setFocusable(enabled);
        phoneEdit.setFocusableInTouchMode(enabled);
    }

    /**
     * Phone is checked before code, so with both fields empty only the phone toast appears.
     */
    public final void submitBinding() {
        if (!checkPhoneNumber()) {
            return;
        }

        if (!checkVerificationCode()) {
            return;
        }
        bindPhone(phoneNumber, verificationCode.toString());
    }

    public void bindPhone(String phoneNum, String verificationCode) {
        // The device key is fetched on each call rather than stored.
        bindPresenter.bindPhone(DeviceKeyProvider.getDeviceKey(), phoneNum, verificationCode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null checks let destruction proceed even if `initView` or `loadData` never assigned
        // these fields.
        if (vCodeView != null) {
            vCodeView.dispose();
        }
        if (bindPresenter != null) bindPresenter.detach();
        if (sendCodePresenter != null) sendCodePresenter.detach();
    }

    @Override
    public void onSendClick() {
        requestVerificationCode();
    }

    @Override
    public void onCountdownStart() {
        setInputEnabled(false);
    }

    @Override
    public void onCountdownEnd() {
        setInputEnabled(true);
    }

    /**
     * Only the phone number is validated; the code field is not needed to request a code.
     */
    public final void requestVerificationCode() {
        if (!checkPhoneNumber()) {
            return;
        }
        sendVerificationCode(phoneNumber);
    }

    public final void showMessageDialog(String texts){
        CommonDialog dialog = new CommonDialog(context);
        dialog.setMessage(texts);
        dialog.setMessageGravity(Gravity.CENTER);
        // 800dp wide; 490dp tall in portrait, 526dp otherwise.
        dialog.setSize(DensityUtils.dp2px(context, 800),ScreenUtils.getInstance().isPortrait(context)? DensityUtils.dp2px(context,490):DensityUtils.dp2px(context,526));
        dialog.setContentPadding(DensityUtils.dp2px(context, 200),DensityUtils.dp2px(context, 30),DensityUtils.dp2px(context, 240),DensityUtils.dp2px(context, 50));
        // The positive button's listener is empty, so unlike the VIP dialog it leaves the page
        // open.
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface,int i) {
            }
        });
        dialog.show();
    }
    public final void showVipDialog(String title,String info){
        CommonDialog dialog = new CommonDialog(context);
        dialog.setTitleSize(32);
        dialog.setTitleColor(R.color.one_level_title_text_color);
        dialog.setTitleGravity(3);
        dialog.setTitlePadding(DensityUtils.dp2px(context, 80),DensityUtils.dp2px(context, 0),DensityUtils.dp2px(context, 80),DensityUtils.dp2px(context, 0));
        dialog.setTitle(title);
        dialog.setMessage(info);
        dialog.setMessageGravity(Gravity.LEFT);
        dialog.setSize(DensityUtils.dp2px(context, 800),ScreenUtils.getInstance().isPortrait(context)? DensityUtils.dp2px(context,490):DensityUtils.dp2px(context,526));
        dialog.setContentPadding(DensityUtils.dp2px(context, 200),DensityUtils.dp2px(context, 30),DensityUtils.dp2px(context, 240),DensityUtils.dp2px(context, 50));
        // Confirming this dialog finishes the page, ending the flow after a successful bind.
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface,int i) {
                EngineFactory.create().finishPage(getActivity());
            }
        });
        dialog.show();
    }

    public void sendVerificationCode(String phoneNum) {
        sendCodePresenter.submitRequest(DeviceKeyProvider.getDeviceKey(), phoneNum);
    }
    @Override
    public void showSuccess() {
        // Starting the countdown leads to `onCountdownStart`/`onCountdownEnd`, which lock and
        // unlock the phone field.
        vCodeView.startCountdown();
    }

    @Override
    public void onBindSuccess(BindPhoneEntity obj) {
        // The message is the formatted resource string with start and end times each passed
        // through `TimeFormatter.formatDate`.
        showVipDialog(DrawableUtils.getString(getContext(), R.string.mine_bind_phone_tips_has_get_vip),String.format(DrawableUtils.getFormatString(getContext(), R.string.mine_bind_format_phone_tips_vip_date, TimeFormatter.formatDate(obj.getStart_time()), TimeFormatter.formatDate(obj.getEnd_time()))));
        Bundle bundle =new Bundle();
        bundle.putInt("type_vip", 2);
        // The broadcast is sent right after the dialog is shown, without waiting for the user to
        // confirm it.
        BroadcastHelper.sendBroadcast(AppContext.get(), "com.pelmezo.carplay.broadcast.BUY_SUCCESS",bundle);
    }

    @Override
    public void onBindFailed(int code, String msg) {
        // Code 40003 gets a modal dialog with the code-already-used text; any other failure shows
        // the server message as a toast.
        if(code == 40003){
            showMessageDialog(DrawableUtils.getString(getContext(), R.string.mine_bind_phone_code_has_used));
        }else {
            ToastUtil.showToastOffset(getContext(),-300,msg);
        }
    }

    @Override
    public void showError(int code, String msg) {
        // An empty or null message falls back to the `search_result_empty_error` string.
        showMessageDialog(TextUtils.isEmpty(msg) ? DrawableUtils.getString(getContext(), R.string.search_result_empty_error): msg);
    }
}
