/*
 * Shows a verification-code input field beside a send button, with the field's hint and the
 * button's text size and color taken from XML attributes. Clicking the button only forwards the
 * click to the registered listener. A separate startCountdown call runs a 60-second countdown: it
 * disables the button, shows the remaining seconds on each tick, and re-enables it at zero. The
 * listener is told when the countdown starts and when it ends.
 */
package com.pelmezo.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelmezo.ktv.DrawableUtils;
import com.pelmezo.ktv.ResourceUtil;
import com.pelmezo.ktv.DisposableUtils;
import com.pelmezo.ktv.MainSchedulers;
import com.pelmezo.ktv.KtvLog;
import com.pelmezo.ktv.RxObservables;
import com.pelmezo.ui.R;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

public class VerificationCodeView extends FrameLayout implements View.OnClickListener {
    public EditText editText;
    public TextView sendCodeView;
    /**
     * 输入框hint
     */
    public String hint;
    /**
     * 倒计时
     */
    public Disposable disposable;
    /**
     * 发送按钮文字大小
     */
    public float textSize;
    /**
     * 发送按钮文字颜色
     */
    private int textColor;
    /**
     * Null until setOnSendViewClick is called; each notify method checks for null, so events with
     * no listener are dropped.
     */
    public OnSendViewClickListener sendListener;


    public VerificationCodeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read before initView because initView applies hint, textSize and
        // textColor to the inflated children; attributes left out of XML fall back to the library
        // color and dimension resources.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerificationCodeView);
        hint = a.getString(R.styleable.VerificationCodeView_v_hint);
        textColor = a.getColor(R.styleable.VerificationCodeView_v_tv_textColor, ResourceUtil.getColor(context, R.color.button_text_color));
        // getDimension returns pixels, which is why the size is later applied with
        // COMPLEX_UNIT_PX.
        textSize = a.getDimension(R.styleable.VerificationCodeView_v_tv_textSize, this.getResources().getDimension(R.dimen.general_ui_default_text_size));
        a.recycle();
        initView();
    }

    public void dispose() {
        DisposableUtils.disposeQuietly(disposable);
    }

    public final void notifyCountdownEnd() {
        if (sendListener != null) {
            sendListener.onCountdownEnd();
        }
    }

    public final void notifySendClick() {
        if (sendListener != null) {
            sendListener.onSendClick();
        }
    }

    public final void notifyCountdownStart() {
        if (sendListener != null) {
            sendListener.onCountdownStart();
        }
    }

    public final void initView() {
        // With a root and attachToRoot true, the layout's views are added under this FrameLayout
        // and the returned view is this one, so the lookups search its children.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.general_ui_layout_verification_code_view, this, true);
        editText = inflate.findViewById(R.id.et_phone_code);
        sendCodeView = inflate.findViewById(R.id.tv_send_code);

        sendCodeView.setOnClickListener(this);
        editText.setHint(hint);
        sendCodeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        sendCodeView.setTextColor(textColor);
    }

    /**
     * 获取验证码
     */
    public CharSequence getCodeEditText() {
        return editText.getText().toString();
    }

    /**
     * 倒计时
     */
    public void startCountdown() {
        // interval emits 0, 1, 2, … starting at once; take(61) keeps 61 ticks and map turns them
        // into 60, 59, …, 0, so the button shows "60 s" immediately and reaches zero after about
        // 60 seconds.
        disposable = RxObservables.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .map(aLong -> 60 - aLong)
                .doOnSubscribe(disposable1 -> {
                    // doOnSubscribe sits before observeOn, so the button is disabled and
                    // onCountdownStart fires on the thread that calls startCountdown, before the
                    // first tick arrives.
                    sendCodeView.setEnabled(false);
                    notifyCountdownStart();
                })
                .observeOn(MainSchedulers.mainThread())
                .subscribe(aLong -> {
                    KtvLog.log("VerificationCodeView","aLong:" + aLong);
                    // Zero is the last value emitted, so the button is re-enabled, the end is
                    // reported and the send label restored.
                    if (aLong == 0) {
                        sendCodeView.setEnabled(true);
                        notifyCountdownEnd();
                        sendCodeView.setText(DrawableUtils.getString(getContext(), R.string.general_ui_verification_code_send_code));
                    } else {
                        // For example, the sixth tick (aLong 5 before map) arrives as 55 and shows
                        // "55 s".
                        sendCodeView.setText(String.format("%d s", aLong));
                    }
                });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Only the send button is registered here; clicking it does not start the countdown, which
        // must be started through startCountdown.
        if (i == R.id.tv_send_code) {
            notifySendClick();
        }
    }

    /**
     * 设置提示内容
     */
    public void setEdHint(String hint) {
        // Keeps the hint field in step with what the input field shows.
        this.hint = hint;
        editText.setHint(hint);
    }

    /**
     * 设置是否可以编辑
     */
    public void setEditable(boolean canEdit) {
        editText.setEnabled(canEdit);
        // Clearing focusability as well keeps a disabled field from taking focus by touch.
        editText.setFocusable(canEdit);
        editText.setFocusableInTouchMode(canEdit);
    }

    /**
     * 设置验证码发送的点击事件
     */
    public void setOnSendViewClick(OnSendViewClickListener listener) {
        this.sendListener = listener;
    }

    /**
     * 设置editText中内容
     */
    public void setCodeEditText(String code) {
        editText.setText(code);
        // Moves the cursor to the end of the new text; code must be non-null since its length is
        // read.
        editText.setSelection(code.length());
    }

    /**
     * 设置验证码文本颜色
     */
    public void setVerTextColor(int color) {
        sendCodeView.setTextColor(color);
    }

    /**
     * 设置验证码文本大小
     */
    public void setVerTextSize(int textSize) {
        // The value is in pixels, like the XML attribute.
        this.textSize = textSize;
        sendCodeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
    }


    /**
     * 点击事件监听器
     */
    public static interface OnSendViewClickListener {

        /**
         * 倒计时结束
         */
        void onCountdownEnd();

        /**
         * 开启倒计时状态
         */
        void onCountdownStart();

        /**
         * 发送验证码
         */
        void onSendClick();
    }

}
