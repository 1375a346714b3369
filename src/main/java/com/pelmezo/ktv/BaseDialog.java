package com.pelmezo.ktv;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmezo.ui.view.QrCodeView;

/**
 * A dialog built from the layout getLayoutId names, its views bound in initView. With no layout it
 * shows a title, a description and the QR code of a page (loadUrl) or an error in its place.
 * onShown and onDismiss follow the dialog being shown and dismissed.
 */
public class BaseDialog extends Dialog {
    public final Context context;
    public TextView titleView;
    public TextView descriptionView;
    public QrCodeView qrCodeView;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        } else {
            setContentView(createDefaultView());
        }
        initView();
        setOnShowListener(dialog -> onShown());
        setOnDismissListener(dialog -> onDismiss());
    }

    public final View createDefaultView() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        descriptionView = new TextView(context);
        qrCodeView = new QrCodeView(context, null);
        root.addView(titleView);
        root.addView(descriptionView);
        root.addView(qrCodeView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    /**
     * 0 shows the default title, description and QR code.
     */
    public int getLayoutId() {
        return 0;
    }

    public void initView() {
    }

    public View findView(int id) {
        return findViewById(id);
    }

    public void setSize(int width, int height) {
        Window window = getWindow();
        if (window != null) {
            window.setLayout(width, height);
        }
    }

    public void close() {
        dismiss();
    }

    public void onShown() {
    }

    public void onDismiss() {
    }

    public void setDialogTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setDescription(String description) {
        if (descriptionView != null) {
            descriptionView.setText(description);
        }
    }

    /**
     * Shows the page's address as a QR code to scan.
     */
    public void loadUrl(String url) {
        if (qrCodeView == null) {
            return;
        }
        try {
            qrCodeView.showQrCode(QrCodeGenerator.createQrBitmap(context, url, 180, 180, 10));
        } catch (Exception e) {
            Logger2.error("BaseDialog", "qr " + e.getMessage());
        }
    }

    public void showError(String message) {
        if (descriptionView != null) {
            descriptionView.setText(message);
            qrCodeView.setVisibility(View.GONE);
        }
    }
}
