/*
 * Status overlay that inflates one layout holding a progress bar, image, title and a card-wrapped
 * button, and reveals chosen parts on demand. initViews runs from the constructor and hides every
 * child, so a fresh overlay shows nothing until a show method switches parts on and makes the
 * overlay itself visible. Show methods leave the children they do not touch as earlier calls set
 * them, while hide() collapses the whole overlay in one step.
 */
package com.pelmezo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.pelmezo.ktv.DateStringUtils;
import com.pelmezo.ui.R;

public class LoadingView extends RelativeLayout {
    public ProgressBar progressBar;
    public ImageView imageView;
    public TextView titleView;
    public CardView buttonCard;
    public TextView buttonText;


    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.general_ui_loading_view, this);

        progressBar = findViewById(R.id.progress_bar);
        imageView = findViewById(R.id.iv_image);
        titleView = findViewById(R.id.tv_title);
        buttonCard = findViewById(R.id.cv_button);
        buttonText = findViewById(R.id.tv_button);

        progressBar.setVisibility(GONE);
        imageView.setVisibility(GONE);
        titleView.setVisibility(GONE);
        buttonCard.setVisibility(GONE);
        buttonText.setVisibility(GONE);
    }

    public void showButton(String value, int width, int height, OnClickListener listener) {
        this.setVisibility(VISIBLE);
        buttonCard.setVisibility(VISIBLE);
        buttonText.setVisibility(VISIBLE);

        // Width and height are applied only when positive, so 0 or a negative value keeps the size
        // from the layout file; for example width 200 and height 0 set only the width, to 200 px.
        ViewGroup.LayoutParams params = buttonText.getLayoutParams();
        if (width > 0) {
            params.width = width;
        }
        if (height > 0) {
            params.height = height;
        }
        buttonText.setLayoutParams(params);

        buttonText.setText(value);
        // A null listener leaves any listener set earlier in place rather than clearing it.
        if (listener != null) {
            buttonText.setOnClickListener(listener);
        }
    }

    public void hide() {
        this.setVisibility(GONE);
    }

    public void showError(int imageId, String title, OnClickListener listener) {
        this.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);

        // -1 is the no-image marker and hides the image view, while any other value goes straight
        // to setImageResource.
        if (imageId != -1) {
            imageView.setVisibility(VISIBLE);
            imageView.setImageResource(imageId);
        } else {
            imageView.setVisibility(GONE);
        }

        if (!DateStringUtils.isEmpty(title)) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(GONE);
        }
        if (listener != null) {
            // The listener goes on the root of the whole view hierarchy this overlay sits in, so a
            // tap anywhere in that window triggers it, not just taps on the overlay.
            getRootView().setOnClickListener(listener);
        }
    }

    public void showImage(int imageRes, int width, int height) {
        this.setVisibility(VISIBLE);
        // Unlike showError, any non-positive id, 0 as well as -1, hides the image.
        if (imageRes <= 0) {
            imageView.setVisibility(GONE);
        } else {
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            if (width > 0) {
                params.width = width;
            }
            if (height > 0) {
                params.height = height;
            }
            imageView.setLayoutParams(params);
            imageView.setVisibility(VISIBLE);
            imageView.setImageResource(imageRes);
        }
    }

    public void showProgress() {
        this.setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        // Setting even an empty listener makes the overlay clickable, so it consumes taps instead
        // of passing them to views underneath.
        this.setOnClickListener(v -> {
        });// progress on view inner click area can not response

    }

    public void showProgressWithTitle(String title) {
        this.setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        titleView.setVisibility(VISIBLE);
        titleView.setText(title);
        this.setOnClickListener(v -> {
        });// progress on view inner click area can not response
    }
}
