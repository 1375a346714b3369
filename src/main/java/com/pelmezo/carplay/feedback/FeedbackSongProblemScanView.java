/*
 * Shows a QR code for the user's feedback link. It starts with a loading image and registers with
 * the UserInfoManager singleton. When that singleton reports user info with a non-empty feedback
 * URL, the URL is rendered as a QR bitmap off the main thread. Otherwise an error message replaces
 * the loading image. Tapping the QR view starts the loading state and registration again, and
 * detaching removes the listener.
 */
package com.pelmezo.carplay.feedback;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.pelmezo.data.api.entity.ThunderUserInfoEntity;
import com.pelmezo.ktv.LoginListener;
import com.pelmezo.ktv.QrCodeGenerator;
import com.pelmezo.ktv.ResourceUtils;
import io.reactivex.Observable;
import com.pelmezo.ktv.Schedulers;
import com.pelmezo.ktv.UserInfoManager;
import com.pelmezo.ktv.AppContext;
import com.pelmezo.ktv.AndroidSchedulers;
import com.pelmezo.ktv.KtvLog;
import com.pelmezo.ui.R;
import com.pelmezo.ui.view.QrCodeView;

public class FeedbackSongProblemScanView extends FrameLayout implements LoginListener {

    public QrCodeView qrCodeView;

    public FeedbackSongProblemScanView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.view_feedback_song_problem_scan,
                this, true);
        initViews();
    }

    public final void initViews() {
        qrCodeView = findViewById(R.id.iv_qr);
        // Tapping acts as a retry. It puts back the loading image and registers this view again
        // for the next user-info notification.
        qrCodeView.setOnClickListener(v -> initLoadingState());
        initLoadingState();
    }

    public final void initLoadingState() {
        qrCodeView.setBarBackGround(R.drawable.general_ui_progress_loading);
        qrCodeView.showLoading(R.drawable.shape_corners14_white);

        // The QR code is drawn only when a later notifyUserInfoChanged brings a feedback URL. Until
        // then the loading image stays.
        UserInfoManager.getInstance().registerListener(this);
    }

    public void loadQrCode(String qrCodeUrl) {
        KtvLog.error(String.format("FeedbackSongProblemScanView qrCodeUrl = %s", qrCodeUrl));
        // The QR bitmap is built on the io scheduler and handed to qrCodeView on the Android main
        // thread, so the view is only touched from the UI thread.
        Observable.just(qrCodeUrl)
                .map(url -> QrCodeGenerator.createQrBitmap(AppContext.getContext(), url, 180, 180, 10))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> qrCodeView.showQrCode(bitmap));
    }

    /**
     * The error state keeps the white rounded background and shows the fail image with the given
     * text.
     */
    public void showErrorMessage(String errorMessage) {
        qrCodeView.showError(R.drawable.shape_corners14_white,
                R.drawable.general_ui_loading_fail, errorMessage);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering here stops the singleton from calling back into a view that is no longer
        // attached.
        UserInfoManager.getInstance().removeListener(this);
    }

    @Override
    public void notifyUserInfoChanged(ThunderUserInfoEntity thunderUserInfoEntity) {
        // A null entity and an empty feedback URL both pass -1 to notifyError, which shows the general
        // load-fail text.
        if (null == thunderUserInfoEntity){
            notifyError(-1, "");
        } else {
            String feedbackUrl = thunderUserInfoEntity.getFeedbackUrl();
            if (!TextUtils.isEmpty(feedbackUrl)) {
                loadQrCode(feedbackUrl);
            } else {
                notifyError(-1, null);
            }
        }
    }

    @Override
    public void notifyError(int code, String arg1) {
        // -3: no network connection
        if (-3 == code) {
            showErrorMessage(ResourceUtils.getString(getContext(), R.string.general_ui_network_no_net));
        } else {
            // Any code other than -3 gets the load-fail text, including codes the user-info source
            // may send.
            showErrorMessage(ResourceUtils.getString(getContext(), R.string.general_ui_network_load_fail));
        }
    }
}
