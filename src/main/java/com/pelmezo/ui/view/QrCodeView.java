/*
 * Box that switches between three states: a shown QR bitmap, a loading indicator, and an error
 * message with retry text. Each of the three state methods sets the visibility of all three
 * children and replaces the view background, so the last call decides what is displayed. The
 * constructor inflates the layout first because the final fields are looked up from it.
 */
package com.pelmezo.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.pelmezo.ui.R;

import monalisa.design.app.MonaProgressBar;

public class QrCodeView extends FrameLayout {

    public final ImageView qrCodeImage;
    public final MonaProgressBar progressBar;
    public final TextView bottomText;

    public QrCodeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.general_ui_layout_qrcode_view, this, true);
        qrCodeImage = findViewById(R.id.iv_qr_code);
        progressBar = findViewById(R.id.mona_progress);
        bottomText = findViewById(R.id.tv_bottom_text);
    }

    public void showQrCode(Bitmap bitmap) {
        progressBar.setVisibility(GONE);
        bottomText.setVisibility(GONE);
        qrCodeImage.setVisibility(VISIBLE);
        qrCodeImage.setImageBitmap(bitmap);
        // A transparent background lets the bitmap show without the loading or error backdrop
        // behind it.
        setBackground(new ColorDrawable(Color.TRANSPARENT));
    }

    public void showLoadError(int loadingBgImage, int errorCodeId) {
        // Passes a fixed Chinese retry message as the error text.
        showError(loadingBgImage, errorCodeId, "加载失败，点击重试");
    }

    public void showError(int backgroundId, int activeId, CharSequence errorText) {
        progressBar.setVisibility(VISIBLE);
        bottomText.setVisibility(VISIBLE);
        // Only a positive id changes the bar's error image and tints the text; 0 or a negative id
        // keeps the previous look.
        if (activeId > 0) {
            progressBar.setLoadingError(activeId);
            bottomText.setTextColor(ContextCompat.getColor(getContext(), R.color.qrcode_load_fail_background));
        }
        progressBar.failed();
        bottomText.setText(errorText);
        qrCodeImage.setVisibility(GONE);
        setBackground(ContextCompat.getDrawable(getContext(), backgroundId));
    }

    public void showLoading(int backgroundId) {
        progressBar.setVisibility(VISIBLE);
        bottomText.setVisibility(GONE);
        progressBar.reload();
        qrCodeImage.setVisibility(GONE);
        setBackground(ContextCompat.getDrawable(getContext(), backgroundId));
    }

    public void setBarBackGround(int backgroundId) {
        // The drawable is resolved with no theme and handed to the progress bar.
        progressBar.setAnimation(ResourcesCompat.getDrawable(getResources(), backgroundId, null));
    }
}
