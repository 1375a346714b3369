package com.pelmezo.ktv;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pelmezo.ui.R;
import com.pelmezo.ui.view.QrCodeView;

/**
 * Dialog base of the QR code dialogs: a subclass names its layout (getLayoutId) and finds its
 * views (initView); the default layout holds a title, a description and the QR code of a url.
 */
public class BaseDialog extends Dialog {
    public final Context context;
    public TextView titleView;
    public TextView descriptionView;
    public QrCodeView qrView;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        initView();
        setOnShowListener(dialog -> onShown());
        setOnDismissListener(dialog -> onDismiss());
    }

    public int getLayoutId() {
        return R.layout.base_dialog;
    }

    public void initView() {
        titleView = (TextView) findView(R.id.tv_title);
        descriptionView = (TextView) findView(R.id.tv_description);
        qrView = (QrCodeView) findView(R.id.iv_qr);
        qrView.setBarBackGround(R.drawable.general_ui_progress_loading);
        qrView.showLoading(R.drawable.shape_corners14_white);
        findView(R.id.iv_close).setOnClickListener(v -> close());
    }

    public View findView(int id) {
        return findViewById(id);
    }

    public void setSize(int width, int height) {
        getWindow().setLayout(width, height);
    }

    public void setDialogTitle(String title) {
        titleView.setText(title);
    }

    public void setDescription(String description) {
        descriptionView.setText(description);
    }

    /** Shows the url as a QR code. */
    public void loadUrl(String url) {
        try {
            qrView.showQrCode(QrCodeGenerator.createQrBitmap(context, url, 180, 180, 1));
        } catch (WriterException e) {
            showError(e.getMessage());
        }
    }

    public void showError(String message) {
        qrView.showError(R.drawable.shape_corners14_white, R.drawable.general_ui_loading_fail, message);
    }

    public void close() {
        dismiss();
    }

    /** Called once the dialog shows. */
    public void onShown() {
    }

    /** Called once the dialog has closed, whatever closed it. */
    public void onDismiss() {
    }
}
